/*
 * Two callbacks for the how-to-take-photo dialog: ok and dismiss.
 */
package com.valremex.plantidentifierapp22.image_identifier.listeners

interface PidHowToTakePhotoDialogListener {
    fun ok()
    fun dismiss()
}
