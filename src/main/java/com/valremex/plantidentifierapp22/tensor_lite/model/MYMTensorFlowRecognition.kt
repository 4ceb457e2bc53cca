/*
 * Holds one recognition result, a display label with its score, as a Parcelable.
 */
package com.valremex.plantidentifierapp22.tensor_lite.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MYMTensorFlowRecognition(
    var displayName: String,
    var score: Float
) : Parcelable
