/*
 * Captures the activity's root view as a bitmap into shared state, then later puts a blurred,
 * tinted copy of it behind a window's content. setWindowTakeScreenShot must run before
 * setBlurBackground; if no bitmap is held, a dark gray background is used instead.
 */
package com.valremex.plantidentifierapp22.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import jp.wasabeef.blurry.Blurry

object MymBlurUtils {

    private var screenshotBitmap: Bitmap? = null

    private fun loadBitmapFromView(view: View?): Bitmap? {
        view ?: return null
        // A view with zero height has not been laid out yet, and a zero-height bitmap cannot be
        // created, so null is returned instead.
        if (view.height == 0) {
            Log.d("MYM_Blur", "v.width=${view.width}  v.height=${view.height}")
            return null
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun setBlurBackground(
        activity: Activity,
        window: Window?,
        @ColorRes blurColor: Int?,
        alpha: Int
    ): View {
        val blurView = ImageView(activity)
        blurView.scaleType = ImageView.ScaleType.CENTER_CROP
        // A null color resource falls back to black; alpha (0–255) then becomes the tint's alpha
        // channel.
        val finalColor = MymColorUtils.getColor(activity, blurColor ?: android.R.color.black)
        (window?.decorView?.rootView as? ViewGroup)?.addView(blurView, 0)
        screenshotBitmap?.apply {
            // sampling(2) halves the image size before the radius-25 blur is applied.
            Blurry.with(activity)
                .radius(25)
                .sampling(2)
                .color(ColorUtils.setAlphaComponent(finalColor, alpha))
                .from(this)
                .into(blurView)
        } ?: blurView.setBackgroundColor(Color.DKGRAY)
        return blurView
    }

    fun setWindowTakeScreenShot(activity: Activity) {
        screenshotBitmap = loadBitmapFromView(activity.window?.decorView?.rootView)
    }

}
