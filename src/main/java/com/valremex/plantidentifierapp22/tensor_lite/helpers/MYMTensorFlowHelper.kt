/*
 * Classifies one bitmap with a downloaded TensorFlow Lite model and reports the ranked labels to
 * the callback. runModel checks the model file, opens an Interpreter and hands it to
 * modelInterpreter. modelInterpreter loads the labels, builds the input through inputBuffer, runs
 * the model and closes the interpreter on every path. Each exception caught along the way goes to
 * onFailure and ends the run.
 */
package com.valremex.plantidentifierapp22.tensor_lite.helpers

import android.app.Activity
import android.graphics.Bitmap
import com.google.firebase.ml.modeldownloader.CustomModel
import com.valremex.plantidentifierapp22.tensor_lite.listeners.MYMTensorFlowCallback
import com.valremex.plantidentifierapp22.tensor_lite.model.MYMTensorFlowRecognition
import java.io.FileNotFoundException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.FileUtil

/**
 * Runs one image classification: the bitmap, scaled to width x height and normalised as
 * (pixel - mean) / stdRev per RGB channel, goes through the model; each output score is paired
 * with the label of the same line in the asset labelName, and the best maxResults, highest first,
 * go to the listener.
 */
class MYMTensorFlowHelper(
    private val activity: Activity,
    private val bitmap: Bitmap,
    private val labelName: String,
    private val width: Int,
    private val height: Int,
    private val mean: Float,
    private val stdRev: Float,
    private val maxResults: Int,
    private val listener: MYMTensorFlowCallback
) {

    fun runModel(model: CustomModel) {
        val file = model.file
        // A CustomModel that has not been downloaded to the device has no file. This is reported
        // as a failure instead of opening an interpreter.
        if (file == null) {
            listener.onFailure(FileNotFoundException("model file missing"))
            return
        }
        val interpreter = try {
            Interpreter(file)
        } catch (e: Exception) {
            listener.onFailure(e)
            return
        }
        modelInterpreter(interpreter)
    }

    fun modelInterpreter(interpreter: Interpreter) {
        val recognitions = try {
            val labels = FileUtil.loadLabels(activity, labelName)
            // The output is one row with one score per label, and label line i is paired with
            // output index i. The labels asset must therefore list the model's classes in the
            // model's order.
            val output = Array(1) { FloatArray(labels.size) }
            interpreter.run(inputBuffer(), output)
            labels.indices.map { MYMTensorFlowRecognition(labels[it], output[0][it]) }
                .sortedByDescending { it.score }
                .take(maxResults)
        } catch (e: Exception) {
            listener.onFailure(e)
            return
        } finally {
            // The interpreter is closed whether the run succeeds or fails, so each interpreter
            // passed in serves exactly one run.
            interpreter.close()
        }
        // This runs after the finally block, outside the try, so an exception thrown by the
        // listener is never reported as a model failure.
        listener.onSuccess(ArrayList(recognitions))
    }

    private fun inputBuffer(): ByteBuffer {
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        // Each pixel takes three 4-byte floats, so a 224 x 224 input needs 602,112 bytes. Native
        // byte order matches how the interpreter reads floats from a direct buffer.
        val buffer = ByteBuffer.allocateDirect(Float.SIZE_BYTES * 3 * width * height).order(ByteOrder.nativeOrder())
        for (pixel in pixels) {
            // The red, green and blue bytes are taken from the ARGB int, and alpha is dropped.
            // With mean and stdRev both 127.5, a byte of 255 gives 1.0 and a byte of 0 gives -1.0.
            buffer.putFloat(((pixel shr 16 and 0xFF) - mean) / stdRev)
            buffer.putFloat(((pixel shr 8 and 0xFF) - mean) / stdRev)
            buffer.putFloat(((pixel and 0xFF) - mean) / stdRev)
        }
        // Puts the position back to 0 after the writes, so the buffer is read from its first
        // float.
        buffer.rewind()
        return buffer
    }
}
