/*
 * Single-method factory that returns a configured AdHelperBuilder for an activity.
 * AdHelperInterstitialAds calls it on every load.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity

interface AdHelperI {
    fun createAdHelperBuilder(activity: Activity): AdHelperBuilder
}
