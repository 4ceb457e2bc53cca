/*
 * Moves images between bitmaps and MediaStore: it reads a bitmap from a content URI string,
 * inserts a bitmap through the legacy insertImage call, and saves a JPEG into a Pictures
 * subfolder. saveImage builds the metadata with contentValues, inserts a MediaStore row, streams
 * the JPEG into it through saveImageToStream, and on Android Q and later clears the pending flag
 * only after the bytes have been written.
 */
package com.valremex.plantidentifierapp22.apputils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream
import java.util.Calendar

class AppFileUtils {

    companion object {
        /**
         * DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, so only the first is
         * divided by 1000; for example, 5500 ms gives 5.
         */
        private fun contentValues(): ContentValues {
            val time = System.currentTimeMillis()
            return ContentValues().apply {
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.DATE_ADDED, time / 1000)
                put(MediaStore.Images.Media.DATE_TAKEN, time)
            }
        }

        private fun saveImageToStream(bitmap: Bitmap, outputStream: OutputStream?) {
            outputStream?.let {
                try {
                    // Quality 100 is the highest JPEG setting. The stream is closed here, so
                    // callers must not reuse it, and any failure is only printed, so saveImage
                    // still returns its URI.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    it.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        /**
         * Returns null when the context or string is null, when openInputStream yields null, or
         * when the stream cannot be opened, which is printed. Any other exception propagates to
         * the caller.
         */
        fun getBitmapFromUriString(context: Context?, uriString:String?):Bitmap?{
            context?:return null
            uriString?:return null
            var bitmap:Bitmap? = null
            val photoUri = Uri.parse(uriString)
            try {
                bitmap = context.contentResolver.openInputStream(photoUri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            return bitmap
        }


        /**
         * Returns a URI only on API 29 (Q) and lower, where the insertImage call is used; on newer
         * versions it always returns null.
         */
        fun getImageUri(context: Context, image: Bitmap): Uri? {
            val bytes = ByteArrayOutputStream()
            image.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val path = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.insertImage(context.contentResolver, image, "Title", null)
            } else null

            return path?.let { Uri.parse(it) }
        }


        @Throws(FileNotFoundException::class)
        fun saveImage(
            bitmap: Bitmap,
            context: Context,
            folderName: String,
            fileName: String
        ): Uri? {
            // The pending flag set for Q and later must be cleared in the update below, after
            // writing.
            val contentValues = contentValues()
            val relativePath = Environment.DIRECTORY_PICTURES + File.separator + folderName

            // Scoped storage: write into the folder and keep the entry hidden until the image is written
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
                contentValues.put(MediaStore.Images.Media.IS_PENDING, true)
            }

            // Appending the string form of the current time keeps display names distinct across
            // saves made at different moments.
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME,
                "$fileName${Calendar.getInstance().time}")

            // If insert returns null, no bytes are written and null is returned.
            val uri =
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                saveImageToStream(bitmap, context.contentResolver.openOutputStream(it))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Reuses the same ContentValues with IS_PENDING flipped, so the update
                    // re-sends the path, name and dates along with it.
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
                    context.contentResolver.update(it, contentValues, null, null)
                }
            }

            return uri
        }
    }
}
