/*
 * Process-wide holder for the listeners that the latest ModuleAdConfig installed. It forwards load
 * and show calls to them, and loads do nothing while a listener is unset.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity
import android.widget.LinearLayout
import java.io.Serializable

object ModuleAds : Serializable {
    /**
     * Set by ModuleAdConfig constructors; null is accepted and turns the matching calls into
     * no-ops.
     */
    private var listener: ModuleAdConfig.Listener? = null
    private var listenerForNative: ModuleAdConfig.ListenerForNative? = null

    fun loadBottom(act: Activity?, bottomLayout: LinearLayout?) {
        listener?.loadBottom(act, bottomLayout)
    }

    fun loadNative(act: Activity?, layout: LinearLayout?) {
        listenerForNative?.loadNative(act, layout)
    }

    fun loadTop(act: Activity?, topLayout: LinearLayout?) {
        listener?.loadTop(act, topLayout)
    }

    fun setListener(listener: ModuleAdConfig.Listener?) {
        this.listener = listener
    }

    fun setListenerForNative(listener: ModuleAdConfig.ListenerForNative?) {
        listenerForNative = listener
    }

    @JvmOverloads
    fun show(
        act: Activity?,
        freq: String?,
        runnable: Runnable?, 
        tag: String?,
        forceShow: Boolean = false
    ) {
        // With no listener, the runnable runs directly, so a caller waiting for the interstitial
        // to finish still proceeds.
        if (listener != null) {
            listener!!.showModuleAd(act, freq, runnable, tag, forceShow)
        } else {
            runnable?.run()
        }
    }

}
