/*
 * Wraps one AdMost interstitial as an AdHelper ad source. init() starts AdMost through
 * AdMostUtils, then replaces any earlier interstitial with a new one for the zone id and asks it
 * to load. The listener turns AdMost callbacks into the base class's loaded(), failed(),
 * impression(), clicked() and closed(), and logs a Firebase event for each load, error and
 * display. loadStart, set in init(), is the base of the elapsed time those events carry. The ecpm
 * kept from onReady prices the impression reported when the ad is shown.
 */
package com.valremex.plantidentifierapp22.admost

import admost.sdk.AdMostInterstitial
import admost.sdk.listener.AdMostAdListener
import android.os.SystemClock
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.Adapter
import com.valremex.plantidentifierapp22.core.MymFirebaseEvents

/**
 * AdMost interstitial; the app id and the zone id are remote config values named by the keys
 * given to withRemoteConfigId.
 */
class AdMostIntersAdapter(enableKey: String) : Adapter("AdMost", enableKey) {

    private var appIdKey = "admost_app_id"
    private var zoneIdKey = "inters_zone_id"
    private var interstitial: AdMostInterstitial? = null
    private var ecpm = 0
    private var loadStart = 0L

    fun withRemoteConfigId(appIdKey: String, zoneIdKey: String): AdMostIntersAdapter {
        this.appIdKey = appIdKey
        this.zoneIdKey = zoneIdKey
        return this
    }

    override fun init() {
        val activity = activity ?: return failed("no activity")
        loadStart = SystemClock.elapsedRealtime()
        AdMostUtils.initAdMost(activity, appIdKey) {
            // On a reload, the earlier interstitial is destroyed before its replacement is made.
            interstitial?.destroy()
            // The zone id is read inside the callback, after a completed init has installed
            // AdMost's remote config, so it comes from there when AdMost is up.
            interstitial = AdMostInterstitial(activity, RemoteConfigHelper.configs.getString(zoneIdKey), listener)
            interstitial?.refreshAd(false)
        }
    }

    override fun isLoaded(): Boolean = interstitial?.isLoaded == true

    override fun show(tag: String?) {
        val ad = interstitial
        // With nothing loaded, failed() runs while the state is SHOWING, so AdHelper closes the
        // request as not displayed.
        if (ad == null || !ad.isLoaded) failed("not loaded") else ad.show(tag)
    }

    private fun event(event: MymFirebaseEvents.AllEvents, cpm: Double = -1.0) {
        // Time is counted from the last init(), so a display event covers loading plus waiting
        // until the ad was shown.
        MymFirebaseEvents.sendEvent(activity, event, SystemClock.elapsedRealtime() - loadStart, cpm)
    }

    private val listener = object : AdMostAdListener {
        override fun onReady(network: String, ecpm: Int) {
            this@AdMostIntersAdapter.ecpm = ecpm
            event(AdmostFirebaseEvents.getIntersLoadedFirebaseEvent(tag))
            loaded()
        }

        override fun onFail(errorCode: Int) {
            event(AdmostFirebaseEvents.getIntersErrorFirebaseEvent(tag))
            failed("AdMost error $errorCode")
        }

        override fun onShown(network: String) {
            // ecpm is in cents per thousand impressions, so one impression earns ecpm / 100000 USD.
            val revenue = if (ecpm > 0) ecpm / 100000.0 else null
            // For example, an ecpm of 250 gives 0.0025 USD per impression and a cpm of 2.5.
            // Without an ecpm, -1 leaves cpm out of the event and the impression revenue is null.
            event(AdmostFirebaseEvents.getIntersDisplayedFirebaseEvent(tag), revenue?.times(1000) ?: -1.0)
            impression(revenue)
        }

        override fun onClicked(network: String) {
            clicked()
        }

        override fun onDismiss(message: String) {
            closed()
        }
    }
}
