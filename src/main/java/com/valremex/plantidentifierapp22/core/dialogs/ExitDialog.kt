/*
 * Shows an exit confirmation over an activity: "yes" ends the activity's task, while "no" and the
 * close icon only dismiss the dialog. When the remote flag exit_without_dialog is true, onCreate
 * finishes the activity at once and inflates nothing. Otherwise it wires the clicks, applies
 * default gradient button backgrounds, and then lets any values in ExitDesignConfiguration replace
 * them. show() runs a blur screenshot step before the dialog appears; onStart then makes the
 * window transparent and full-screen and applies the configured blur or background.
 */
package com.valremex.plantidentifierapp22.core.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.configurations.ExitDesignConfiguration
import com.valremex.plantidentifierapp22.extensions.fullScreenStatusAndNavigationBar
import com.valremex.plantidentifierapp22.extensions.hide
import com.valremex.plantidentifierapp22.extensions.setOnClickListener
import com.valremex.plantidentifierapp22.extensions.show
import com.valremex.plantidentifierapp22.utils.MymBlurUtils
import com.valremex.plantidentifierapp22.utils.MymColorUtils
import com.valremex.plantidentifierapp22.utils.MymDrawableUtils
import com.valremex.plantidentifierapp22.utils.R
import com.valremex.plantidentifierapp22.base.R as BaseR

class ExitDialog(
    val activity: Activity,
    private val designConfiguration: ExitDesignConfiguration?,
) : Dialog(activity, R.style.FullScreenDialogStyle) {
    private var iconBg: GradientDrawable? = null

    /**
     * finishAndRemoveTask both finishes the activity and removes its task from the recent-tasks
     * list.
     */
    private fun finishActivity() {
        activity.finishAndRemoveTask()
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Returning here skips setContentView, so the dialog has no views. onStart still runs
        // afterwards as part of show().
        if (RemoteConfigHelper.configs.getBoolean("exit_without_dialog")) {
            finishActivity()
            return
        }
        setContentView(BaseR.layout.dialog_base_exit)

        val yesButton = findViewById<TextView>(BaseR.id.dialog_exit_yes)
        val noButton = findViewById<TextView>(BaseR.id.dialog_exit_no)
        val closeIcon = findViewById<View>(BaseR.id.dialog_exit_cancel)

        yesButton?.setOnClickListener("exit_dialog_yes") { finishActivity() }
        noButton?.setOnClickListener("exit_dialog_no") { dismiss() }
        closeIcon?.setOnClickListener("exit_dialog_cancel") { dismiss() }

        // The default backgrounds are set before the configuration block so that any configured
        // drawable or resource replaces them.
        yesButton?.background = MymDrawableUtils.getGradientDrawable(
            activity, 100f,
            GradientDrawable.Orientation.TR_BL, intArrayOf(BaseR.color.design_aw_exit_yes_button_color)
        )
        noButton?.background = MymDrawableUtils.getGradientDrawable(
            activity, 100f,
            GradientDrawable.Orientation.TR_BL,
            intArrayOf(BaseR.color.design_aw_exit_no_button_color_1, BaseR.color.design_aw_exit_no_button_color_2)
        )

        // When the configuration is null, the layout's own image, close icon and text color stay
        // as they are.
        designConfiguration?.let { config ->
            if (config.image != null) {
                findViewById<ImageView>(BaseR.id.dialog_exit_main_icon)?.setImageDrawable(config.image)
            }
            // The same view is looked up again as an ImageView. With a configuration, a null
            // closeIcon hides it; otherwise it is shown with the configured drawable.
            val closeIcon = findViewById<ImageView>(BaseR.id.dialog_exit_cancel)
            if (config.closeIcon != null) {
                closeIcon?.show()
                closeIcon?.setImageDrawable(config.closeIcon)
            } else {
                closeIcon?.hide()
            }
            if (config.descriptionTextColor != null) {
                findViewById<TextView>(BaseR.id.dialog_exit_text)?.setTextColor(config.descriptionTextColor!!)
            }
            if (config.yesButtonDrawable != null) {
                yesButton?.background = config.yesButtonDrawable
            }
            // Applied after yesButtonDrawable, so when both are set the resource background wins.
            if (config.yesButtonDrawableRes != null) {
                yesButton?.setBackgroundResource(config.yesButtonDrawableRes!!)
            }
            if (config.yesButtonTextColor != null) {
                yesButton?.setTextColor(config.yesButtonTextColor!!)
            }

            if (config.noButtonDrawable != null) {
                noButton?.background = config.noButtonDrawable
            }
            // Like the yes button, a set resource overrides a set noButtonDrawable because it is
            // applied second.
            if (config.noButtonDrawableRes != null) {
                noButton?.setBackgroundResource(config.noButtonDrawableRes!!)
            }
            if (config.noButtonTextColor != null) {
                noButton?.setTextColor(config.noButtonTextColor!!)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each setBackgroundDrawable call replaces the previous one, so the order is transparent,
        // then blur, then backgroundDrawable, then backgroundColorRes, and the last one present
        // wins. Tapping the blur view also dismisses the dialog.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            fullScreenStatusAndNavigationBar()
            designConfiguration?.let { config ->
                config.blurColor?.let { blurColor ->
                    MymBlurUtils.setBlurBackground(activity, this, blurColor, config.blurAlpha)
                        .setOnClickListener { dismiss() }
                }
                config.backgroundDrawable?.let { setBackgroundDrawable(it) }
                config.backgroundColorRes?.let {
                    setBackgroundDrawable(MymColorUtils.getColorDrawable(activity, it))
                }
            }
        }
    }

    override fun show() {
        // The screenshot step runs before super.show(), which triggers onCreate and onStart, so it
        // happens before the dialog is displayed and before onStart applies the blur background.
        if (designConfiguration?.blurColor != null) {
            MymBlurUtils.setWindowTakeScreenShot(activity)
        }
        super.show()
    }
}
