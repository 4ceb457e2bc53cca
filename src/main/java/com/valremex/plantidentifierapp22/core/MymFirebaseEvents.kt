/*
 * Logs ad events through MymFirebaseEventUtils with their elapsed time and an optional cpm.
 */
package com.valremex.plantidentifierapp22.core

import android.content.Context
import android.os.Bundle
import com.valremex.plantidentifierapp22.utils.MymFirebaseEventUtils

/**
 * Ad analytics events: each is logged under its lower-case name with the time in ms it took and,
 * when known, the cpm.
 */
object MymFirebaseEvents {

    enum class AllEvents {
        AD_LOADED_INTERS, AD_ERROR_INTERS, AD_DISPLAYED_INTERS,
        AD_LOADED_APP_OPEN_START, AD_ERROR_APP_OPEN_START, AD_DISPLAYED_APP_OPEN_START,
        AD_LOADED_APP_OPEN_ONRESUME, AD_ERROR_APP_OPEN_ONRESUME, AD_DISPLAYED_APP_OPEN_ONRESUME,
        AD_LOADED_NATIVE, AD_ERROR_NATIVE, AD_SHOWED_NATIVE,
        AD_LOADED_BANNER, AD_ERROR_BANNER
    }

    @JvmStatic
    fun sendEvent(context: Context?, event: AllEvents?, time: Long, cpm: Double) {
        // A null context or event logs nothing.
        if (context == null || event == null) return
        val params = Bundle()
        params.putLong("time", time)
        // A negative cpm, such as the -1 callers pass when it is unknown, leaves cpm out of the
        // event.
        if (cpm >= 0) params.putDouble("cpm", cpm)
        // For example, AD_LOADED_INTERS is logged as "ad_loaded_inters".
        MymFirebaseEventUtils.sendEvent(context, event.name.lowercase(), params)
    }
}
