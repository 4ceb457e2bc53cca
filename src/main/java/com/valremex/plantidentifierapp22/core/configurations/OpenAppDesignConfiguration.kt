package com.valremex.plantidentifierapp22.core.configurations

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorRes

import com.valremex.plantidentifierapp22.design.BaseModuleDesign
import com.valremex.plantidentifierapp22.utils.MymColorUtils

/**
 * Builder-style design settings for the open-app dialog; null keeps the dialog's default.
 */
class OpenAppDesignConfiguration(context: Context) :
    BaseModuleDesign<OpenAppDesignConfiguration>(context) {

    val image: Drawable? = null
    val closeIcon: Drawable? = null
    val descriptionTextColor: Int? = null
    val yesButtonTextColor: Int? = null
    val openAppImageRes: Int? = null
    val goToStoreImageRes: Int? = null

    var yesButtonDrawable: Drawable? = null
        private set

    /**
     * The colour resource id, not a resolved colour.
     */
    var blurColor: Int? = null
        private set

    var blurAlpha: Int = 100
        private set

    fun setBlurColorRes(@ColorRes colorRes: Int, alpha: Int) = apply {
        blurColor = colorRes
        blurAlpha = alpha
    }

    /**
     * One colour is doubled because GradientDrawable needs at least two.
     */
    fun setYesButtonColorsRes(@ColorRes vararg backgroundColorRes: Int) = apply {
        if (backgroundColorRes.isEmpty()) return@apply
        val colorRes = if (backgroundColorRes.size < 2) {
            intArrayOf(backgroundColorRes[0], backgroundColorRes[0])
        } else {
            backgroundColorRes
        }
        yesButtonDrawable = GradientDrawable().apply {
            colors = colorRes.map { MymColorUtils.getColor(context, it) }.toIntArray()
            orientation = GradientDrawable.Orientation.TR_BL
            cornerRadius = 100f
        }
    }
}
