/*
 * Pairs a question and answer string resource with a mutable expanded flag, defaulting to false.
 */
package com.valremex.plantidentifierapp22.models

import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class FAQ(
    @StringRes
    var questionId: Int? = null,
    @StringRes
    var answerId: Int? = null,
    var expanded: Boolean = false
)
