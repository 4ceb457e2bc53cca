/*
 * Parcelable, mutable record of a plant name, a Float score, a photo URI string and a Long date.
 */
package com.valremex.plantidentifierapp22.image_identifier.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PidHistory(
    var plantName: String,
    var score: Float,
    var photoUriString: String,
    var date: Long
) : Parcelable
