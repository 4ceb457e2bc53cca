/*
 * Shows a full-screen dialog that repeats the given star rating and offers yes, no and close
 * buttons. Open it through the three-argument show, which stores the application, the parent rate
 * view and the lifecycle callbacks that onClick needs. Button backgrounds come from the RateApp
 * singleton: a shared gradient is built once and cached there, and a nonzero drawable resource id
 * overrides it. Every click dismisses the dialog, and yes also opens the app's own package,
 * registers the callbacks and closes the parent view.
 */
package com.valremex.plantidentifierapp22.popuprate.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.extensions.setOnClickListener
import com.valremex.plantidentifierapp22.extensions.fullScreenStatusAndNavigationBar
import com.valremex.plantidentifierapp22.popuprate.R
import com.valremex.plantidentifierapp22.popuprate.RateApp
import com.valremex.plantidentifierapp22.utils.MymBlurUtils
import com.valremex.plantidentifierapp22.utils.MymDrawableUtils
import com.willy.ratingbar.ScaleRatingBar

class GoToStoreDialog(
    private val activity: Activity,
    private val givenRate: Float
): Dialog(activity, com.valremex.plantidentifierapp22.utils.R.style.FullScreenDialogStyle), View.OnClickListener {

    /**
     * Filled in by show(). If it stays null, the callbacks registration in onClick is skipped.
     */
    var app: Application? = null
    private var callbacks: ActivityLifecycleCallbacks? = null
    private var rateAppView: RateAppView? = null
    private var buttonYes: TextView? = null
    private var buttonNo: TextView? = null
    private var closeImageView: ImageView? = null

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_popup_rate_to_store)

        buttonYes = findViewById(R.id.rate_yes)
        buttonNo = findViewById(R.id.rate_no)
        closeImageView = findViewById(R.id.rate_close)
        findViewById<ScaleRatingBar?>(R.id.rate_stars)?.rating = givenRate

        buttonYes?.setOnClickListener("popup_rate_go_to_store_yes_click", null, this)
        buttonNo?.setOnClickListener("popup_rate_go_to_store_no_click", null, this)
        closeImageView?.setOnClickListener("popup_rate_go_to_store_close_click", null, this)

        //button bg
        val rateApp = RateApp.getInstance()
        // The gradient is stored on the singleton, so later dialogs reuse the same drawable
        // instead of building a new one.
        if (rateApp?.submitButtonBg == null) {
            rateApp?.submitButtonBg = MymDrawableUtils.getGradientDrawable(
                context,
                100.0f,
                intArrayOf(
                    R.color.mym_popup_rate_dialog_submit_bg_color_1,
                    R.color.mym_popup_rate_dialog_submit_bg_color_2
                )
            )
        }
        if (rateApp?.submitButtonBg != null) {
            buttonYes?.background = rateApp?.submitButtonBg
        }
        // This runs after the drawable is assigned, so a nonzero resource id wins. If rateApp is
        // null the comparison is true, but the let block is skipped.
        if (rateApp?.submitButtonBgDrawableRes != 0) {
            rateApp?.submitButtonBgDrawableRes?.let {
                buttonYes?.setBackgroundResource(it)
            }
        }
        if (rateApp?.noButtonBg != null) {
            buttonNo?.background = rateApp?.noButtonBg
        }
        if (rateApp?.noButtonBgDrawableRes != 0) {
            rateApp?.noButtonBgDrawableRes?.let {
                buttonNo?.setBackgroundResource(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (window != null) {
            // The transparent window lets the layout's own shapes show over the blur.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.fullScreenStatusAndNavigationBar()

            //Blur background
            val rateApp = RateApp.getInstance()
            // When blurColorRes is null no blur is set. Otherwise, tapping the blurred view
            // dismisses the dialog.
            rateApp?.blurColorRes?.let {
                MymBlurUtils.setBlurBackground(
                    activity,
                    window,
                    it,
                    rateApp.blurAlpha
                ).setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Only the yes button leaves the app and closes the parent rate view. Any other click just
        // dismisses this dialog.
        if (v.id == R.id.rate_yes) {
            MymUtils.openApp(context, context.packageName)
            app?.registerActivityLifecycleCallbacks(callbacks)
            rateAppView?.dismiss()
        }
        dismiss()
    }

    fun show(
        app: Application?,
        rateAppView: RateAppView?,
        callbacks: ActivityLifecycleCallbacks?
    ) {
        // super.show() runs onCreate first, and the references are stored right after, before any
        // click can reach onClick.
        super.show()
        this.app = app
        this.rateAppView = rateAppView
        this.callbacks = callbacks
    }

}
