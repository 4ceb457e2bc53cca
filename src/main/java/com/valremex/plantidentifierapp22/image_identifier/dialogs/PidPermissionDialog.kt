/*
 * Shows a full-screen dialog that explains why a permission is needed and offers "later" and
 * "allow" buttons, reporting the choice to a PidPermissionDialogListener. The layout is inflated
 * and wired in onCreate, onStart stretches the window and applies the blur background, and show
 * runs a MymBlurUtils step with the activity before displaying. Both buttons notify the listener
 * before dismissing, so a listener that requests the permission does so while this dialog is still
 * on screen.
 */
package com.valremex.plantidentifierapp22.image_identifier.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.valremex.plantidentifierapp22.image_identifier.databinding.PidFragmentDialogPermissionBinding
import com.valremex.plantidentifierapp22.image_identifier.listeners.PidPermissionDialogListener
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants
import com.valremex.plantidentifierapp22.utils.MymBlurUtils
import com.valremex.plantidentifierapp22.utils.R

class PidPermissionDialog(
    private val activity: Activity,
    private val identifierType: PidConstants.IDENTIFIER_TYPE,
    private val message: String,
    private val permissionListener: PidPermissionDialogListener
) : Dialog(activity, R.style.FullScreenDialogStyle) {
    /**
     * Set only in init, so it is null before the first onCreate.
     */
    private var binding: PidFragmentDialogPermissionBinding? = null

    private fun init() {
        binding = PidFragmentDialogPermissionBinding.inflate(LayoutInflater.from(context))
        binding?.root?.let { setContentView(it) }

        binding?.messageTextview?.text = message

        // The tags share the lowercased identifierType prefix and differ only in the "_later" and
        // "_allow" suffixes.
        binding?.laterButton?.setOnScaleClickListener(identifierType.name.lowercase() + "_permission_later") {
            permissionListener.later()
            dismiss()
        }

        binding?.allowButton?.setOnScaleClickListener(identifierType.name.lowercase() + "_permission_allow") {
            permissionListener.allowed()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        // Guarded because Dialog.getWindow can return null; in that case no sizing or blur is
        // applied.
        val window = this.window
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)

            MymBlurUtils.setBlurBackground(activity, this.window, android.R.color.black, 100)
        }
    }

    override fun show() {
        // This must precede super.show(); once the dialog is visible, the activity no longer
        // stands alone on screen.
        MymBlurUtils.setWindowTakeScreenShot(activity)
        super.show()
    }
}
