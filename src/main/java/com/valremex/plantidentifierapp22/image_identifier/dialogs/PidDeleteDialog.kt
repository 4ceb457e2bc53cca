/*
 * Shows a full-screen dialog that asks the user to confirm a deletion, with a title, a message and
 * two buttons, and reports the choice to a PidDeleteListener. The constructor only stores values.
 * The view is built in onCreate and the window is styled in onStart. show runs a MymBlurUtils step
 * before the dialog appears. Each button calls its listener method first and then dismisses, so
 * the listener runs while the dialog is still on screen.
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
import com.valremex.plantidentifierapp22.image_identifier.databinding.PidFragmentDialogDeleteBinding
import com.valremex.plantidentifierapp22.image_identifier.listeners.PidDeleteListener
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants
import com.valremex.plantidentifierapp22.utils.MymBlurUtils
import com.valremex.plantidentifierapp22.utils.R

class PidDeleteDialog(
    private val activity: Activity,
    private val identifierType: PidConstants.IDENTIFIER_TYPE,
    private val title: String,
    private val message: String,
    private val deleteListener: PidDeleteListener
) : Dialog(activity, R.style.FullScreenDialogStyle) {
    /**
     * Stays null until onCreate runs init, which is why every access uses safe calls.
     */
    private var binding: PidFragmentDialogDeleteBinding? = null

    private fun init() {
        binding = PidFragmentDialogDeleteBinding.inflate(LayoutInflater.from(context))
        binding?.root?.let { setContentView(it) }

        binding?.titleTextview?.text = title
        binding?.messageTextview?.text = message

        // The tag is the lowercased identifierType plus a fixed suffix.
        binding?.cancelButton?.setOnScaleClickListener(identifierType.name.lowercase() + "_delete_cancel") {
            deleteListener.closed()
            dismiss()
        }

        binding?.deleteButton?.setOnScaleClickListener(identifierType.name.lowercase() + "_delete") {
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
        // MATCH_PARENT in both directions and a transparent background make the window span the
        // screen, so the blur set below fills everything around the centered content.
        val window = this.window
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)

            MymBlurUtils.setBlurBackground(activity, this.window, android.R.color.black, 100)
        }
    }

    override fun show() {
        // Called before super.show(), so MymBlurUtils works with the activity while this dialog is
        // not yet showing; onStart later passes the same activity to setBlurBackground.
        MymBlurUtils.setWindowTakeScreenShot(activity)
        super.show()
    }
}
