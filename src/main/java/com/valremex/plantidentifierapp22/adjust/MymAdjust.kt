/*
 * Wraps the Adjust SDK. init builds one AdjustConfig from a string-resource app token, starts the
 * SDK, registers callbacks that forward activity resume and pause, and passes the push token.
 * event and eventNew then send tracked events whose tokens also come from string resources. The
 * config is kept in this object so other code can read it through config, which stays null until
 * init has run past its context check.
 */
package com.valremex.plantidentifierapp22.adjust

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import androidx.annotation.StringRes
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnAttributionChangedListener
import com.valremex.plantidentifierapp22.core.MymUtils

object MymAdjust {

    private const val ADJUST_TAG = "MYM_Adjust"

    @SuppressLint("StaticFieldLeak")
    private var adjustConfig: AdjustConfig? = null

    val config: AdjustConfig?
        get() = adjustConfig

    fun init(
        app: Application,
        @StringRes adjustAppTokenStringRes: Int,
        pushToken: String?,
        attributionChangedListener: OnAttributionChangedListener?,
    ) {
        if (MymUtils.isContextInvalid(app)) return
        val adjustAppToken = app.getString(adjustAppTokenStringRes)
        // A debuggable build reports to the sandbox environment; any other build reports to
        // production.
        val environment =
            if (0 != app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
                AdjustConfig.ENVIRONMENT_SANDBOX
            } else {
                AdjustConfig.ENVIRONMENT_PRODUCTION
            }

        adjustConfig = AdjustConfig(app, adjustAppToken, environment)
        adjustConfig!!.apply {
            setLogLevel(LogLevel.VERBOSE)
            setUrlStrategy(AdjustConfig.URL_STRATEGY_INDIA)
            setOnAttributionChangedListener(attributionChangedListener)
        }

        Adjust.onCreate(adjustConfig)
        app.registerActivityLifecycleCallbacks(AdjustActivityLifecycleCallbacks())
        Adjust.setPushToken(pushToken, app)

        Log.d(ADJUST_TAG, "Adjust enabled:" + Adjust.isEnabled() + ", AdId: " + Adjust.getAdid())
    }

    /**
     * Shortcut that tags any revenue as USD and sends no order id.
     */
    fun event(
        context: Context,
        @StringRes eventTokenRes: Int,
        revenueUsd: Double? = null,
    ) {
        event(
            context,
            eventTokenRes,
            "USD",
            revenueUsd,
            null,
        )
    }

    fun event(
        context: Context,
        @StringRes eventTokenRes: Int,
        currency: String?,
        revenue: Double?,
        orderId: String?,
    ) {
        if (MymUtils.isContextInvalid(context)) return
        val eventToken = context.getString(eventTokenRes)
        val adjustEvent = AdjustEvent(eventToken)
        // Without revenue the event is sent bare and orderId is dropped, since the order id is set
        // only inside this branch.
        if (revenue != null) {
            adjustEvent.setRevenue(revenue, currency)
            if (orderId != null) {
                adjustEvent.setOrderId(orderId)
            }
        }
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Sends up to two threshold events for one ad revenue value; a null revenue sends nothing.
     */
    fun eventNew(
        context: Context,
        revenue: Double?,
        cpm5eventId: Int,
        cpm100eventId: Int,
    ) {
        revenue ?: return
        // Per-impression revenue scaled to a per-thousand (CPM) value
        val cpm = revenue * 1000

        // Example: revenue 0.006 gives a CPM of 6, so only the cpm5 event fires; revenue 0.2 gives
        // 200, so both fire, each carrying the unscaled 0.2 as USD.
        if (cpm >= 5) {
            event(context, cpm5eventId, revenue)
        }

        if (cpm >= 100) {
            event(context, cpm100eventId, revenue)
        }
    }

    /**
     * Forwards only resume and pause to Adjust; the remaining callbacks are left empty.
     */
    private class AdjustActivityLifecycleCallbacks :
        Application.ActivityLifecycleCallbacks {

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

    }

}
