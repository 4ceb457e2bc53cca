/*
 * Holds the look of a dialog as a fluent builder, where each setter stores one value and returns
 * the same instance so calls can be chained. Text colors are kept as resource ids and resolved
 * through MymColorUtils with the context only when their getters are read, giving null if never
 * set. Backgrounds are resolved at set time, either loaded from a drawable resource or built as a
 * top-right-to-bottom-left GradientDrawable from color resources. For each background slot both
 * kinds of setter write the same field, so the later call wins.
 */
package com.valremex.plantidentifierapp22.core.dialogs

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes

import com.valremex.plantidentifierapp22.design.BaseModuleDesign
import com.valremex.plantidentifierapp22.utils.MymColorUtils
import com.valremex.plantidentifierapp22.utils.MymDrawableUtils

class BaseDialogDesignConfiguration(context: Context) : BaseModuleDesign<BaseDialogDesignConfiguration>(context) {


    /**
     * Stored unresolved; the blurColor getter hands back this resource id as is.
     */
    private var blurColorRes: Int? = null
    /**
     * Defaults to 100 until setBlurColorRes overwrites it together with the blur color.
     */
    var blurAlpha = 100
        private set
    var dialogBgCenterDrawable: Drawable? = null
        private set
    var dialogBgBottomDrawable: Drawable? = null
        private set
    var bottomDrawableVisible = true
        private set

    var closeImageRes: Int? = null
        private set
    var closeImageVisible = true
        private set

    var topImageRes: Int? = null
        private set

    /**
     * Holds a font resource id, and 0 while no font has been set.
     */
    var titleFont = 0
        private set
    private var titleTextColorRes: Int? = null
    /**
     * Kept as the raw number passed in; nothing in this class converts it to pixels.
     */
    var titleSizeInDp = 0
        private set

    var messageFont = 0
        private set
    private var messageTextColorRes: Int? = null
    var messageSizeInDp = 0
        private set

    var leftButtonBgDrawable: Drawable? = null
        private set
    private var leftButtonTextColorRes: Int? = null

    var rightButtonBgDrawable: Drawable? = null
        private set
    private var rightButtonTextColorRes: Int? = null

    /**
     * Alpha and color are always set together, so blurAlpha is never updated on its own.
     */
    fun setBlurColorRes(@ColorRes colorRes: Int, alpha: Int): BaseDialogDesignConfiguration {
        this.blurAlpha = alpha
        this.blurColorRes = colorRes
        return this
    }

    fun setBottomDrawableVisible(isVisible: Boolean): BaseDialogDesignConfiguration {
        bottomDrawableVisible = isVisible
        return this
    }
    fun setCloseImageRes(@DrawableRes drawableRes: Int): BaseDialogDesignConfiguration {
        closeImageRes = drawableRes
        return this
    }
    fun setCloseImageVisible(isVisible: Boolean): BaseDialogDesignConfiguration {
        closeImageVisible = isVisible
        return this
    }
    fun setTopImageRes(@DrawableRes drawableRes: Int): BaseDialogDesignConfiguration {
        topImageRes = drawableRes
        return this
    }

    /**Title**/

    fun setTitleFont(@FontRes fontRes: Int): BaseDialogDesignConfiguration {
        titleFont = fontRes
        return this
    }

    fun setTitleTextColor(@ColorRes colorRes: Int): BaseDialogDesignConfiguration {
        titleTextColorRes = colorRes
        return this
    }

    fun setTitleSizeInDp(dp: Int): BaseDialogDesignConfiguration {
        titleSizeInDp = dp
        return this
    }

    /**Message**/

    fun setMessageFont(@FontRes fontRes: Int): BaseDialogDesignConfiguration {
        messageFont = fontRes
        return this
    }

    fun setMessageTextColor(@ColorRes colorRes: Int): BaseDialogDesignConfiguration {
        messageTextColorRes = colorRes
        return this
    }

    fun setMessageSizeInDp(dp: Int): BaseDialogDesignConfiguration {
        messageSizeInDp = dp
        return this
    }

    /**LeftButton**/

    fun setLeftButtonBgDrawable(@DrawableRes drawableRes: Int): BaseDialogDesignConfiguration {
        // Loaded right away through the stored context, and it replaces any gradient set earlier
        // with setLeftButtonBgColors.
        leftButtonBgDrawable = MymDrawableUtils.getDrawable(context, drawableRes)
        return this
    }

