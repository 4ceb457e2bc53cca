/*
 * Launch-screen activity that fills the hooks of BaseStartActivity. It supplies the visual design,
 * the interstitial adapter and its keys, revenue listeners that forward to
 * AppUtils.sendCpmEventNew, the main and tutorial activity classes, the subscription helper and
 * AdMost setup. Each property is a getter that builds a new object on every read. It supplies no
 * native loader and leaves loadNative and runCodeInStart with empty bodies.
 */
package com.valremex.plantidentifierapp22.activities

import admost.sdk.base.AdMost

import android.annotation.SuppressLint

import com.valremex.plantidentifierapp22.MyApplication
import com.valremex.plantidentifierapp22.admost.AdMostIntersAdapter
import com.valremex.plantidentifierapp22.admost.AdMostUtils
import com.valremex.plantidentifierapp22.core.Adapter
import com.valremex.plantidentifierapp22.core.BaseSubsHelper
import com.valremex.plantidentifierapp22.core.NativeLoader
import com.valremex.plantidentifierapp22.core.RevenueListener
import com.valremex.plantidentifierapp22.core.activities.BaseStartActivity
import com.valremex.plantidentifierapp22.core.configurations.StartDesignConfiguration
import com.valremex.plantidentifierapp22.design.Fonts
import com.valremex.plantidentifierapp22.utilities.AppUtils

/**
 * Suppresses the lint check that flags activities acting as a custom splash screen.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity: BaseStartActivity() {
    override val design: StartDesignConfiguration get() {
        // The Fonts arguments are the regular, medium and bold faces, in that order.
        return StartDesignConfiguration(this)
            .setBackgroundDrawable(com.valremex.plantidentifierapp22.R.drawable.splash_bg).setAppNameColor(android.R.color.white)
            .setAppNameAllCaps(true)
            .setLoadingTextColor(android.R.color.white)
            .setFonts(Fonts(com.valremex.plantidentifierapp22.utils.R.font.base_font_regular,
                com.valremex.plantidentifierapp22.utils.R.font.base_font_medium,
                com.valremex.plantidentifierapp22.utils.R.font.base_font_bold))
    }

    override val intersAdapter: Adapter get() {
        // Follows the same adapter pattern as onboarding, but with the app-open enable key and the
        // app-open zone key.
        return AdMostIntersAdapter("app_open_start_enable").withRemoteConfigId("admost_app_id", "app_open_inters_zone_id")
    }

    override val intersRevenueListener: RevenueListener get() {
        return object : RevenueListener {
            override fun revenue(revenue: Double?) {
                AppUtils.sendCpmEventNew(this@SplashActivity, revenue)
            }
        }
    }

    override val mainActivity: Class<MainActivity> get() {
        return MainActivity::class.java
    }

    override val nativeLoader: NativeLoader<*>? get() {
        return null
    }

    override val nativeRevenueListener: RevenueListener get() {
        return object : RevenueListener {
            override fun revenue(revenue: Double?) {
                AppUtils.sendCpmEventNew(this@SplashActivity, revenue)
            }
        }
    }

    override val subscriptionHelper: BaseSubsHelper? get() {
        // Yields null when MyApplication.instance is null, which the nullable property type
        // allows.
        return MyApplication.instance?.getSubsHelper()
    }

    override val tutorialActivity: Class<OnboardingActivity> get() {
        return OnboardingActivity::class.java
    }

    override fun initAdMost(runnable: Runnable) {
        // Passes the base class's runnable on to AdMostUtils together with the app-id
        // remote-config key.
        AdMostUtils.initAdMost(this, "admost_app_id", runnable)
    }

    override fun loadNative(nativeLoader: NativeLoader<*>?) {

    }

    override fun runCodeInStart() {

    }

    override fun setAdMostCanRequestAds(canRequestAds: Boolean) {
        // Forwards the flag from the base class to the AdMost singleton.
        AdMost.getInstance().setCanRequestAds(canRequestAds)
    }
}
