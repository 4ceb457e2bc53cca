/*
 * Static entry points for Java callers (via @JvmStatic). Calls without a context are dropped, and
 * all others are forwarded.
 */
package com.valremex.plantidentifierapp22.utils

import android.content.Context
import android.os.Bundle

/**
 * Short forms of the Firebase Analytics events, sent through MymFirebaseEventUtils.
 */
object FirebaseUtils {

    @JvmStatic
    fun sendEvent(context: Context?, event: String) {
        if (context == null) return
        MymFirebaseEventUtils.sendEvent(context, event)
    }

    /**
     * Logs an ad impression's revenue (USD) with its CPM; nothing is sent without revenue.
     */
    @JvmStatic
    fun cpmEvent(context: Context?, revenue: Double?) {
        if (context == null || revenue == null) return
        val params = Bundle()
        params.putDouble("value", revenue)
        params.putString("currency", "USD")
        // cpm is the revenue per thousand impressions, so a revenue of 0.0012 is logged with a cpm
        // of 1.2.
        params.putDouble("cpm", revenue * 1000)
        MymFirebaseEventUtils.sendEvent(context, "cpm_event", params)
    }
}