    /**
     * Needs at least one color; with an empty call, colorRes[0] below throws
     * ArrayIndexOutOfBoundsException.
     */
    fun setLeftButtonBgColors(@ColorRes vararg colorRes: Int): BaseDialogDesignConfiguration {
        // The vararg parameter is read-only, so it is rebound to a local var that the single-color
        // case can replace.
        var colorRes = colorRes
        val gradient = GradientDrawable()
        // A gradient needs two stops, so one color is doubled into a solid fill; for example,
        // setLeftButtonBgColors(a) becomes [a, a].
        if (colorRes.size < 2) colorRes = intArrayOf(colorRes[0], colorRes[0])
        val colors = ArrayList<Int>(colorRes.size)
        for (c in colorRes) {
            // Each resource id is turned into a color int here, keeping the caller's order as the
            // gradient's order from top-right to bottom-left.
            colors.add(MymColorUtils.getColor(context, c))
        }
        gradient.setColors(colors.toIntArray())
        gradient.orientation = GradientDrawable.Orientation.TR_BL
        leftButtonBgDrawable = gradient
        return this
    }

    fun setLeftButtonTextColor(@ColorRes colorRes: Int): BaseDialogDesignConfiguration {
        leftButtonTextColorRes = colorRes
        return this
    }

    /**RightButton**/

    fun setRightButtonBgDrawable(@DrawableRes drawableRes: Int): BaseDialogDesignConfiguration {
        rightButtonBgDrawable = MymDrawableUtils.getDrawable(context, drawableRes)
        return this
    }

    /**
     * Builds the right button's gradient the same way as the left one: one color is doubled, and
     * an empty call throws at colorRes[0].
     */
    fun setRightButtonBgColors(@ColorRes vararg colorRes: Int): BaseDialogDesignConfiguration {
        var colorRes = colorRes
        val gradient = GradientDrawable()
        if (colorRes.size < 2) colorRes = intArrayOf(colorRes[0], colorRes[0])
        val colors = ArrayList<Int>(colorRes.size)
        for (c in colorRes) {
            colors.add(MymColorUtils.getColor(context, c))
        }
        gradient.setColors(colors.toIntArray())
        gradient.orientation = GradientDrawable.Orientation.TR_BL
        rightButtonBgDrawable = gradient
        return this
    }

    fun setRightButtonTextColor(@ColorRes colorRes: Int): BaseDialogDesignConfiguration {
        rightButtonTextColorRes = colorRes
        return this
    }

    /**
     * Unlike the other gradients, this one gets a 20px corner radius; a drawable set through
     * setDialogBgBottomDrawable keeps its own shape.
     */
    fun setDialogBgBottomColors(@ColorRes vararg colorRes: Int): BaseDialogDesignConfiguration {
        var colorRes = colorRes
        val gradient = GradientDrawable()
        if (colorRes.size < 2) colorRes = intArrayOf(colorRes[0], colorRes[0])
        val colors = ArrayList<Int>(colorRes.size)
        for (c in colorRes) {
            colors.add(MymColorUtils.getColor(context, c))
        }
        gradient.setColors(colors.toIntArray())
        gradient.orientation = GradientDrawable.Orientation.TR_BL
        gradient.cornerRadius = 20f
        dialogBgBottomDrawable = gradient
        return this
    }

    fun setDialogBgBottomDrawable(@DrawableRes drawableRes: Int): BaseDialogDesignConfiguration {
        dialogBgBottomDrawable = MymDrawableUtils.getDrawable(context, drawableRes)
        return this
    }

    /**
     * Builds a gradient without rounding, and it overwrites any drawable from
     * setDialogBgCenterDrawable.
     */
    fun setDialogBgCenterColors(@ColorRes vararg colorRes: Int): BaseDialogDesignConfiguration {
        var colorRes = colorRes
        val gradient = GradientDrawable()
        if (colorRes.size < 2) colorRes = intArrayOf(colorRes[0], colorRes[0])
        val colors = ArrayList<Int>(colorRes.size)
        for (c in colorRes) {
            colors.add(MymColorUtils.getColor(context, c))
        }
        gradient.setColors(colors.toIntArray())
        gradient.orientation = GradientDrawable.Orientation.TR_BL
        dialogBgCenterDrawable = gradient
        return this
    }

    fun setDialogBgCenterDrawable(@DrawableRes drawableRes: Int): BaseDialogDesignConfiguration {
        dialogBgCenterDrawable = MymDrawableUtils.getDrawable(context, drawableRes)
        return this
    }

    /**
     * Resolved again on every read, and null when setTitleTextColor was never called.
     */
    val titleTextColor get() = titleTextColorRes?.let { MymColorUtils.getColor(context, it) }
    val messageTextColor get() = messageTextColorRes?.let { MymColorUtils.getColor(context, it) }
    val leftButtonTextColor get() = leftButtonTextColorRes?.let { MymColorUtils.getColor(context, it) }
    val rightButtonTextColor get() = rightButtonTextColorRes?.let { MymColorUtils.getColor(context, it) }
    /**
     * Unlike the text colors above, no color lookup happens here: the stored resource id, or null,
     * is returned.
     */
    val blurColor get() = blurColorRes



}
