/*
 * Shows a full-screen rating dialog with a star bar, a header image, a subtitle and two buttons,
 * all styled from the shared RateApp instance. onCreate inflates the layout, binds the views and
 * their click handlers, then applies styling, and this order matters because configureStyle reads
 * the view fields that initViews fills. Each rating change swaps the header image from the headers
 * array. It sets the store button's text and opacity by comparing the rating with
 * RateApp.minRateForStore(), then passes the event to the listener. onStart makes the window
 * transparent and full screen, then applies the configured blur, drawable and colour backgrounds
 * in that order.
 */
package com.valremex.plantidentifierapp22.popuprate.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valremex.plantidentifierapp22.extensions.fullScreenStatusAndNavigationBar
import com.valremex.plantidentifierapp22.extensions.setOnClickListener
import com.valremex.plantidentifierapp22.popuprate.R
import com.valremex.plantidentifierapp22.popuprate.RateApp
import com.valremex.plantidentifierapp22.popuprate.common.RateUtils
import com.valremex.plantidentifierapp22.popuprate.listeners.AddRateListener
import com.valremex.plantidentifierapp22.utils.MymBlurUtils
import com.valremex.plantidentifierapp22.utils.MymColorUtils
import com.valremex.plantidentifierapp22.utils.MymDimensionUtils
import com.valremex.plantidentifierapp22.utils.MymDrawableUtils
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar

/**
 * The dialog registers itself as both the rating and the animation listener. Every outside
 * callback goes through a nullable listener with safe calls, so with no listener the buttons do
 * nothing, except close, which still dismisses.
 */
