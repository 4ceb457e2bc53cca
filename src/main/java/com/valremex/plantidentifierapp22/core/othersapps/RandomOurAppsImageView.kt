/*
 * A toolbar-sized badge button that shows an app icon or gift image with a small count badge in
 * its top-end corner, and opens OurAppsActivity when tapped. At construction, init reads two
 * remote config values. If the enabled flag is false, the view hides itself and builds no
 * children. Otherwise it sizes itself to 35 dp and adds an ImageView and a TextView badge. Each
 * window focus change re-reads the icon type, sets the matching drawables and schedules
 * getRandomIcon. The result of that request then either fills in the badge count or replaces the
 * icon with a rounded, bordered bitmap.
 */
package com.valremex.plantidentifierapp22.core.othersapps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.activities.OurAppsActivity
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener

class RandomOurAppsImageView : FrameLayout {
    private var imageView: ImageView? = null
    private var countTextView: TextView? = null
    /**
     * It is compared with false, so a true or null value leaves the view built and visible.
     */
    private var remoteConfigIconEnabled: Boolean? = null
    /**
     * This is rewritten on every focus change, and the icon callback reads it when the result
     * arrives, not when the request was made.
     */
    internal var remoteConfigIconType: String? = null
    /**
     * The corner radius is in pixels. The border drawable uses it directly, and the bitmap corners
     * use it scaled.
     */
    private var radiusValue: Int = dp(6)

    /**
     * The !! means a null context throws NullPointerException before init runs.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context!!, attrs
    ) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!, attrs, defStyle
    ) {
        init()
    }

    /**
     * This truncates rather than rounds. For example, at density 1.5, dp(35) is 52.5 and becomes
     * 52 px.
     */
    private fun dp(value: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Runs 100 ms later on the main thread. Any icon type other than the two handled leaves the
     * result unused. The listener is set before the request, since a cached icon can arrive at once.
     */
    private fun getRandomIcon() {
        Handler(Looper.getMainLooper()).postDelayed({
            MymOtherApps()
                .setIconListener(object : MYMAppsIconListener {
                    override fun onSuccessful(randomAppIcon: Drawable, itemCount: Int) {
                        // In gift mode, the gift image stays and only the number changes. In
                        // random mode, the icon is replaced and -1 switches the badge to the ad
                        // marker.
                        if (remoteConfigIconType == MymOurAppsManager.ICON_GIFT) {
                            updateCount(itemCount)
                        } else if (remoteConfigIconType == MymOurAppsManager.ICON_RANDOM) {
                            updateIcon(randomAppIcon)
                            updateCount(-1)
                        }
                    }
                })
                .getAppsRandomToolbarIcon(MymOurAppsManager.getGroupType())
        }, 100)
    }

    /**
     * The bitmap is drawn through a CLAMP shader into a new ARGB_8888 bitmap of the same size, so
     * pixels outside the rounded rectangle stay transparent. The radius is scaled to the source
     * bitmap's pixels: a radiusValue of 12 px gives a 39.96 px corner.
     */
    private fun getRoundedCornerBitmap(bitmap: Bitmap, cornerRadius: Float): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        paint.isAntiAlias = true
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.setShader(shader)

        // Define the rect for the rounded corners
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()) // Scale the corner radius by 3.33

        // Draw the rounded rectangle
        canvas.drawRoundRect(
            rect,
            cornerRadius * 3.33f,
            cornerRadius * 3.33f,
            paint
        )

