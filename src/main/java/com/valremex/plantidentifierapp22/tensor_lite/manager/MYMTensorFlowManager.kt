/*
 * Declares four ways to run image recognition, with a model fetched through Firebase or a model
 * file from app assets, each taking a bitmap or an image Uri plus a label name.
 */
package com.valremex.plantidentifierapp22.tensor_lite.manager

import android.graphics.Bitmap
import android.net.Uri

import java.io.IOException

interface MYMTensorFlowManager {

    // Fire base model
    fun runWithFirebaseModelBitmap(bitmap: Bitmap, modelName: String, labelName: String, isRequireWifi: Boolean = false)

    fun runWithFirebaseModelUri(uri: Uri, modelName: String, labelName: String, isRequireWifi: Boolean = false)

    // Asset model
    @Throws(IOException::class)
    fun runWithAssetModelBitmap(bitmap: Bitmap, assetFilePath: String, labelName: String, isRequireWifi: Boolean = false)

    /**
     * Only the asset variants declare IOException, since reading the model file can fail; every
     * variant defaults isRequireWifi to false.
     */
    @Throws(IOException::class)
    fun runWithAssetModelUri(uri: Uri, assetFilePath: String, labelName: String, isRequireWifi: Boolean = false)
}
