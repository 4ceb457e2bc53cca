/*
 * Shows an interstitial when the user comes back to a tracked activity, by watching every
 * activity's lifecycle in the application. load() builds the AdHelper with an AdMost interstitial
 * adapter whose ids come from remote config keys, tags it "app_open_ad_resume" and then registers
 * the callbacks. A pause of a tracked activity stores its class name, and a resume of the same
 * class shows the ad once and clears the name. reset() makes the next tracked pause clear the name
 * instead, and destroying an activity of mainActivity's class unregisters the callbacks.
 */
package com.valremex.plantidentifierapp22.admost

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import com.valremex.plantidentifierapp22.core.AdHelper
import com.valremex.plantidentifierapp22.core.AdHelperBuilder
import com.valremex.plantidentifierapp22.core.Adapter

class AdmostOnResume(
    private val mainActivity: Activity,
    private val app: Application,
    private val validClassList: List<String>,
    private val enableKey: String,
    private val admostAppIdKey: String,
    private val intersZoneIdKey: String,
    private val frequencyKey: String,
    private val impressionListener: AdHelper.ImpressionListener?
) {

    private var onResumeInters: AdHelper? = null

    /**
     * Holds the class name recorded at the last tracked pause; null means the next resume must not
     * show an ad.
     */
    private var currentActivityName: String? = null
    /**
     * One-shot flag set by reset() and consumed by the next pause of a tracked activity.
     */
    private var reset = false

    private fun isActivityEquals(activity: Activity?): Boolean {
        return activity != null && (activity.javaClass.name == mainActivity.javaClass.name)
    }

    /**
     * An activity is tracked if its class is the main activity's class or any class name listed in
     * validClassList. The comparison is by class name, so every instance of such a class counts.
     */
    private fun isActivityValid(activity: Activity?): Boolean {
        if (activity != null && (activity.javaClass.name == mainActivity.javaClass.name)) {
            return true
        }
        for (s in validClassList) {
            if (activity != null && (activity.javaClass.name == s)) {
                return true
            }
        }
        return false
    }

    private val LIFECYCLE_CALLBACKS: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        }
        override fun onActivityDestroyed(activity: Activity) {
            if (isActivityEquals(activity)) {
                Log.d("MYM_", "onActivityDestroyed : " + activity.javaClass.name)
                app.unregisterActivityLifecycleCallbacks(this)
            }
        }
        // A pause of an untracked activity clears the name. So going from A to an untracked screen
        // and back to A does not count as a return to A.
        override fun onActivityPaused(activity: Activity) {
            Log.d("MYM_", "onActivityPaused : " + activity.javaClass.name)
            if (isActivityValid(activity)) {
                if (reset) {
                    currentActivityName = null
                    reset = false
                } else  currentActivityName = activity.javaClass.name
            } else {
                currentActivityName = null
            }
            Log.d("MYM_", "onActivityPaused : currentActivityName: $currentActivityName")
        }
        override fun onActivityResumed(activity: Activity) {
            Log.d("MYM_", "onActivityResumed : " + activity.javaClass.name)
            if (isActivityValid(activity)) {
                Log.d("MYM_", "onActivityResumed currentActivityName: $currentActivityName")
                // Example: pausing A and then resuming A shows the ad. Pausing A and then resuming
                // tracked B does not, and B's own later pause overwrites the stored name.
                if (currentActivityName == activity.javaClass.name) {
                    onResumeInters?.showOneByTag(0, frequencyKey)
                    Log.d("MYM_", "on resume inters shown")
                    currentActivityName = null
                }
            }
        }
        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        }
        override fun onActivityStarted(activity: Activity) {
            Log.d("MYM_", "onActivityStarted : " + activity.javaClass.name)
        }
        override fun onActivityStopped(activity: Activity) {
            Log.d("MYM_", "onActivityStopped : " + activity.javaClass.name)
        }
    }

    fun load() {

        onResumeInters = AdHelperBuilder(mainActivity).add(
            AdMostIntersAdapter(enableKey)
                .withRemoteConfigId(
                    admostAppIdKey,
                    intersZoneIdKey
                )
        )
            .impressionListener(object : AdHelper.ImpressionListener {
                override fun impression(
                    order: Int,
                    clz: Class<out Adapter>?,
                    adapterName: String?,
                    revenue: Double?
                ) {
                    impressionListener?.impression(order, clz, adapterName, revenue)
                }
            }).build().setTag("app_open_ad_resume")

        app.registerActivityLifecycleCallbacks(LIFECYCLE_CALLBACKS)
    }

    fun reset() {
        reset = true
    }

    companion object
}
