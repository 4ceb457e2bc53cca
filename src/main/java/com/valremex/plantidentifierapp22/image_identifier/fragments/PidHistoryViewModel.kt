/*
 * Keeps a list of PidHistory entries in LiveData. setHistoryList assigns value directly, so it
 * must run on the main thread.
 */
package com.valremex.plantidentifierapp22.image_identifier.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valremex.plantidentifierapp22.image_identifier.models.PidHistory

class PidHistoryViewModel : ViewModel() {

    private val _historyList = MutableLiveData<List<PidHistory>>()
    val historyList : MutableLiveData<List<PidHistory>>
        get() = _historyList


    fun setHistoryList(historyListValue: List<PidHistory>){
        _historyList.value = historyListValue
    }


    fun currentHistoryList(): List<PidHistory> {
        // Returns an empty list until a list has been set, so callers never get null.
        return historyList.value ?: ArrayList()
    }

}
