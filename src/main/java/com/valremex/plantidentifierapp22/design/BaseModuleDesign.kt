package com.valremex.plantidentifierapp22.design

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.valremex.plantidentifierapp22.utils.MymDrawableUtils

/**
 * Base of the builder-style design configurations: background, background colour and fonts.
 * Each setter returns the concrete configuration [T] for chaining.
 */
abstract class BaseModuleDesign<T : BaseModuleDesign<T>>(val context: Context) {

    var backgroundDrawable: Drawable? = null
        protected set

    @ColorRes
    var backgroundColorRes: Int? = null
        private set

    var fonts: Fonts = Fonts()
        private set

    @Suppress("UNCHECKED_CAST")
    private fun self(): T = this as T

    fun setBackgroundDrawable(@DrawableRes drawableRes: Int): T {
        backgroundDrawable = MymDrawableUtils.getDrawable(context, drawableRes)
        return self()
    }

    fun setBackgroundColorRes(@ColorRes colorRes: Int): T {
        backgroundColorRes = colorRes
        return self()
    }

    fun setFonts(fonts: Fonts): T {
        this.fonts = fonts
        return self()
    }
}
