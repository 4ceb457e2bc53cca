/*
 * Inclusive lux interval with an optional upper bound, used for membership checks.
 */
package com.valremex.plantidentifierapp22.lightmeter.view.home

import androidx.annotation.Keep

@Keep
data class LuxRange(
    val minLux: Int,
    val maxLux: Int?,
) {
    fun contains(lux: Int): Boolean {
        // A null maxLux leaves the range open above, so 500 fits 100..500.
        return lux >= minLux && (maxLux == null || lux <= maxLux)
    }

    override fun toString(): String {
        return "" + minLux + "" + maxLux + ")"
    }
}
