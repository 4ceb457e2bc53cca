/*
 * Holds six emoji drawable resource ids in a fixed order, so an index from 0 to 5 selects one
 * header image.
 */
package com.valremex.plantidentifierapp22.popuprate.common

import com.valremex.plantidentifierapp22.popuprate.R

object RateUtils {
    val headerBg : IntArray = intArrayOf(
        R.drawable.design_rate_emoji_1,
        R.drawable.design_rate_emoji_2,
        R.drawable.design_rate_emoji_3,
        R.drawable.design_rate_emoji_4,
        R.drawable.design_rate_emoji_5,
        R.drawable.design_rate_emoji_6)
}
