/*
 * Keeps one built AdHelper per activity class. load builds a new helper through the factory and
 * replaces any earlier helper for that class. show looks up the helper and picks how to display
 * it. Both methods do nothing for an invalid context.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity

class AdHelperInterstitialAds(private val interstitialAds: AdHelperI) :
    InterstitialAds {
    /**
     * Keyed by class, so two instances of the same activity share the most recently loaded helper.
     */
    private val adHelpers: MutableMap<Class<*>, AdHelper>
    override fun load(activity: Activity) {
        if (MymUtils.isContextInvalid(activity)) {
            return
        }
        adHelpers[activity.javaClass] = interstitialAds.createAdHelperBuilder(activity).build()
    }

    override fun show(activity: Activity, thenRun: Runnable?, frequencyKey: String?) {
        if (MymUtils.isContextInvalid(activity)) {
            return
        }
        val helper = adHelpers[activity.javaClass]
        // With no loaded helper, thenRun still runs, so the caller's flow goes on without an ad.
        if (helper == null) {
            if (thenRun != null) {
                thenRun.run()
            }
            return
        }
        // With neither a key nor a callback, showOne() is used. With only a callback,
        // showOne(thenRun) is used. With a key, showOneByTag is used, and thenRun may be null.
        if (frequencyKey == null && thenRun == null) {
            helper.showOne()
        } else if (frequencyKey == null) {
            helper.showOne(thenRun)
        } else {
            helper.showOneByTag(frequencyKey, thenRun)
        }
    }

    init {
        adHelpers = HashMap()
    }
}
