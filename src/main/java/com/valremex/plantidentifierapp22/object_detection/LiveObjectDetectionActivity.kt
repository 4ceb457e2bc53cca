package com.valremex.plantidentifierapp22.object_detection

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import java.io.File

/**
 * Camera screen: the device's camera app takes the picture into a file of this app, and the photo's
 * Uri goes back to the caller in the extra "imageUri". A cancelled shot returns no extra.
 */
class LiveObjectDetectionActivity : ComponentActivity() {
    private var photoUri: Uri? = null

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val uri = photoUri
        if (saved && uri != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra("imageUri", uri))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoUri = savedInstanceState?.getString(PHOTO_URI_KEY)?.let { Uri.parse(it) }
        if (savedInstanceState != null) return
        val dir = File(filesDir, "photos").apply { mkdirs() }
        val file = File(dir, "photo_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        photoUri = uri
        try {
            takePicture.launch(uri)
        } catch (e: ActivityNotFoundException) {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PHOTO_URI_KEY, photoUri?.toString())
    }

    companion object {
        private const val PHOTO_URI_KEY = "photo_uri"
    }
}
