/*
 * Holds fixed design values for the offer dialog. Every member is a constant with no setter, so
 * nothing can change after construction. The offer time works out to 24 × 60 × 60 = 86,400
 * seconds, one day.
 */
package com.valremex.plantidentifierapp22.purchase

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.valremex.plantidentifierapp22.design.BaseModuleDesign

/**
 * Design of the offer dialog. Nothing in the app sets it yet, so every value is the dialog's
 * default: no texts, images or colours of its own, sizes and fonts of the layout.
 */
class SubscriptionOfferDesignConfiguration(context: Context) :
    BaseModuleDesign<SubscriptionOfferDesignConfiguration>(context) {
    val backgroundImageWithScaleType: Int? = null
    val backgroundImageScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    val titleText: CharSequence? = null
    val subTitleText: String = ""
    val buttonTextColor: Int? = null
    val buttonTextSize: Int? = null
    val buttonTextFont: Int? = null
    val image: Drawable? = null
    val closeIcon: Drawable? = null
    val titleTextColor: Int? = null
    val subTitleTextColor: Int? = null
    /**
     * Sizes and fonts here are plain Int values with 0 as their default, unlike the nullable
     * colours above.
     */
    val titleSizeInDp: Int = 0
    val subTitleSizeInDp: Int = 0
    val titleFont: Int = 0
    val subTitleFont: Int = 0

    /**
     * How long the offer lasts once the dialog shows.
     */
    val timeInSecond: Int = 24 * 60 * 60
}