        return output
    }
    private fun init() {
        with(RemoteConfigHelper) {
            remoteConfigIconEnabled = configs.getBoolean(MymOurAppsManager.OUR_APPS_ICON_ENABLED)
            remoteConfigIconType = configs.getString(MymOurAppsManager.OUR_APPS_TOOLBAR_ICON_TYPE)
            // Returning here leaves imageView and countTextView null, so the later safe calls on
            // them do nothing.
            if (remoteConfigIconEnabled == false) {
                visibility = GONE
                return
            }
            // LayoutParams here resolves to FrameLayout.LayoutParams. It gives a 35 dp box that
            // holds the 32 dp image and the 14 dp badge, which overlap.
            val layoutParams = LayoutParams(
                dp(35),
                dp(35)
            )
            this@RandomOurAppsImageView.layoutParams = layoutParams
            visibility = VISIBLE
            this@RandomOurAppsImageView.setOnScaleClickListener(MymOurAppsManager.getClickEvent()) {
                // The current remoteConfigIconType is passed, so the activity gets whatever type
                // was read last.
                OurAppsActivity.start(context, MymOurAppsManager.getGroupType(), remoteConfigIconType)
            }
            imageView = ImageView(context).apply {
                this@apply.layoutParams =
                    LayoutParams(dp(32), dp(32)).apply {
                        gravity = Gravity.CENTER
                        // The uneven margins move the image down and left, away from the top-end
                        // badge.
                        setMargins(dp(1), dp(2), dp(2), dp(1))
                    }
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            countTextView = TextView(context).apply {
                // A fixed 14 dp size keeps the badge round even though its layout params are
                // WRAP_CONTENT.
                setWidth(dp(14))
                setHeight(dp(14))
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                textSize = 8f
                typeface = Typeface.DEFAULT_BOLD
                this@apply.layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.TOP or Gravity.END
                }
            }
            addView(imageView)
            addView(countTextView)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * This runs when focus is gained and when it is lost, so each change sends a new icon request.
     * An unknown type changes no drawable, but the request still goes out.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        with(RemoteConfigHelper) {
            remoteConfigIconType = configs.getString(MymOurAppsManager.OUR_APPS_TOOLBAR_ICON_TYPE)
        }
        when (remoteConfigIconType) {
            MymOurAppsManager.ICON_GIFT -> {
                imageView?.setImageResource(R.drawable.base_ic_gift_ads)
                countTextView?.setBackgroundResource(R.drawable.base_bg_round_count)
            }

            MymOurAppsManager.ICON_RANDOM -> {
                countTextView?.setBackgroundResource(R.drawable.base_our_apps_ad_icon)
            }
        }
        getRandomIcon()
    }

    fun updateCount(count: Int) {
        // -1 shows the ad marker background and leaves any earlier text as it is. Any other value
        // is written as the badge number.
        if (count == -1) {
            countTextView?.setBackgroundResource(R.drawable.base_our_apps_ad_icon)
        } else {
            countTextView?.text = count.toString()
            countTextView?.setBackgroundResource(R.drawable.base_bg_round_count)
        }
    }

    fun updateIcon(imageDrawable: Drawable) {
        // A drawable that is not a BitmapDrawable throws ClassCastException, and a null bitmap
        // throws NullPointerException.
        val bitmap = (imageDrawable as BitmapDrawable).bitmap!!
        val roundedCornerBitmap: Bitmap = getRoundedCornerBitmap(bitmap, radiusValue.toFloat())
        val drawable = BitmapDrawable(context.resources, roundedCornerBitmap)

        // Add a white rounded border using LayerDrawable
        val borderDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radiusValue.toFloat()
            setStroke(
                2,
                Color.WHITE
            ) // Border thickness of 2 pixels with white color
            setColor(Color.TRANSPARENT) // Transparent inner area
        }
        // The layers are the rounded bitmap with the white stroke drawn over it. They are set as
        // the background, so any image drawable on the ImageView draws on top of both.
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(drawable, borderDrawable))
        imageView?.background = layerDrawable

        // BOUNDS clips to the plain view rectangle, so the rounded look comes only from the bitmap
        // and the border drawable.
        imageView?.outlineProvider = ViewOutlineProvider.BOUNDS

        // Clip the ImageView to this outline
        imageView?.clipToOutline = true
    }

}
