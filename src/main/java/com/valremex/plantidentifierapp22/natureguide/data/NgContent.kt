/*
 * Guide entry with a topic, id and text, parsed from JSON by Gson.
 */
package com.valremex.plantidentifierapp22.natureguide.data

import androidx.annotation.Keep

@Keep
data class NgContent(
    val content: String,
    val id: String,
    val topic: String,
)
