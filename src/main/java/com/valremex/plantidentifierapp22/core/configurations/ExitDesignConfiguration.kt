/*
 * Holds the look of the exit dialog as a fluent builder: each setter stores a resource id or an
 * already built drawable and returns the configuration, so calls can be chained in any order.
 * Colour and image ids are resolved against the context only when the matching getter is read, and
 * a getter gives null when nothing was set. Button backgrounds can come from a stored drawable
 * resource id or from a gradient that is built immediately from colour resources.
 */
package com.valremex.plantidentifierapp22.core.configurations

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.valremex.plantidentifierapp22.design.BaseModuleDesign
import com.valremex.plantidentifierapp22.utils.MymColorUtils
import com.valremex.plantidentifierapp22.utils.MymDrawableUtils

class ExitDesignConfiguration(context: Context) :
    BaseModuleDesign<ExitDesignConfiguration>(context) {

    /**
     * These resource ids stay null until a setter runs, and the getters below resolve them on each
     * read.
     */
    private var imageRes: Int? = null
    private var closeIconRes: Int? = null
    private var descriptionTextColorRes: Int? = null

    private var yesButtonTextColorRes: Int? = null
    private var noButtonTextColorRes: Int? = null

    private var blurColorRes: Int? = null

    var noButtonDrawableRes: Int? = null
        private set
    var yesButtonDrawableRes: Int? = null
        private set

    /**
     * Returns the stored colour resource id itself rather than a resolved colour, and is meant to
     * be paired with blurAlpha.
     */
    val blurColor: Int?
        get() = blurColorRes

    /**
     * Starts at 100 and changes only through setBlurColorRes.
     */
    var blurAlpha: Int = 100
        private set


    var yesButtonDrawable: Drawable? = null
        private set

    /**
     * Builds a top-right to bottom-left gradient with rounded ends from one or more colour
     * resources; an empty call leaves any earlier drawable untouched.
     */
    fun setYesButtonColorsRes(@ColorRes vararg backgroundColorRes: Int) = apply {
        if (backgroundColorRes.isEmpty()) return@apply
        val gradientDrawable = GradientDrawable()
        // A linear gradient needs at least two colours, so a single id is doubled: passing only a
        // green id gives [green, green], which is a flat fill.
        val correctedColorRes = if (backgroundColorRes.size < 2) {
            intArrayOf(backgroundColorRes[0], backgroundColorRes[0])
        } else {
            backgroundColorRes
        }
        gradientDrawable.colors = correctedColorRes.map {
            MymColorUtils.getColor(
                context, it
            )
        }.toIntArray()
        gradientDrawable.orientation = GradientDrawable.Orientation.TR_BL
        // A radius of 100 px turns buttons up to 200 px tall into pill shapes.
        gradientDrawable.cornerRadius = 100f
        yesButtonDrawable = gradientDrawable
    }

    fun setYesButtonDrawable(@DrawableRes drawableRes: Int) = apply {
        this.yesButtonDrawableRes = drawableRes
    }


    var noButtonDrawable: Drawable? = null
        private set

    val image: Drawable?
        get() = imageRes?.let { MymDrawableUtils.getDrawable(context, it) }

    val closeIcon: Drawable?
        get() = closeIconRes?.let {
            MymDrawableUtils.getDrawable(context, it)
        }


    val descriptionTextColor: Int?
        get() = descriptionTextColorRes?.let {
            MymColorUtils.getColor(context, it)
        }

    val yesButtonTextColor: Int?
        get() = yesButtonTextColorRes?.let {
            MymColorUtils.getColor(context, it)
        }

    val noButtonTextColor: Int?
        get() = noButtonTextColorRes?.let {
            MymColorUtils.getColor(context, it)
        }

    /**
     * Colour and alpha are set together, so a blur colour is never stored without an alpha chosen
     * in the same call.
     */
    fun setBlurColorRes(@ColorRes colorRes: Int, alpha: Int) = apply {
        blurColorRes = colorRes
        blurAlpha = alpha
    }

    fun setImageRes(@DrawableRes imageRes: Int) = apply {
        this.imageRes = imageRes
    }

    /**
     * Accepts null, which clears a close icon that was set earlier.
     */
    fun setCloseIconRes(@DrawableRes closeIconRes: Int?) = apply {
        this.closeIconRes = closeIconRes
    }

    fun setDescriptionTextColor(@ColorRes colorRes: Int) = apply {
        this.descriptionTextColorRes = colorRes
    }

    fun setYesButtonTextColor(@ColorRes colorRes: Int) = apply {
        this.yesButtonTextColorRes = colorRes
    }

    fun setNoButtonDrawable(@DrawableRes drawableRes: Int) = apply {
        this.noButtonDrawableRes = drawableRes
    }

    fun setNoButtonTextColor(@ColorRes colorRes: Int) = apply {
        this.noButtonTextColorRes = colorRes
    }

    /**
     * Follows the same gradient rule as setYesButtonColorsRes but stores the result as
     * noButtonDrawable, while noButtonDrawableRes from setNoButtonDrawable is kept separately and
     * not replaced.
     */
    fun setNoButtonColorsRes(@ColorRes vararg backgroundColorRes: Int) = apply {
        if (backgroundColorRes.isEmpty()) return@apply
        val gradientDrawable = GradientDrawable()
        val correctedColorRes = if (backgroundColorRes.size < 2) {
            intArrayOf(backgroundColorRes[0], backgroundColorRes[0])
        } else {
            backgroundColorRes
        }
        gradientDrawable.colors = correctedColorRes.map {
            MymColorUtils.getColor(
                context, it
            )
        }.toIntArray()
        gradientDrawable.orientation = GradientDrawable.Orientation.TR_BL
        gradientDrawable.cornerRadius = 100f
        noButtonDrawable = gradientDrawable
    }


}
