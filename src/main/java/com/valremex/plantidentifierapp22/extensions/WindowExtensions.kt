/*
 * Extension functions that stretch a Window to match its parent, then assign one of three preset
 * system UI visibility masks. The presets differ in which system bars are hidden and whether
 * content is drawn beneath them. Each assignment replaces the whole mask, so the last preset
 * called wins.
 */
package com.valremex.plantidentifierapp22.extensions

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.valremex.plantidentifierapp22.utils.MymScreenUtils

fun Window.fullScreenStatusAndHideNavigationBar() {
    this.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    // Sticky immersive mode lets a swipe show the hidden bars briefly before they hide again.
    this.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
}

fun Window.fullScreenStatusAndNavigationBar() {
    this.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    // Only the status bar is hidden here; the navigation bar stays visible.
    this.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN
}


fun Window.fullScreenStatusAndNavigationBarForSubscriptionDialog(activity: Activity) {
    this.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
    )
    this.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    MymScreenUtils.setWindowFlag(activity,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            false
    )
    this.statusBarColor = Color.TRANSPARENT
}
