/*
 * Builds drawables from resource ids and tolerates a missing context. getDrawable returns null
 * without one, and the gradient forms fall back to treating dp as px.
 */
package com.valremex.plantidentifierapp22.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

object MymDrawableUtils {

    fun getDrawable(context: Context?, @DrawableRes res: Int): Drawable? {
        // Resource id 0 means no drawable at all. Both it and a null context return null before
        // the resources are asked.
        if (res == 0 || context == null) return null
        return ResourcesCompat.getDrawable(context.resources, res, context.theme)
    }

    /** A gradient from top to bottom; see the other form. */
    fun getGradientDrawable(context: Context?, cornerRadiusDp: Float, @ColorRes colorRes: IntArray): GradientDrawable =
        getGradientDrawable(context, cornerRadiusDp, GradientDrawable.Orientation.TOP_BOTTOM, colorRes)

    /**
     * A rounded gradient of the colour resources [colorRes], with a corner radius in dp. One colour
     * gives a solid fill.
     */
    fun getGradientDrawable(
        context: Context?,
        cornerRadiusDp: Float,
        orientation: GradientDrawable.Orientation,
        @ColorRes colorRes: IntArray
    ): GradientDrawable {
        val colors = colorRes.map { MymColorUtils.getColor(context, it) }
        return GradientDrawable().apply {
            this.orientation = orientation
            // An empty array sets no colour, leaving the drawable unfilled. Two or more colours
            // are spread along the orientation.
            if (colors.size == 1) setColor(colors[0]) else if (colors.size > 1) this.colors = colors.toIntArray()
            // Converts dp to px: 8 dp at density 2.75 gives a 22 px radius. With no context the dp
            // value is used as px.
            cornerRadius = cornerRadiusDp * (context?.resources?.displayMetrics?.density ?: 1f)
        }
    }
}
