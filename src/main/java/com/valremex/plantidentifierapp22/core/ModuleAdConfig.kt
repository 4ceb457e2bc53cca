/*
 * Per-module ad settings that gate each ad slot on a remote-config boolean before delegating to
 * the ModuleAds singleton. Every constructor writes the singleton's shared listeners, so the most
 * recently created config decides how all modules' ads are loaded. Each load or show call checks
 * its enable key from ids or nativeIds. A disabled slot hides its layout; for interstitials, the
 * runnable runs at once.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import java.io.Serializable

abstract class ModuleAdConfig : Serializable {

    private val moduleName: String
    private val nativeIds: ModuleIdsForNative?
    private val ids: ModuleIds?

    @JvmOverloads
    constructor(
        moduleName: String,
        listener: Listener? = null,
        ids: ModuleIds? = null,
        listenerForNative: ListenerForNative? = null,
        nativeIds: ModuleIdsForNative? = null
    ) {
        // The listener parameters default to null, so calling this constructor without them clears
        // listeners set by an earlier config.
        ModuleAds.setListenerForNative(listenerForNative)
        ModuleAds.setListener(listener)
        this.moduleName = moduleName
        this.nativeIds = nativeIds
        this.ids = ids
    }

    constructor(
        moduleName: String,
        listenerForNative: ListenerForNative?,
        nativeIds: ModuleIdsForNative?
    ) {
        // Only the native listener is replaced; the banner and interstitial listener set by an
        // earlier config stays in place.
        ModuleAds.setListenerForNative(listenerForNative)
        this.moduleName = moduleName
        this.nativeIds = nativeIds
        this.ids = null
    }

    fun loadBottom(act: Activity?, bottomLayout: LinearLayout?) {
        val bottomEnableKey = ids?.bottomEnableKey
        // A null key, including when ids itself is null, skips the check and loads anyway; only a
        // present but disabled key hides the layout.
        if (bottomEnableKey != null &&
            !checkEnabled(bottomEnableKey, "BOTTOM")
        ) {
            bottomLayout?.visibility = View.GONE
            return
        }

        ModuleAds.loadBottom(act, bottomLayout)
    }

    fun loadNative(act: Activity?, layout: LinearLayout?) {
        val nativeEnableKey = nativeIds?.nativeEnableKey
        if (nativeEnableKey != null &&
            !checkEnabled(nativeEnableKey, "NATIVE")
        ) {
            layout?.visibility = View.GONE
            return
        }

        ModuleAds.loadNative(act, layout)
    }

    fun loadTop(act: Activity?, topLayout: LinearLayout?) {
        val topEnableKey = ids?.topEnableKey
        if (topEnableKey != null &&
            !checkEnabled(topEnableKey, "TOP")
        ) {
            topLayout?.visibility = View.GONE
            return
        }

        ModuleAds.loadTop(act, topLayout)
    }

    fun show(activity: Activity?, runnable: Runnable?) {
        show(activity, runnable, null, false)
    }

    fun show(activity: Activity?, runnable: Runnable?, freq: String?, forceShow: Boolean) {
        show(activity, runnable, freq, null, forceShow)
    }

    @JvmOverloads
    fun show(
        activity: Activity?, runnable: Runnable?,
        freq: String?, tag: String? = null, forceShow: Boolean = false
    ) {
        // The default tag is built from the module name, e.g. moduleName "scan" gives
        // "m_scan_int"; a non-empty tag replaces it.
        var fixedTag: String? = "m_${moduleName}_int"

        if (!TextUtils.isEmpty(tag)) {
            fixedTag = tag
        }

        val intersEnableKey = ids?.intersEnableKey
        if (intersEnableKey != null &&
            !checkEnabled(intersEnableKey, "INTERS")
        ) {
            // A disabled interstitial still runs the continuation, so the caller does not wait on
            // an ad that never comes.
            runnable?.run()
            return
        }

        ModuleAds.show(activity, freq, runnable, fixedTag, forceShow)
    }

    fun getFrequencyKey(): String? {
        // Requires ids to have been passed to the constructor; ids!! throws NullPointerException
        // otherwise.
        return ids!!.freq
    }

    private fun checkEnabled(key: String, type: String): Boolean {
        // An empty key counts as disabled, so the slot is hidden rather than shown.
        if (TextUtils.isEmpty(key))
            return false
        if (!RemoteConfigHelper.getConfigs().getBoolean(key)) {
            Log.w("MyM_$type", "$key false, display:no")
            return false
        }
        return true
    }

    /**
     * Receives the banner and interstitial calls that ModuleAds forwards once a slot passes its
     * check.
     */
    interface Listener : Serializable {
        fun showModuleAd(
            activity: Activity?, freq: String?, runnable: Runnable?, tag: String?, forceShow: Boolean
        )

        fun loadBottom(activity: Activity?, layout: LinearLayout?)

        fun loadTop(activity: Activity?, layout: LinearLayout?)

    }

    interface ListenerForNative : Serializable {
        fun loadNative(activity: Activity?, layout: LinearLayout?)
    }
}
