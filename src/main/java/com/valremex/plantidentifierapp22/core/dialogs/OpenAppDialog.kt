/*
 * Shows a full-screen dialog that offers to launch another installed app by package name or, when
 * that package is missing, to send the user to a store URL or to MymUtils.openApp instead.
 * onCreate checks installation once to choose the message and main icon, then lays any
 * OpenAppDesignConfiguration overrides over the defaults. onClick checks again at tap time, so the
 * action follows the current install state. show takes a window screenshot before appearing only
 * when a blur color is configured, and onStart then styles the window and adds that blur
 * background.
 */
package com.valremex.plantidentifierapp22.core.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.core.configurations.OpenAppDesignConfiguration
import com.valremex.plantidentifierapp22.extensions.setOnClickListener
import com.valremex.plantidentifierapp22.extensions.fullScreenStatusAndNavigationBar
import com.valremex.plantidentifierapp22.utils.MymBlurUtils
import com.valremex.plantidentifierapp22.utils.MymColorUtils
import com.valremex.plantidentifierapp22.utils.MymDrawableUtils

/**
 * A null designConfiguration keeps every default look; a non-null redirectStoreUrl replaces the
 * MymUtils.openApp fallback for a missing package.
 */
class OpenAppDialog(
    private val activity: Activity,
    private val packageName: String,
    private val designConfiguration: OpenAppDesignConfiguration?,
    private val redirectStoreUrl: String? = null
) : Dialog(activity, com.valremex.plantidentifierapp22.utils.R.style.FullScreenDialogStyle), View.OnClickListener {

    /**
     * Starts as true and is rewritten by onCreate and by every tap on the yes button.
     */
    private var isInstalled: Boolean = true

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException for an unknown package, which
     * becomes false; any other exception still propagates.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        val packageManager: PackageManager = activity.packageManager
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.dialog_open_app_yes -> {
                // Rechecked here instead of trusting the value from onCreate, because the app may
                // have been installed or removed while the dialog was open.
                isInstalled = isPackageInstalled(packageName)
                if (isInstalled) {
                    val intent =
                        activity.packageManager.getLaunchIntentForPackage(packageName)
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity; then nothing starts, but the dialog is still dismissed below.
                    if (intent != null) {
                        activity.startActivity(intent)
                    }
                } else {
                    // Returns early after dismissing, so the shared dismiss after the if/else does
                    // not run a second time.
                    if(redirectStoreUrl != null){
                        MymUtils.openLink(activity,redirectStoreUrl)
                        dismiss()
                        return
                    }
                    else MymUtils.openApp(activity, packageName)
                }
                dismiss()
            }
            R.id.dialog_open_app_cancel -> dismiss()
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_base_open_app)

        // Default artwork, used unless the configuration below supplies its own resource ids.
        var logoOpenApp: Int = R.drawable.design_app_open_img
        var logoRedirectStore: Int = R.drawable.design_redirect_store_img

        isInstalled = isPackageInstalled(packageName)
        // The !! assumes the layout always contains this view and fails fast if it does not.
        val textView = findViewById<TextView>(R.id.dialog_open_app_text)!!
        textView.setText(
            if (isInstalled) R.string.design_open_app_text else R.string.design_open_app_store_text
        )

        if (logoOpenApp > 0 && logoRedirectStore > 0) {
            val mainIcon = findViewById<ImageView>(R.id.dialog_open_app_main_icon)
            mainIcon?.setImageResource(
                if (!isInstalled) logoRedirectStore
                else logoOpenApp
            )
        }

        val buttonCancel = findViewById<View>(R.id.dialog_open_app_cancel)!!
        // Both buttons pass this dialog as the listener, so their taps reach onClick, which tells
        // them apart by view id.
        buttonCancel.setOnClickListener(
            "open_app_cancel_click",
            null,
            this
        )

        val buttonYes = findViewById<TextView>(R.id.dialog_open_app_yes)!!
        buttonYes.setOnClickListener(
            "open_app_yes_click",
            null,
            this
        )

        // Default rounded yes-button background, built from a single color resource; a configured
        // yesButtonDrawable replaces it below.
        buttonYes.background = MymDrawableUtils.getGradientDrawable(
            activity, 100f, GradientDrawable.Orientation.TR_BL,
            intArrayOf(
                R.color.design_aw_open_app_yes_button_color
            )
        )

        // Overrides run after the defaults are set, so any non-null configuration value wins over
        // the default look.
        if (designConfiguration != null) {
            designConfiguration.image?.let { imageDrawable ->
                findViewById<ImageView>(R.id.dialog_open_app_main_icon)
                    ?.setImageDrawable(imageDrawable)

            }
            designConfiguration.closeIcon?.let { closeIconDrawable ->
                findViewById<ImageView>(R.id.dialog_open_app_cancel)
                    ?.setImageDrawable(closeIconDrawable)
            }
            designConfiguration.descriptionTextColor?.let { descriptionTextColor ->
                findViewById<TextView>(R.id.dialog_open_app_text)
                    ?.setTextColor(descriptionTextColor)
            }
            designConfiguration.yesButtonDrawable?.let { yesButtonDrawable ->
                buttonYes.background = yesButtonDrawable
            }
            designConfiguration.yesButtonTextColor?.let { yesButtonTextColor ->
                buttonYes.setTextColor(yesButtonTextColor)
            }

            // A null resource id in the configuration falls back to the same default image used
            // above, so the icon is always picked again by install state.
            logoOpenApp =
                designConfiguration.openAppImageRes ?: R.drawable.design_app_open_img
            logoRedirectStore =
                designConfiguration.goToStoreImageRes ?: R.drawable.design_redirect_store_img

            if (logoOpenApp > 0 && logoRedirectStore > 0) {
                val mainIcon = findViewById<ImageView>(R.id.dialog_open_app_main_icon)
                mainIcon?.setImageResource(
                    if (!isInstalled) logoRedirectStore
                    else logoOpenApp
                )
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // The transparent background is set first, so any configured background below replaces it.
        window?.let { win ->
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            win.fullScreenStatusAndNavigationBar()

            if (designConfiguration != null) {
                // A tap on the blur layer returned by MymBlurUtils dismisses the dialog, in the
                // same way as the cancel button.
                designConfiguration.blurColor?.let { blurColor ->
                    MymBlurUtils.setBlurBackground(
                        activity,
                        win,
                        blurColor,
                        designConfiguration.blurAlpha
                    )
                        .setOnClickListener { dismiss() }
                }
                designConfiguration.backgroundDrawable?.let { backgroundDrawable ->
                    win.setBackgroundDrawable(
                        backgroundDrawable
                    )
                }
                // Applied after backgroundDrawable, so if both are set, the color resource is the
                // background that remains.
                designConfiguration.backgroundColorRes?.let { backgroundColorRes ->
                    win.setBackgroundDrawable(
                        MymColorUtils.getColorDrawable(
                            activity,
                            backgroundColorRes
                        )
                    )
                }
            }


        }
    }

    override fun show() {
        // The screenshot is taken before super.show, while the dialog is not yet on screen; the
        // blur set up in onStart depends on this call.
        if (designConfiguration?.blurColor != null) {
            MymBlurUtils.setWindowTakeScreenShot(activity)
        }
        super.show()
    }
}
