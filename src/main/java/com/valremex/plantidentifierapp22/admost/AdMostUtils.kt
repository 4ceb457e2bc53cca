/*
 * Starts the AdMost SDK on demand and lets the caller continue once AdMost is ready or has failed,
 * so a failed init never blocks the ad flow.
 */
package com.valremex.plantidentifierapp22.admost

import admost.sdk.base.AdMost
import admost.sdk.base.AdMostConfiguration
import admost.sdk.listener.AdMostInitListener
import android.app.Activity
import android.util.Log
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper

object AdMostUtils {
    private const val TAG = "MYM_AdMostUtils"

    /**
     * Starts AdMost with the app id read from remote config under appIdKey; once it is up, remote values
     * are read through AdMost's remote config (AdmostRemoteConfig). The runnable runs once
     * the init is over, whether it completed or failed, and at once when AdMost is already up.
     */
    @JvmStatic
    fun initAdMost(activity: Activity, appIdKey: String, runnable: Runnable) {
        // When AdMost is already up, it is not started again and the installed remote config is
        // not replaced again.
        if (AdMost.getInstance().isInitCompleted) {
            runnable.run()
            return
        }
        val appId = RemoteConfigHelper.configs.getString(appIdKey)
        AdMost.getInstance().init(
            AdMostConfiguration.Builder(activity, appId).build(),
            object : AdMostInitListener {
                override fun onInitCompleted() {
                    Log.d(TAG, "AdMost init completed")
                    // Replaced only on success, so after a failed init the values keep coming from
                    // the installed defaults.
                    RemoteConfigHelper.configs = AdmostRemoteConfig()
                    runnable.run()
                }

                override fun onInitFailed(errorCode: Int) {
                    Log.e(TAG, "AdMost init failed: $errorCode")
                    runnable.run()
                }
            })
    }
}
