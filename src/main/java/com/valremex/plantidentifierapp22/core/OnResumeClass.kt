/*
 * Constructing any subclass registers its listener in OnResumeAds, replacing the previous one.
 * resetOnResume therefore notifies the most recently registered listener.
 */
package com.valremex.plantidentifierapp22.core

import java.io.Serializable

abstract class OnResumeClass(onResumeListener: OnResumeListener?) : Serializable {

    init {
        OnResumeAds.setListener(onResumeListener)
    }

    fun resetOnResume() {
        OnResumeAds.resetOnResume()
    }


    interface OnResumeListener : Serializable {
        fun resetOnResume()
    }
}
