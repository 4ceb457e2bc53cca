/*
 * Runs recognition by getting a TFLite model, either through the Firebase ML model downloader or
 * memory-mapped from assets, and passing it with the image and the constructor settings to
 * MYMTensorFlowHelper. Each call reports through the one listener given at construction: onCancel
 * when the model or label name is empty, onLoading before the helper runs, and onFailure when the
 * download fails or a Uri image can't be decoded. The Firebase paths finish inside task listeners,
 * while the asset paths build the interpreter on the calling thread.
 */
package com.valremex.plantidentifierapp22.tensor_lite.manager.impl

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri

import com.google.firebase.ml.modeldownloader.CustomModelDownloadConditions
import com.google.firebase.ml.modeldownloader.DownloadType
import com.google.firebase.ml.modeldownloader.FirebaseModelDownloader
import com.valremex.plantidentifierapp22.tensor_lite.helpers.MYMTensorFlowHelper
import com.valremex.plantidentifierapp22.tensor_lite.listeners.MYMTensorFlowCallback
import com.valremex.plantidentifierapp22.tensor_lite.manager.MYMTensorFlowManager
import com.valremex.plantidentifierapp22.tensor_lite.util.MYMTensorFlowUtil

import java.io.IOException

import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.FileUtil

/**
 * width, height, mean, stdRev and maxResults are passed unchanged to every helper; the defaults
 * are 224 by 224, mean 0, stdRev 255 and maxResults 4.
 */
class MYMTensorFlowManagerImpl(
    private val activity: Activity,
    private val listener: MYMTensorFlowCallback,
    private val width: Int = 224,
    private val height: Int = 224,
    private val mean: Float = 0.0f,
    private val stdRev: Float = 255.0f,
    private val maxResults: Int = 4
) : MYMTensorFlowManager {

    override fun runWithFirebaseModelBitmap(
        bitmap: Bitmap,
        modelName: String,
        labelName: String,
        isRequireWifi: Boolean
    ) {
        // If either name is empty, nothing is downloaded and only onCancel is sent, with no
        // onLoading before it.
        if (modelName.isNotEmpty() && labelName.isNotEmpty()) {
            // isRequireWifi only changes the download conditions; the label name is never
            // downloaded here and goes straight to the helper.
            val conditions = if (isRequireWifi) {
                CustomModelDownloadConditions.Builder().requireWifi().build()
            } else {
                CustomModelDownloadConditions.Builder().build()
            }

            listener.onLoading()

            // LOCAL_MODEL_UPDATE_IN_BACKGROUND returns a model already on the device when there is
            // one and checks for updates in the background; with no local copy, the task waits for
            // the download.
            val model = FirebaseModelDownloader.getInstance()
                .getModel(modelName, DownloadType.LOCAL_MODEL_UPDATE_IN_BACKGROUND, conditions)
            // A Task still calls listeners added after it completes, so a local model that
            // resolves at once is not missed.
            model.addOnSuccessListener {
                MYMTensorFlowHelper(
                    activity, bitmap, labelName, width, height, mean, stdRev, maxResults, listener
                ).runModel(it)
            }

            model.addOnCanceledListener { listener.onCancel() }

            model.addOnFailureListener { listener.onFailure(it) }
        } else {
            listener.onCancel()
        }
    }

    override fun runWithFirebaseModelUri(
        uri: Uri,
        modelName: String,
        labelName: String,
        isRequireWifi: Boolean
    ) {
        if (modelName.isNotEmpty() && labelName.isNotEmpty()) {
            val conditions = if (isRequireWifi) {
                CustomModelDownloadConditions.Builder().requireWifi().build()
            } else {
                CustomModelDownloadConditions.Builder().build()
            }

            listener.onLoading()

            val model = FirebaseModelDownloader.getInstance()
                .getModel(modelName, DownloadType.LOCAL_MODEL_UPDATE_IN_BACKGROUND, conditions)
            // The Uri is decoded only after the model arrives, so a decode failure is reported
            // after onLoading was already sent.
            model.addOnSuccessListener {
                val bitmap = MYMTensorFlowUtil().getBitmapFromUriString(activity, uri.toString())
                if (bitmap != null) {
                    MYMTensorFlowHelper(
                        activity, bitmap, labelName, width, height, mean, stdRev, maxResults, listener
                    ).runModel(it)
                } else {
                    // A null bitmap is reported through onFailure instead of being thrown, because
                    // this code runs inside a task callback.
                    listener.onFailure(IOException("Image can't be decoded: $uri"))
                }
            }

            model.addOnCanceledListener { listener.onCancel() }

            model.addOnFailureListener { listener.onFailure(it) }
        } else {
            listener.onCancel()
        }
    }

    @Throws(IOException::class)
    override fun runWithAssetModelBitmap(
        bitmap: Bitmap,
        assetFilePath: String,
        labelName: String,
        isRequireWifi: Boolean
    ) {
        // loadMappedFile throws IOException for a missing asset before onLoading is sent, so the
        // caller gets a thrown exception and no listener call.
        if (assetFilePath.isNotEmpty() && labelName.isNotEmpty()) {
            val model = FileUtil.loadMappedFile(activity, assetFilePath)
            val interpreter = Interpreter(model)

            listener.onLoading()

            // The helper gets a ready interpreter here, while the Firebase paths pass the
            // downloaded model to runModel instead.
            MYMTensorFlowHelper(
                activity, bitmap, labelName, width, height, mean, stdRev, maxResults, listener
            ).modelInterpreter(interpreter)
        } else {
            listener.onCancel()
        }
    }

    @Throws(IOException::class)
    override fun runWithAssetModelUri(
        uri: Uri,
        assetFilePath: String,
        labelName: String,
        isRequireWifi: Boolean
    ) {
        if (assetFilePath.isNotEmpty() && labelName.isNotEmpty()) {
            val model = FileUtil.loadMappedFile(activity, assetFilePath)
            val interpreter = Interpreter(model)
            // The interpreter is built before decoding, so a bad asset fails first. onLoading and
            // inference happen only for a decodable bitmap; otherwise the interpreter is closed
            // and the failure reported.
            val bitmap = MYMTensorFlowUtil().getBitmapFromUriString(activity, uri.toString())
            if (bitmap != null) {
                listener.onLoading()

                MYMTensorFlowHelper(
                    activity, bitmap, labelName, width, height, mean, stdRev, maxResults, listener
                ).modelInterpreter(interpreter)
            } else {
                // No helper takes this interpreter, so closing it here frees its native resources.
                interpreter.close()
                listener.onFailure(IOException("Image can't be decoded: $uri"))
            }
        } else {
            listener.onCancel()
        }
    }
}