class RateAppView(
    private val activity: Activity,
    private val listener: AddRateListener?
) : AlertDialog(activity, com.valremex.plantidentifierapp22.utils.R.style.FullScreenDialogStyle),
    BaseRatingBar.OnRatingChangeListener,
    Animation.AnimationListener {

    private var headerDialog: ImageView? = null
    private var dialogSubTitle: TextView? = null
    private var ratingBar: ScaleRatingBar? = null
    private var btnStore: TextView? = null
    private var btnThanks: TextView? = null
    private var closeImageView: ImageView? = null
    private var mRootLayout: View? = null
    /**
     * A nonzero value pins the header to one image, and onRatingChange then stops changing it.
     */
    private var singleHeader: Int = 0


    // read the default headers. after that would verify if the client has set any custom header. if so, that would be the default header
    private var headers: IntArray = RateUtils.headerBg


    /**
     * A setting of 0 or null counts as unset, and each one is applied only when it is set and its
     * target view was found. If RateApp has no instance, nothing is styled: the error is logged
     * and the dialog closes.
     */
    @SuppressLint("RestrictedApi")
    private fun configureStyle() {
        val rateApp = RateApp.getInstance()
        if (rateApp != null) {
            val anim =
                AnimationUtils.loadAnimation(context, R.anim.mym_pop_rate_zoom_in)
            // The listener callback starts a zoom-out in onAnimationEnd, so the stars zoom in once
            // and then zoom out once.
            anim.setAnimationListener(this)
            if (ratingBar != null) ratingBar!!.startAnimation(anim)

            if (rateApp.desc != 0 && dialogSubTitle != null) {
                dialogSubTitle!!.setText(rateApp.desc)
            }

            if (rateApp.dialogBg != 0 && mRootLayout != null) {
                mRootLayout!!.setBackgroundResource(rateApp.dialogBg)
            }
            if (rateApp.emptyStar != 0 && ratingBar != null) {
                ratingBar!!.setEmptyDrawableRes(rateApp.emptyStar)
            }
            if (rateApp.filledStar != 0 && ratingBar != null) {
                ratingBar!!.setFilledDrawableRes(rateApp.filledStar)
            }

            // Client headers replace the default array outright, so they must cover every index
            // read later: 5 here and rating.toInt() in onRatingChange.
            if (rateApp.headers != null) headers = rateApp.headers!!

            // The gradient is built only once and stored back on the shared RateApp, so later
            // dialogs reuse that same drawable.
            if (rateApp.submitButtonBg == null) {
                rateApp.submitButtonBg = MymDrawableUtils.getGradientDrawable(
                    context,
                    MymDimensionUtils.getDimension(context, R.dimen.popup_rate_button_corner_radius),
                    intArrayOf(
                        R.color.mym_popup_rate_dialog_submit_bg_color_1,
                        R.color.mym_popup_rate_dialog_submit_bg_color_2
                    )
                )
            }
            if (rateApp.submitButtonBg != null && btnStore != null) {
                btnStore!!.background = rateApp.submitButtonBg
            }
            // This runs after the drawable assignment, so a nonzero drawable resource takes
            // precedence over submitButtonBg.
            if (rateApp.submitButtonBgDrawableRes != 0 && btnStore != null) {
                btnStore!!.setBackgroundResource(rateApp.submitButtonBgDrawableRes)
            }
            if (rateApp.submitButtonTextColor != 0 && btnStore != null) {
                btnStore!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        rateApp.submitButtonTextColor
                    )
                )
            }

            if (rateApp.noButtonBg != null && btnThanks != null) {
                btnThanks!!.background = rateApp.noButtonBg
            }
            // As with the store button, the resource background is applied last and replaces any
            // noButtonBg drawable.
            if (rateApp.noButtonBgDrawableRes != 0 && btnThanks != null) {
                btnThanks!!.setBackgroundResource(rateApp.noButtonBgDrawableRes)
            }
            if (rateApp.noButtonTextColor != 0 && btnThanks != null) {
                btnThanks!!.setTextColor(ContextCompat.getColor(context, rateApp.noButtonTextColor))
            }

            if (rateApp.descTextColor != 0 && dialogSubTitle != null) {
                dialogSubTitle!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        rateApp.descTextColor
                    )
                )
            }

            if (rateApp.singleHeader != 0) {
                singleHeader = rateApp.singleHeader

                if (headerDialog != null) {
                    headerDialog!!.setImageResource(rateApp.singleHeader)
                }
            }
            // With no single header, the dialog starts on the image at index 5 of the headers
            // array.
            if (rateApp.singleHeader == 0) {
                if (headerDialog != null) {
                    headerDialog!!.setImageResource(headers[5])
                }
            }
        } else {
            Log.e("MYM", "init Rate module in Application class")
            dismiss()
        }
    }

    private fun initViews() {
        headerDialog = findViewById(R.id.rate_img)
        dialogSubTitle = findViewById(R.id.rate_title)
        ratingBar = findViewById(R.id.rate_stars)
        btnStore = findViewById(R.id.rate_yes)
        btnThanks = findViewById(R.id.rate_no)
        closeImageView = findViewById(R.id.rate_close)
        mRootLayout = findViewById(R.id.rate_dialog)

        // The "no thanks" button only notifies the listener and leaves the dialog open. The close
        // icon below notifies and then dismisses.
        btnThanks?.setOnClickListener("rate_no_click") { listener?.onThanksClick() }
        closeImageView?.setOnClickListener("rate_close_click") {
            listener?.onThanksClick()
            dismiss()
        }
        btnStore?.setOnClickListener(
            "rate_yes_click"
        ) { listener?.rateNowClick() }
        ratingBar?.setOnRatingChangeListener(this)
    }

    private fun setContent() {
        // The layout is inflated only when RateApp exists. configureStyle then dismisses in the
        // case where it does not.
        if (RateApp.getInstance() != null) {
            setContentView(R.layout.dialog_popup_rate)
        }
    }

    /**
     * The zoom-out gets no listener, so this callback does not run again and the animation does
     * not loop.
     */
    override fun onAnimationEnd(animation: Animation) {
        val anim = AnimationUtils.loadAnimation(
            context,
            R.anim.mym_pop_rate_zoom_out
        )
        ratingBar?.startAnimation(anim)
    }

    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
    /**
     * Styling must follow initViews, because it writes to the bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent()
        initViews()
        configureStyle()
    }

    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        // The value is truncated, not rounded. For example, 3.5 becomes 3 and selects headers[3].
        val ratingNumeric = rating.toInt()

        if (singleHeader == 0) {
            headerDialog?.setImageResource(headers[ratingNumeric])
        }

        // Take a minimum of 4. A user rating of 4 gives the submit text at full opacity, and 3
        // gives the feedback text at 0.5 opacity. A change made in code, where fromUser is false,
        // always gets the feedback text and 0.5 opacity.
        val btnText =
            if (fromUser && rating >= RateApp.minRateForStore()) R.string.mym_popup_rate_submit else R.string.mym_popup_rate_feedback
        val btnAlpha =
            if (fromUser && rating >= RateApp.minRateForStore()) 1.0f else 0.5f
        Log.i("ADM_rate", "rate from remote ->${RateApp.minRateForStore()}")
        btnStore?.setText(btnText)
        btnStore?.alpha = btnAlpha

        // The button is passed along so the listener can act on it after this default text and
        // opacity are set.
        listener?.onRated(ratingBar, rating, fromUser, btnStore)
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            // The transparent drawable is the fallback background when none of the configured
            // backgrounds below is set.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.fullScreenStatusAndNavigationBar()

            val rateApp = RateApp.getInstance()
            if (rateApp != null) {
                //Background with Blur Color
                val blurColor = rateApp.blurColorRes
                // The blur is applied first. The drawable and colour steps that follow call
                // setBackgroundDrawable again, and the later call replaces the earlier one.
                if (blurColor != null) {
                    MymBlurUtils.setBlurBackground(
                        activity,
                        window,
                        blurColor,
                        rateApp.blurAlpha
                    )
                }

                //Background with Static Image Drawable
                val backgroundResId = rateApp.backgroundDrawableRes
                if (backgroundResId != null) {
                    window.setBackgroundDrawable(
                        MymDrawableUtils.getDrawable(
                            activity,
                            backgroundResId
                        )
                    )
                }

                //Background with Static Color Drawable
                val backgroundColorId = rateApp.backgroundColorRes
                // The colour is applied last, so when both are configured it replaces the drawable
                // background.
                if (backgroundColorId != null) {
                    window.setBackgroundDrawable(
                        MymColorUtils.getColorDrawable(
                            activity,
                            backgroundColorId
                        )
                    )
                }
            }
        }
    }
}
