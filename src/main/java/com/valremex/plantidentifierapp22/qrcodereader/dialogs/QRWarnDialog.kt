/*
 * Shows a warning dialog sized to its content and anchored to the bottom of the screen, with a
 * single continue button. Pressing the button records in shared preferences that the warning was
 * shown, notifies the QRWarnListener, and closes the dialog.
 */
package com.valremex.plantidentifierapp22.qrcodereader.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.valremex.plantidentifierapp22.qrcodereader.databinding.QrDialogWarnBinding
import com.valremex.plantidentifierapp22.qrcodereader.listeners.QRWarnListener
import com.valremex.plantidentifierapp22.qrcodereader.utilities.QRSharedPrefUtils
import com.valremex.plantidentifierapp22.utils.R

class QRWarnDialog(private val activity: Activity, private val warnListener: QRWarnListener) :
    Dialog(activity, R.style.FullScreenDialogStyle) {

    private var binding: QrDialogWarnBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        binding = QrDialogWarnBinding.inflate(LayoutInflater.from(context))
        setContentView(binding!!.root)

        binding?.continueButton?.setOnScaleClickListener("qr_warn_continue") {
            // The flag is stored before the listener runs, so any code reacting to closed already
            // sees the warning as shown.
            QRSharedPrefUtils.setShowedWarnDialog(true)
            warnListener.closed()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // These are applied in onStart, after the content is set. The size, the bottom
            // position and the backdrop then take effect in place of the dialog style's defaults.
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(com.valremex.plantidentifierapp22.qrcodereader.R.drawable.qr_bg_dialog)
        }
    }

}
