/*
 * Callbacks through which a recognition run reports loading, its recognition list, cancellation or
 * an exception.
 */
package com.valremex.plantidentifierapp22.tensor_lite.listeners

import com.valremex.plantidentifierapp22.tensor_lite.model.MYMTensorFlowRecognition

interface MYMTensorFlowCallback {

    fun onSuccess(recognitionList: List<MYMTensorFlowRecognition>)

    fun onLoading()

    fun onCancel()

    fun onFailure(e: Exception)
}
