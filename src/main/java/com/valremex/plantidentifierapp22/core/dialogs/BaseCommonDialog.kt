/*
 * A full-screen dialog that shows a message, two labelled buttons, a close icon and an optional
 * title, all restyled by an optional design configuration. show() first takes a screenshot of the
 * activity when a blur color is configured. onCreate then inflates the layout, wires the clicks
 * and applies text, colors, drawables, sizes and fonts. onStart prepares the window background.
 * Every click reports to the listener given through setDialogStatusCallback and then dismisses the
 * dialog; with no listener set, clicks only dismiss.
 */
package com.valremex.plantidentifierapp22.core.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.valremex.plantidentifierapp22.base.databinding.DialogBaseCommonBinding
import com.valremex.plantidentifierapp22.extensions.fullScreenStatusAndNavigationBar
import com.valremex.plantidentifierapp22.extensions.setOnClickListener
import com.valremex.plantidentifierapp22.utils.MymBlurUtils
import com.valremex.plantidentifierapp22.utils.MymColorUtils
import com.valremex.plantidentifierapp22.utils.R

class BaseCommonDialog(
    private val activity: Activity,
    private val designConfiguration: BaseDialogDesignConfiguration?,
    @StringRes private val titleRes:Int?,
    @StringRes private val messageRes:Int,
    @StringRes private val leftButtonTextRes:Int,
    @StringRes private val rightButtonTextRes:Int
) : Dialog(activity, R.style.FullScreenDialogStyle) {

    /**
     * Null until onCreate runs init, so views must not be touched before the dialog is created.
     */
    private var binding: DialogBaseCommonBinding? = null

    /**
     * May be set before or after show(), because it is read only when a click happens.
     */
    private var dialogListener: BaseDialogListener ?= null

    private fun init() {
        binding = DialogBaseCommonBinding.inflate(LayoutInflater.from(context))
        // The non-null assertion relies on the assignment just above.
        setContentView(binding!!.root)

        // The listener runs before dismiss(), so it is called while the dialog is still showing.
        binding?.leftButton?.setOnClickListener("common_dialog_left_button_click") {
            dialogListener?.onLeftButtonClick()
            dismiss()
        }

        binding?.rightButton?.setOnClickListener("common_dialog_right_button_click") {
            dialogListener?.onRightButtonClick()
            dismiss()
        }

        binding?.closeImageview?.setOnClickListener("common_dialog_close_click") {
            dialogListener?.onCloseClick()
            dismiss()
        }

        // A null title hides the title and makes the top image INVISIBLE, which keeps its space. A
        // configured topImageRes later makes that image visible again, because the configuration
        // is applied after this step.
        if(titleRes != null){
            binding?.titleTextview?.visibility = View.VISIBLE
            binding?.titleTextview?.text = activity.getString(titleRes)
        }else{
            binding?.titleTextview?.visibility = View.GONE
            binding?.topImageview?.visibility = View.INVISIBLE
        }
        binding?.messageTextview?.text = activity.getString(messageRes)
        binding?.leftButton?.text = activity.getString(leftButtonTextRes)
        binding?.rightButton?.text = activity.getString(rightButtonTextRes)
        // Each override applies only when it is non-null, true or positive; otherwise the value
        // from the layout stays.
        if(designConfiguration != null){
            if(designConfiguration.dialogBgCenterDrawable != null){
                binding?.bgRoundCenterView?.background = designConfiguration.dialogBgCenterDrawable
            }
            if(designConfiguration.dialogBgBottomDrawable != null){
                binding?.bgRoundBottomView?.background = designConfiguration.dialogBgBottomDrawable
            }
            // When false, the bottom background view is hidden even if a bottom drawable was
            // assigned just above.
            if(!designConfiguration.bottomDrawableVisible){
                binding?.bgRoundBottomView?.visibility = View.GONE
            }
            if(designConfiguration.titleTextColor != null){
                binding?.titleTextview?.setTextColor(designConfiguration.titleTextColor!!)
            }
            if(designConfiguration.messageTextColor != null){
                binding?.messageTextview?.setTextColor(designConfiguration.messageTextColor!!)
            }
            if(designConfiguration.leftButtonBgDrawable != null){
                binding?.leftButton?.background = designConfiguration.leftButtonBgDrawable
            }
            if(designConfiguration.rightButtonBgDrawable != null){
                binding?.rightButton?.background = designConfiguration.rightButtonBgDrawable
            }
            if(designConfiguration.leftButtonTextColor != null){
                binding?.leftButton?.setTextColor(designConfiguration.leftButtonTextColor!!)
            }
            if(designConfiguration.rightButtonTextColor != null){
                binding?.rightButton?.setTextColor(designConfiguration.rightButtonTextColor!!)
            }
            if(designConfiguration.closeImageRes != null){
                binding?.closeImageview?.setImageResource(designConfiguration.closeImageRes!!)
            }
            // Unlike the other settings, close-icon visibility is set every time a configuration
            // exists; the layout default holds only when there is no configuration.
            binding?.closeImageview?.visibility = if(designConfiguration.closeImageVisible) View.VISIBLE else View.GONE
            if(designConfiguration.topImageRes != null){
                binding?.topImageview?.visibility = View.VISIBLE
                binding?.topImageview?.setImageResource(designConfiguration.topImageRes!!)
            }
            // setTextSize(Float) treats the value as scaled pixels. For example, 18 gives 18sp,
            // while 0 or less keeps the layout size.
            if(designConfiguration.titleSizeInDp > 0){
                binding?.titleTextview?.setTextSize(designConfiguration.titleSizeInDp.toFloat())
            }
            if(designConfiguration.messageSizeInDp > 0){
                binding?.messageTextview?.setTextSize(designConfiguration.messageSizeInDp.toFloat())
            }
            // titleFont and messageFont are font resource ids loaded through ResourcesCompat; 0
            // means none.
            if(designConfiguration.titleFont > 0){
                binding?.titleTextview?.setTypeface(ResourcesCompat.getFont(activity, designConfiguration.titleFont))
            }
            if(designConfiguration.messageFont > 0){
                binding?.messageTextview?.setTypeface(ResourcesCompat.getFont(activity, designConfiguration.messageFont))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        // The transparent background is set first. Each later setBackgroundDrawable replaces the
        // one before it, so backgroundColorRes wins over backgroundDrawable when both are set.
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setGravity(Gravity.CENTER)
            window!!.fullScreenStatusAndNavigationBar()
            if(designConfiguration != null){
                if(designConfiguration.blurColor != null){
                    // Uses the screenshot taken in show(); this runs after the window is set to
                    // full screen.
                    MymBlurUtils.setBlurBackground(activity, window!!,designConfiguration.blurColor!!,designConfiguration.blurAlpha)
                }
                if(designConfiguration.backgroundDrawable != null){
                    window!!.setBackgroundDrawable(designConfiguration.backgroundDrawable)
                }
                if(designConfiguration.backgroundColorRes != null){
                    window!!.setBackgroundDrawable(MymColorUtils.getColorDrawable(activity, designConfiguration.backgroundColorRes!!))
                }
            }
        }
    }

    override fun show() {
        // A screenshot of the activity is needed before showing to build the blurred background
        if(designConfiguration != null && designConfiguration.blurColor != null){
            MymBlurUtils.setWindowTakeScreenShot(activity)
        }
        super.show()
    }

    /**
     * Replaces any earlier listener; only one listener is held at a time.
     */
    fun setDialogStatusCallback(listener: BaseDialogListener) {
        dialogListener = listener
    }
}
