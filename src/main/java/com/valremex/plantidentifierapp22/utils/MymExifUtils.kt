package com.valremex.plantidentifierapp22.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

object MymExifUtils {
    const val TAG: String = "AdmExifUtils"

    /**
     * Returns 0 when no Exif can be read and -1 when the orientation tag is absent. Both values
     * fall to the unchanged-bitmap branch in rotateBitmapImp.
     */
    private fun getOrientation(context: Context, file: File?, uri: Uri?): Int {
        var orientation = 0
        var exifInterface: ExifInterface? = null
        try {
            if (file != null) {
                // A file takes precedence over a uri when both are given.
                exifInterface = ExifInterface(file.absolutePath)
            } else if (uri != null) {
                // If this returns null, the !! throws a NullPointerException, which the
                // IOException catch does not handle.
                exifInterface = context.contentResolver.openInputStream(uri)!!.use { ExifInterface(it) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.i(TAG, "failed while getting path ==>" + e.message)
        }
        if (exifInterface != null) {
            orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                -1
            )
            Log.i(TAG, "bitmap orientation ===>> $orientation")
        } else {
            Log.i(TAG, "Exif is null. check your path or uri")
        }
        return orientation
    }

    /**
     * @param context      context to be interacted with
     * @param file  file to be interacted with, given preference
     * @param filePath     path of the file to be interacted with
     * @param imageUri     Image uri to be interacted with, used when no file is given
     * @param bitmap       original bitmap that to be rotated
     * @param rotationDegree Rotation used when no file, path or uri is given.
     * @return rotated bitmap. Input bitmap will be returned if orientation is not found
     */
    private fun rotateBitmapImp(
        context: Context,
        file: File?,
        filePath: String?,
        imageUri: Uri?,
        bitmap: Bitmap,
        rotationDegree: Int
    ): Bitmap {
        var imageOrientation = 0
        //manually sets orientation
        if (file == null && filePath == null && imageUri == null) {
            // If rotationDegree is 90, -1 or -90, the else branch gives ORIENTATION_ROTATE_90 and
            // the bitmap is turned 90°. For -270 the result is -90°, and for -180 it is 180°.
            when (rotationDegree) {
                -270 -> imageOrientation = ExifInterface.ORIENTATION_ROTATE_270
                -180 -> imageOrientation = ExifInterface.ORIENTATION_ROTATE_180
                // -6 matches no orientation, so a rotation of 0 returns the bitmap as it is
                0 -> imageOrientation = -6
                else -> imageOrientation = ExifInterface.ORIENTATION_ROTATE_90
            }
        } else {
            //automatically finds the orientation
            imageOrientation = getOrientation(context, file, imageUri)
        }
        //find matrix for rotation using orientation
        val matrix = Matrix()
        // Each Exif orientation maps to the matrix that undoes it. Any value not listed here
        // returns the input bitmap unchanged.
        when (imageOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            // A rotation of -90° is the same as 270° clockwise.
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                // Rotating 180° and then mirroring horizontally gives a vertical flip.
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_TRANSPOSE -> {
                // The rotation is applied first and the mirror after it. Swapping the two steps
                // would give the transverse result instead.
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }

            else -> return bitmap
        }
        //create rotated bitmap
        try {
            // The output takes its size from the matrix, so a 4000x3000 source rotated 90° becomes
            // 3000x4000. The input bitmap is not recycled here.
            return Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height,
                matrix, true
            )
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Log.i(
                TAG, "there is a problem with bitmap ==>" +
                        e.message
            )

            // On OutOfMemoryError the original comes back, so callers cannot tell this case from
            // having no orientation.
            return bitmap
        }
    }

    /**
     * @param context      context to be interacted with
     * @param file  file to be interacted with
     * @return rotated bitmap. Input bitmap will be returned if orientation is not found, null if
     * the file can't be decoded
     */
    fun rotateBitmap(context: Context, file: File): Bitmap? {
        // decodeFile returns null if the file cannot be decoded.
        val original = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        //calls imp method
        return rotateBitmapImp(
            context,
            file,
            file.absolutePath,
            null,
            original,
            -1
        )
    }

    /**
     * @param context      context to be interacted with
     * @param filePath     path of the file to be interacted with
     * @return rotated bitmap. Input bitmap will be returned if orientation is not found, null if
     * the file can't be decoded
     */
    @JvmStatic
    fun rotateBitmap(context: Context, filePath: String?): Bitmap? {
        val original = BitmapFactory.decodeFile(filePath) ?: return null
        val file: File? = if (filePath != null) {
            File(filePath)
        } else {
            // A null path decodes to no bitmap, so null has already been returned above.
            null
        }
        //calls imp method
        return rotateBitmapImp(context, file, filePath, null, original, -1)
    }

    /**
     * @param context      context to be interacted with
     * @param uriPath     uri of the image to be interacted with
     * @return rotated bitmap. Input bitmap will be returned if orientation is not found, null if
     * the image can't be decoded
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun rotateBitmap(context: Context, uriPath: Uri?): Bitmap? {
        // A null uri makes the !! throw. The declared FileNotFoundException comes from
        // openInputStream.
        val original = context.contentResolver.openInputStream(uriPath!!)?.use { BitmapFactory.decodeStream(it) } ?: return null
        //calls imp method
        return rotateBitmapImp(context, null, null, uriPath, original, -1)
    }

    /**
     * @param context      context to be interacted with
     * @param bitmap       source bitmap that to be rotated
     * @param rotationDegree rotation to apply to the bitmap
     * @return rotated bitmap. Input bitmap will be returned if orientation is not found
     */
    fun rotateBitmap(context: Context, bitmap: Bitmap, rotationDegree: Int): Bitmap {   //calls imp method
        // Because no source is given, rotationDegree alone picks the rotation. See the mapping in
        // rotateBitmapImp.
        return rotateBitmapImp(context, null, null, null, bitmap, rotationDegree)
    }
}
