/*
 * Sets up the app's process-wide services once, when the process starts: a private preferences
 * file, remote config defaults, launcher and periodic notifications, the rating popup, the image
 * identifier, the QR reader, the other-apps screen, the paywall on resume, and then OneSignal and
 * Adjust. Two pieces of state are shared: the static instance, and the subscription helper, which
 * is built lazily by getSubsHelper and handed to both the image identifier and the paywall helper.
 * OneSignal must be set up before Adjust, because Adjust is given the push token that OneSignal
 * reports.
 */
package com.valremex.plantidentifierapp22

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.valremex.plantidentifierapp22.activities.OnboardingActivity
import com.valremex.plantidentifierapp22.activities.SplashActivity
import com.valremex.plantidentifierapp22.adjust.MymAdjust
import com.valremex.plantidentifierapp22.config.RemoteConfigApp
import com.valremex.plantidentifierapp22.core.othersapps.GroupType
import com.valremex.plantidentifierapp22.core.othersapps.MymOurAppsManager
import com.valremex.plantidentifierapp22.image_identifier.ImageIdentifierApp
import com.valremex.plantidentifierapp22.launchernotification.LNItem
import com.valremex.plantidentifierapp22.launchernotification.MymLauncherNotification
import com.valremex.plantidentifierapp22.periodicnotification.PeriodicNotificationApp
import com.valremex.plantidentifierapp22.popuprate.RateApp
import com.valremex.plantidentifierapp22.purchase.PaywallOnResumeHelper
import com.valremex.plantidentifierapp22.purchase.SubscriptionDesignConfiguration
import com.valremex.plantidentifierapp22.purchase.SubscriptionHelper
import com.valremex.plantidentifierapp22.qrcodereader.QRCodeReaderApp
import com.valremex.plantidentifierapp22.utilities.RemoteUtils
import com.onesignal.OneSignal

class MyApplication : MultiDexApplication() {

    /**
     * Stays null until onCreate runs, then holds the private "settings_name" preferences file.
     */
    var settings: SharedPreferences? = null
    /**
     * Cache for getSubsHelper; it is created on first use, not in onCreate directly.
     */
    private var subsHelper: SubscriptionHelper? = null

    /**
     * MultiDex.install runs right after super so that the secondary dex files can be loaded before
     * onCreate or any other app code runs.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    companion object{
        /**
         * Is null until onCreate has run; the private setter means only this class can assign it.
         */
        var instance: MyApplication? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first, so anything built below that reaches MyApplication.instance already sees
        // this object.
        instance = this

        settings = getSharedPreferences("settings_name", Context.MODE_PRIVATE)

        RemoteConfigApp
            .Builder(RemoteUtils.getDefaults())
            .build()

        MymLauncherNotification
            .Builder(this)
            .iconSmall(R.drawable.small_icon)
            .launcherItems(createLauncherItems())
            .build()
        // The click intent opens SplashActivity with "notification_clicked" set to true, so the
        // splash can tell a notification launch apart from a normal start.
        PeriodicNotificationApp
            .Builder(this)
            .iconSmall(R.drawable.small_icon)
            .onClick(Intent(this, SplashActivity::class.java).putExtra("notification_clicked", true))
            .build()

        RateApp
            .Builder(this)
            .setSubmitBgColor(R.color.rate_submit_bg, R.color.rate_submit_bg)
            .setBlurColor(android.R.color.black, 100)
            .build()

        // This first getSubsHelper call creates the helper; the PaywallOnResumeHelper below
        // receives the same cached instance.
        ImageIdentifierApp
            .Builder(this)
            .setSubsHelper(getSubsHelper())
            .build()

        QRCodeReaderApp
            .Builder(this)
            .setRevenueSdkKeyId(R.string.revenue_sdk_key)
            .build()

        // A chain of setters on the manager with no build call; each setter only configures it.
        MymOurAppsManager
            .setContext(this)
            .setGroupType(GroupType.APPWEST)
            .setBackground(R.color.white)
            .setToolbarColor(R.color.black)


        // No paywall is shown on resume of these activities
        PaywallOnResumeHelper(this, listOf(SplashActivity::class.java,OnboardingActivity::class.java))
            .setSubsHelper(getSubsHelper())

