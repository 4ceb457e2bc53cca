/*
 * Resolves color resources into ints, drawables and state lists, and classifies colors as dark or
 * light by weighted brightness. Resource id 0 or a null context gives a neutral result instead of
 * a lookup: 0, an empty GradientDrawable, or null.
 */
package com.valremex.plantidentifierapp22.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

object MymColorUtils {
    fun getColor(context: Context?, @ColorRes res: Int): Int {
        if (res == 0) return 0
        if (context == null) return 0
        return ResourcesCompat.getColor(context.resources, res, null)
    }


    fun getColorDrawable(context: Context?, @ColorRes res: Int): Drawable {
        if (res == 0) return GradientDrawable()
        if (context == null) return GradientDrawable()
        val colorDrawable = GradientDrawable()
        colorDrawable.setColor(getColor(context, res))
        return colorDrawable
    }

    fun getColorStateList(context: Context?, @ColorRes res: Int): ColorStateList? {
        if (res == 0) return null
        if (context == null) return null
        return ResourcesCompat.getColorStateList(context.resources, res, null)
    }

    /**
     * Pure red (255,0,0) gives 1 - 0.299 = 0.701, so it is dark; pure green gives 0.413, so it is
     * light.
     */
    fun isColorDark(color: Int): Boolean {
        val darkness: Double =
            1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return darkness >= 0.5
    }

    /**
     * There is no zero-id guard here, so colorRes must name an existing color.
     */
    fun isColorDark(context: Context, @ColorRes colorRes: Int): Boolean {
        val color = ResourcesCompat.getColor(context.resources, colorRes, null)
        val darkness: Double =
            1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return darkness >= 0.5
    }

}
