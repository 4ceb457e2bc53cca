/*
 * Changes to an activity's window: raw layout flags, and the icon colour of the status bar.
 */
package com.valremex.plantidentifierapp22.utils

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

object MymScreenUtils {

    /** Sets or clears the window flag [bits]. */
    @JvmStatic
    fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val params = activity.window.attributes
        // Only the given bits change. Flags 0b0110 with bits 0b0010 and on false give 0b0100.
        params.flags = if (on) params.flags or bits else params.flags and bits.inv()
        // Writing the attributes back is what makes the window apply the new flags.
        activity.window.attributes = params
    }

    /** Dark status-bar icons, for a light status bar. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }
}