        // One signal
        initOneSignal()
        // Adjust
        initAdjust()
    }

    /**
     * Builds four entries in a fixed order (QR code, plant, health, tree); each one opens
     * SplashActivity with a "menu_id" extra holding the id of the screen to open.
     */
    private fun createLauncherItems(): List<LNItem> {
        val launcherItems = ArrayList<LNItem>()

        val qrItem = Intent(applicationContext, SplashActivity::class.java)
        qrItem.putExtra("menu_id", R.id.action_qr_code)
        launcherItems.add(LNItem(R.string.ln_qr_code, R.drawable.ln_ic_qr_code, qrItem))

        val plantItem = Intent(applicationContext, SplashActivity::class.java)
        plantItem.putExtra("menu_id", R.id.plant_identifier_layout)
        launcherItems.add(LNItem(R.string.ln_plant, R.drawable.ln_ic_plant, plantItem))

        val healthItem = Intent(applicationContext, SplashActivity::class.java)
        healthItem.putExtra("menu_id", R.id.plant_disease_layout)
        launcherItems.add(LNItem(R.string.ln_health, R.drawable.ln_ic_health, healthItem))

        val treeItem = Intent(applicationContext, SplashActivity::class.java)
        treeItem.putExtra("menu_id", R.id.tree_identifier_layout)
        launcherItems.add(LNItem(R.string.ln_tree, R.drawable.ln_ic_tree, treeItem))

        return launcherItems
    }

    /**
     * Lazy getter that builds the helper on the first call and then returns that same instance on
     * every later call; it is not synchronized, so it relies on being called from the main thread.
     */
    fun getSubsHelper(): SubscriptionHelper? {
        if (subsHelper == null) {
            subsHelper = SubscriptionHelper(this, R.string.revenue_sdk_key)
                .setDialogDesign(getSubscriptionDialogDesign())
        }
        return subsHelper
    }

    private fun getSubscriptionDialogDesign(): SubscriptionDesignConfiguration {
        return SubscriptionDesignConfiguration(this)
            .setCloseIconRes(R.drawable.pay_close_ic)
            .setFeatureTexts(
                R.string.sub_description_1,
                R.string.sub_description_2,
                R.string.sub_description_3,
                R.string.sub_description_4,
                R.string.sub_description_5,
                R.string.sub_description_6,
                R.string.sub_description_7
            )
            .setFeatureTextColorRes(android.R.color.white)
            .setFeatureTextSizeInDp(12)
            .setFeatureTextFont(com.valremex.plantidentifierapp22.utils.R.font.base_font_regular)
            .setButtonColorRes(R.color.subs_continue_button_bg)
            .setButtonTextColorRes(android.R.color.white)
            .setVideoUri(Uri.parse("android.resource://" + packageName + "/" + R.raw.subs_video))
            .setTitleTextRes(R.string.try_premium)
            .setFeatureVerticalMarginSizeInDp(0)
            .setMostPopularVisible(false)
            .setBestPriceBgRes(R.drawable.subs_bg_best_price)
            .setBestPriceTextColorRes(android.R.color.white)
            .setPriceFont(com.valremex.plantidentifierapp22.utils.R.font.base_font_bold)
            .setPeriodFont(com.valremex.plantidentifierapp22.utils.R.font.base_font_bold)
            .setSelectedProductBgRes(R.drawable.paywall_selected_card)
            .setUnselectedProductBgRes(R.drawable.paywall_unselected_card)
    }

    private fun initAdjust() {
        // The push token may be null if OneSignal has no device state or no token yet, which is
        // likely since it was initialised just before; a null token is passed on to Adjust as it
        // is.
        val pushToken = OneSignal.getDeviceState()?.pushToken
        MymAdjust.init(this, R.string.adjust_app_token, pushToken, null)
    }

    private fun initOneSignal() {
        // Verbose logcat logging, no visual alerts
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        // initWithContext is called before setAppId, matching the order that OneSignal's setup
        // expects.
        OneSignal.initWithContext(this)
        OneSignal.setAppId(getString(R.string.onesignal_app_id))
    }
}
