/*
 * Three callbacks for a photo source dialog: camera, gallery, or closed.
 */
package com.valremex.plantidentifierapp22.image_identifier.listeners

interface PidSelectPhotoDialogListener {
    fun selectCamera()
    fun selectGallery()
    fun closed()
}
