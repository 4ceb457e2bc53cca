/*
 * Turns a content or file Uri string into a bitmap for the classifier, reading it through the
 * app's ContentResolver.
 */
package com.valremex.plantidentifierapp22.tensor_lite.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

class MYMTensorFlowUtil {

    /**
     * Decodes the image behind the Uri as a software ARGB_8888 bitmap, as the model input needs.
     * Returns null when it can't be opened or decoded.
     */
    fun getBitmapFromUriString(context: Context, uriString: String): Bitmap? {
        val options = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 }
        return try {
            // A provider that returns no stream gives null through the safe call. use closes the
            // stream whether decoding succeeds or throws.
            context.contentResolver.openInputStream(Uri.parse(uriString))?.use {
                BitmapFactory.decodeStream(it, null, options)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
