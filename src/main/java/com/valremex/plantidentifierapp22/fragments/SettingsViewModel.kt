/*
 * Exposes a fixed string as read-only LiveData, set once when the view model is created.
 */
package com.valremex.plantidentifierapp22.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SettingsViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is slideshow Fragment"
    }

    val text: LiveData<String> = _text
}
