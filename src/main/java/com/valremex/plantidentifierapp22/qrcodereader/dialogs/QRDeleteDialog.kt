/*
 * Shows a full-screen confirmation dialog with a caller-supplied title and message over a blurred
 * snapshot of the activity, and reports the user's choice to a QRDeleteListener. show captures the
 * screenshot before the framework runs onCreate and onStart. onCreate builds the views and wires
 * both buttons. onStart then stretches the window and applies the blur to it.
 */
package com.valremex.plantidentifierapp22.qrcodereader.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.valremex.plantidentifierapp22.qrcodereader.databinding.QrDialogDeleteBinding
import com.valremex.plantidentifierapp22.qrcodereader.listeners.QRDeleteListener
import com.valremex.plantidentifierapp22.utils.MymBlurUtils
import com.valremex.plantidentifierapp22.utils.R

class QRDeleteDialog(
    private val activity: Activity,
    private val title: String,
    private val message: String,
    private val deleteListener: QRDeleteListener
) : Dialog(activity, R.style.FullScreenDialogStyle) {

    private var binding: QrDialogDeleteBinding? = null

    private fun init() {

        binding = QrDialogDeleteBinding.inflate(LayoutInflater.from(context))
        setContentView(binding!!.root)

        binding?.titleTextview?.text = title
        binding?.messageTextview?.text = message

        // Each button calls the listener before dismissing, so the listener runs while the dialog
        // is still showing; both paths close the dialog after reporting.
        binding?.cancelButton?.setOnScaleClickListener("qr_delete_cancel") {
            /*Cancel Listener*/
            deleteListener.closed()
            dismiss()
        }

        binding?.deleteButton?.setOnScaleClickListener("qr_delete") {
            /*Delete Listener*/
            deleteListener.deleted()
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // The full-screen, transparent window lets the blurred backdrop fill the area around
            // the centred content instead of the style's own window background.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)

            /*Blur Background*/
            MymBlurUtils.setBlurBackground(activity, window, android.R.color.black, 100)
        }
    }

    override fun show() {
        /*It's Required to blur the background for dialog*/
        MymBlurUtils.setWindowTakeScreenShot(activity)
        super.show()
    }

}
