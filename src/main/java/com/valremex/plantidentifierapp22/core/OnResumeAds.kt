/*
 * Holds at most one process-wide resume listener. setListener replaces it, even with null, and
 * resetOnResume forwards to it or does nothing when none is set.
 */
package com.valremex.plantidentifierapp22.core

import java.io.Serializable

object OnResumeAds : Serializable {
    private var onResumeListener: OnResumeClass.OnResumeListener? = null

    @JvmStatic
    fun setListener(listener: OnResumeClass.OnResumeListener?) {
        this.onResumeListener = listener
    }

    @JvmStatic
    fun resetOnResume() {
        onResumeListener?.resetOnResume()
    }
}
