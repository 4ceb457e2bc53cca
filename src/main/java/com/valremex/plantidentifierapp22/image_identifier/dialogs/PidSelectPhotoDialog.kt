/*
 * Shows a full-screen chooser that lets the user take a photo with the camera or pick one from the
 * gallery, and forwards the choice to a PidSelectPhotoDialogListener. Nothing is inflated until
 * onCreate calls init, which binds the layout and attaches scale-click handlers to both buttons.
 * onStart then makes the window fill the screen over a transparent background and asks
 * MymBlurUtils to blur what lies behind it. show prepares that blur through MymBlurUtils before
 * the window appears. Each handler calls the listener and then dismisses the dialog.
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
import com.valremex.plantidentifierapp22.image_identifier.databinding.PidFragmentDialogSelectPhotoBinding
import com.valremex.plantidentifierapp22.image_identifier.listeners.PidSelectPhotoDialogListener
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants
import com.valremex.plantidentifierapp22.utils.MymBlurUtils
import com.valremex.plantidentifierapp22.utils.R

class PidSelectPhotoDialog(private val activity: Activity,
                           private val identifierType: PidConstants.IDENTIFIER_TYPE,
                           private val selectPhotoListener: PidSelectPhotoDialogListener) : Dialog(activity, R.style.FullScreenDialogStyle) {
    /**
     * Null until init inflates it in onCreate; the safe calls below skip silently if a view is
     * missing from the binding.
     */
    private var binding: PidFragmentDialogSelectPhotoBinding? = null

    private fun init() {
        binding = PidFragmentDialogSelectPhotoBinding.inflate(LayoutInflater.from(context))
        binding?.root?.let { setContentView(it) }

        // The tag prefix is the lowercased identifierType; the suffix tells camera from gallery.
        binding?.cameraButton?.setOnScaleClickListener(
            identifierType.name.lowercase() + "_select_photo_camera"
        ) {
            // Called before dismiss, so code in selectCamera runs while the dialog is still
            // showing.
            selectPhotoListener.selectCamera()
            dismiss()
        }

        binding?.galleryButton?.setOnScaleClickListener(
            identifierType.name.lowercase() + "_select_photo_gallery"
        ) {
            // Called before dismiss, so code in selectGallery runs while the dialog is still
            // showing.
            selectPhotoListener.selectGallery()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        val window = this.window
        if (window != null) {
            window.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)

            // Receives black as the color and 100 as the last argument.
            MymBlurUtils.setBlurBackground(activity, this.window, android.R.color.black, 100)
        }
    }

    override fun show() {
        // Runs before super.show(), so MymBlurUtils handles the activity before this dialog's
        // window is added on top.
        MymBlurUtils.setWindowTakeScreenShot(activity)
        super.show()
    }
}
