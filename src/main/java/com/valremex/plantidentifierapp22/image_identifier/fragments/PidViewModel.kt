/*
 * Holds the chosen identifier type and the water-reminder flag as read-only LiveData backed by
 * private mutable holders. It also holds two plain label lists that are not observable. The
 * setters assign value directly, so they must run on the main thread.
 */
package com.valremex.plantidentifierapp22.image_identifier.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants

class PidViewModel : ViewModel() {
    private val _identifierType = MutableLiveData<PidConstants.IDENTIFIER_TYPE>()
    val identifierType : LiveData<PidConstants.IDENTIFIER_TYPE> = _identifierType

    private val _waterReminder = MutableLiveData<Boolean>()
    val waterReminder: LiveData<Boolean> = _waterReminder
    val plantLabelList = mutableListOf<String>()
    val plantLabelEnglishList = mutableListOf<String>()

    fun setIdentifierType(identifier: PidConstants.IDENTIFIER_TYPE){
        _identifierType.value = identifier
    }

    fun setWaterReminder(value: Boolean) {
        _waterReminder.value = value
    }



}
