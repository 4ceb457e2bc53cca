/*
 * Exposes a fixed greeting string to the home screen as read-only LiveData, set once when created.
 */
package com.valremex.plantidentifierapp22.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }

    val text: LiveData<String> = _text
}
