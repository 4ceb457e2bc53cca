/*
 * Drives the splash screen. It styles the splash UI from the subclass's SplashConfig, runs a
 * progress bar on a timer, and chains SDK start-up before it opens the next activity. On a start
 * where SplashState is not yet initiated, remote config and ad consent run in parallel coroutines.
 * Every start then goes through AdMost, the stored loading time and optional AppLovin setup, then
 * OneSignal, Adjust and an optional notification prompt. goToSplashOrNext then shows a splash
 * interstitial, waits on paywall products, or navigates at once. goToNextActivity acts only on its
 * first call, so timers, ad callbacks and paywall callbacks can all call it.
 */
package com.valremex.plantidentifierapp22.base.activities

import ads.AdModel
import ads.AdRequest
import ads.AdRequestBuilder
import ads.ConsentManager
import ads.R
import ads.SplashAdListener
import admost.sdk.base.AdMost
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import attribution.AttributionManager
import billing.PremiumState
import billing.SubscriptionManager
import com.adapty.models.AdaptyPaywall
import com.adjust.sdk.Adjust
import com.airbnb.lottie.LottieAnimationView
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.valremex.plantidentifierapp22.utils.apputils.SharedPrefsReader
import com.onesignal.OneSignal
import common.AppUtils
import config.RemoteConfig
import flags.AppFlags
import fonts.FontLoader
import helpers.Analytics
import helpers.AppPreferences
import helpers.LaunchTracker
import helpers.PermissionHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import max.MaxInitializer
import mediation.AdMostInitializer
import paywall.PaywallManager
import paywallsettings.PaywallParams
import platform.Services
import splash.SplashConfig
import state.SplashState
import tracking.UserTracking
import ui.ActivityUtils
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class BaseStartActivity : AppCompatActivity() {

    /**
     * Moves the fake progress from 0 to 99. Each path that ends the splash cancels it, and a
     * cancelled java.util.Timer cannot be scheduled again.
     */
    private var mainTimer = Timer()
    /**
     * Timer ticks run on a background thread, so view updates are posted through this main-looper
     * handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The destination is chosen in goToSplashOrNext, and buildNextIntent reads it, so it must be
     * set before any navigation.
     */
    private var next: Class<*>? = null
    private var progressBar: LinearProgressIndicator? = null
    private var circularProgressBar: CircularProgressIndicator? = null
    private var percentText: TextView? = null
    /**
     * The percentage shown by the progress views. The timer moves it from 0 to 99, and only
     * onAdFinished sets the text to 100%.
     */
    private var progressStatus = 0
    private var startTime = 0L
    /**
     * The paywall fallback timer. It is internal so ProductCallback can cancel it when products
     * arrive first.
     */
    internal var timer: CountDownTimer? = null

    abstract val adaptyPlacement: String
    /**
     * The name of the remote config parameter whose value is the AdMost app key.
     */
    abstract val remoteConfigKey: String
    abstract val adjustTokenResId: Int
    /**
     * The name of the remote config parameter that holds the AppLovin SDK key, not the key itself.
     * A null or empty name skips AppLovin.
     */
    abstract val applovinKeyName: String?
    abstract val oneSignalAppIdResId: Int?
    abstract val mainActivity: Class<*>
    abstract val splashConfig: SplashConfig
    abstract val splashAd: AdModel?
    abstract val splashListener: SplashAdListener?
    abstract val mainActivityForShowTutorial: Class<*>?
    abstract val paywallVersion: Int?
    abstract val paywallId: String?
    abstract val subscriptionManager: SubscriptionManager?
    abstract fun setupSplash()
    /**
     * Receives whether ads may be requested. AdMost has already been given the same value.
     */
    abstract fun onConsentResult(result: Boolean)


    /**
     * Applies SplashConfig to the splash layout. A color of 0, or a size, font or resource id that
     * is not positive, counts as unset and keeps the layout default. This also starts the progress
     * timer, so it must run after setContentView.
     */
    private fun setupViews() {
        // Percent text
        percentText = findViewById(R.id.percentText)
        percentText?.text = "$progressStatus%"

        // App icon
        val icon = findViewById<ImageView>(R.id.appIcon)
        icon?.apply {
            // An icon from the config wins. Otherwise the app's launcher icon resource is used.
            splashConfig.getIcon()?.let { setImageDrawable(it) }
                ?: setImageResource(applicationInfo.icon)
            val sizeDp = splashConfig.getIconSize()
            if (sizeDp > 0) {
                scaleType = ImageView.ScaleType.FIT_CENTER
                val px = AppUtils.dpToPx(this@BaseStartActivity, sizeDp).toInt()
                layoutParams.height = px
                layoutParams.width = px
            }
            // Taps on the icon and the title feed the debug subscription toggle.
            setOnClickListener { debugTap() }
        }

        if (splashConfig.getStatusBarColor() != 0) {
            ActivityUtils.setStatusBarColor(this, splashConfig.getStatusBarColor(), splashConfig.isLightStatusBar())
        }

        if (splashConfig.getNavigationBarColor() != 0) {
            ActivityUtils.setNavigationBarColor(this, splashConfig.getNavigationBarColor(), splashConfig.isLightNavigationBar())
        }

        // Title (handle 0 resource)
        val title = findViewById<TextView>(R.id.appTitle)
        // An app without a string-resource label falls back to its plain label text.
        var appName = if (applicationInfo.labelRes == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            getString(applicationInfo.labelRes)
        }
        title?.text = appName
        title?.setOnClickListener { debugTap() }

        // Title color
        val titleColor = splashConfig.getTitleColor()
        // Both the color and the view are checked because findViewById may return null when the
        // layout has no title.
        if (titleColor != 0 && title != null) {
            title.setTextColor(titleColor)
        }

        // Title text size
        if (splashConfig.getTitleTextSize() > 0 && title != null) {
            title.textSize = splashConfig.getTitleTextSize().toFloat()
        }

        // Title font
        if (splashConfig.getTitleFont() > 0) {
            title?.typeface = FontLoader.load(this, splashConfig.getTitleFont())
        } else if (splashConfig.getFonts().getHeadingFont() > 0 && title != null) {
            title.typeface = FontLoader.load(this, splashConfig.getFonts().getHeadingFont())
        }

        // All caps
        title?.isAllCaps = splashConfig.isTitleAllCaps()

        // Place word on new line
        if (splashConfig.isTitleMultiline()) {
            appName = appName.replace(" ", "\n")
            title?.text = appName
        }

        // Set title font style as bold first part
        if (splashConfig.isTitleFirstWordBold()) {
            val firstLineBreak = appName.indexOf("\n")
            val firstSpace = appName.indexOf(" ")
            if (firstLineBreak > 0) {
                val firstPart = appName.substring(0, firstLineBreak)
                val secondPart = appName.substring(firstLineBreak)
                val spannable = SpannableStringBuilder()
                spannable.append(firstPart, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(secondPart)
                title?.setText(spannable, TextView.BufferType.SPANNABLE)
            } else if (firstSpace > 0) {
                val firstPart = appName.substring(0, firstSpace)
                val secondPart = appName.substring(firstSpace)
                val spannable = SpannableStringBuilder()
                spannable.append(firstPart, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(secondPart)
                title?.setText(spannable, TextView.BufferType.SPANNABLE)
            }
        }

        // Progress bar
        progressBar = findViewById(R.id.linearProgress)
        circularProgressBar = findViewById(R.id.circularProgress)

        // The progress duration defaults to 12000 ms unless an earlier launch stored a remote
        // value. The value saved in runAfterAsyncFirstRunning comes after this call, so it takes
        // effect on the next launch.
        AppPreferences(this)
            .getLoadingTime(12000L)
            .apply {
                startProgressTimer(this)
            }

        // Progress bar color
        val pbColor = splashConfig.getProgressColor()
        if (pbColor != 0) {
            findViewById<CircularProgressIndicator>(R.id.circularProgress)?.setIndicatorColor(pbColor)
            progressBar?.setIndicatorColor(pbColor)
            circularProgressBar?.setIndicatorColor(pbColor)
        }

        // Progress bar track color
        val bgColor = splashConfig.getProgressTrackColor()
        if (bgColor != 0) {
            findViewById<CircularProgressIndicator>(R.id.circularProgress)?.setTrackColor(bgColor)
            progressBar?.setTrackColor(bgColor)
            circularProgressBar?.setTrackColor(bgColor)
        }

        // Status color
        val statusColor = splashConfig.getStatusTextColor()
        if (statusColor != 0) {
            findViewById<TextView>(R.id.statusText)?.setTextColor(statusColor)
        }

        // Status typeface
        val statusFont = splashConfig.getStatusTextFont()
        // An explicit status font beats the body font from the font set.
        if (statusFont != 0) {
            findViewById<TextView>(R.id.statusText)?.typeface = FontLoader.load(this, statusFont)
        } else if (splashConfig.getFonts().getBodyFont() > 0) {
            findViewById<TextView>(R.id.statusText)?.typeface = FontLoader.load(this, splashConfig.getFonts().getBodyFont())
        }

        // Lottie animation
        val lottieAnimation = findViewById<LottieAnimationView>(R.id.lottieAnimation)
        if (splashConfig.getLottieAnimation() > 0 && lottieAnimation != null) {
            lottieAnimation.setAnimation(splashConfig.getLottieAnimation())
        }

        // Top and bottom images
        findViewById<ImageView>(R.id.topImage)?.setImageDrawable(splashConfig.getTopImage())
        findViewById<ImageView>(R.id.bottomImage)?.setImageDrawable(splashConfig.getBottomImage())
    }

    /**
     * Order matters here. The layout must be set before setupViews, and startTime must be set
     * before any start-up timing reads it.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        startTime = Calendar.getInstance().timeInMillis
        Analytics.logEvent(this@BaseStartActivity, "splash_page_seen")

        ActivityUtils.setupWindow(this)
        ActivityUtils.handleBackPressed(this, this, "splash_back_click", null)

        // A launch from a notification logs an event named after its type, so type "daily" logs
        // "daily_notification_clicked". A missing type produces "null_notification_clicked".
        if (intent.getBooleanExtra("notification_clicked", false)) {
            val type = intent.getStringExtra("notification_type")
            Analytics.logEvent(this@BaseStartActivity, "${type}_notification_clicked")
        }

        setupViews()

        init()
    }

    private fun init() {
        Log.d("MYM_Splash_Async", "isPremiumApp = ${isPremiumApp()}")

        initSubscription()

        // When SplashState already reports initiation, remote config and consent are not requested
        // again and the flow goes straight to the common tail.
        val initiated = SplashState.isInitiated()
        Log.d("MYM_Splash_Async", "splash initiated = $initiated")
        if (!initiated) {
            // The flag is set before the async work starts, so a splash created in the meantime
            // takes the short path.
            SplashState.setInitiated(true)
            // first run
            initRemoteConfigAndGoogleConsent()
        } else {
            // not first run
            runAfterAsyncFirstRunning()
        }
    }

    /**
     * A debug build with the debug toggle on activates premium first. Premium is then set from the
     * stored subscription flag. The subscription check only logs its result through
     * SubscriptionListener.
     */
    private fun initSubscription() {
        if (AppUtils.isDebugBuild(this) && AppPreferences(this).isDebugSubscribed()) {
            PremiumState.activate(this)
            Toast.makeText(this, "Debug APK subscribed.", Toast.LENGTH_SHORT).show()
        }
        PremiumState.setPremium(AppPreferences(this).isSubscribed())
        val manager = subscriptionManager
        if (manager != null) {
            manager.checkSubscription(SubscriptionListener())
        } else {
            Log.d("MYM_Splash", "base start activity app has no subscription")
        }
    }

    private var debugClicks = 0
    /**
     * In a debug build, every third tap flips the stored debug-subscribed flag and activates or
     * deactivates premium to match. Starting from off, taps 3, 6 and 9 switch it on, off and on.
     * Release builds ignore taps and do not count them.
     */
    private fun debugTap() {
        if (!AppUtils.isDebugBuild(this)) return
        debugClicks++
        if (debugClicks % 3 == 0) {
            val oldSubscribe = AppPreferences(this).isDebugSubscribed()
            val newSubscribe = !oldSubscribe
            AppPreferences(this).setDebugSubscribed(newSubscribe)
            val message = "Debug APK subscribed = $newSubscribe"
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            if (oldSubscribe) {
                PremiumState.deactivate(this)
            } else {
                PremiumState.activate(this)
            }
        }
    }

    /**
     * Runs the remote config fetch and the consent request as two coroutines. Each one suspends
     * until its callback resumes it, and then the flow continues to runAfterAsyncFirstRunning.
     */
    private fun initRemoteConfigAndGoogleConsent() {

        lifecycleScope.launch {
            val remoteConfigTask =
                async {
                    suspendCoroutine { cont ->
                        val startRemoteConfig = Calendar.getInstance().timeInMillis
                        Analytics.logEvent(this@BaseStartActivity, "Remote config init started.")
                        Log.d("MYM_Splash_Async", "Remote config init started.")

                        RemoteConfig.fetch(this@BaseStartActivity, OnCompleteListener {
                            val bundle = Bundle()
                            val elapsedTime =
                                Calendar.getInstance().timeInMillis - startRemoteConfig
                            bundle.putLong("time2", elapsedTime)
                            val log: String
                            if (it.isSuccessful) {
                                log = "Remote config init completed successfully."
                            } else {
                                log = "Remote config init failed!"
                            }
                            Analytics.logEvent(this@BaseStartActivity, log, bundle)
                            Log.d("MYM_Splash_Async", "$log time = $elapsedTime")
                            // The coroutine is resumed on both success and failure, so a failed
                            // fetch still lets the splash continue. The resumed value is not used.
                            cont.resume(true)
                        })
                    }
                }

            val consentTask =
                async {
                    suspendCoroutine { cont ->
                        requestConsent(Runnable {
                            Log.d("MYM_Splash_Async", "Google consent init completed.")
                            cont.resume(true)
                        })
                    }
                }

            // Non-premium apps wait for both tasks before they continue. Premium apps move on at
            // once while the tasks keep running.
            if (!isPremiumApp()) {
                awaitAll(remoteConfigTask, consentTask)
            } else {
                remoteConfigTask.start()
                consentTask.start()
            }
            Log.d("MYM_Splash_Async", "remoteAsync and consentAsync completed.")
            runAfterAsyncFirstRunning()
        }
    }

    /**
     * Logcat gets verbose logging and no visual alerts are shown. The app id is set only when the
     * subclass supplies a resource.
     */
    private fun initOneSignal() {
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        oneSignalAppIdResId?.let { OneSignal.setAppId(getString(it)) }
    }

    private fun initAdjust() {
        Log.d("MYM_Adjust", "Adjust init started...")
        // The OneSignal push token is passed when one is available, so OneSignal is started first
        // in runNotificationPermissionOrNext.
        val pushToken = OneSignal.getDeviceState()?.pushToken
        AttributionManager.initialize(
            application,
            adjustTokenResId,
            pushToken,
            null,
            object : AttributionManager.InitCallback {
                override fun onInitialized(success: Boolean, message: String?) {
                    // The Adjust id is fetched whether or not initialization succeeded.
                    Log.d("MYM_Splash_Async", "Adjust init completed.")
                    fetchAdjustId()
                }
            })
    }

    /**
     * The common tail of first and later starts. It starts AdMost without waiting, stores any
     * remote loading time, and may start AppLovin MAX before moving on to notifications.
     */
    private fun runAfterAsyncFirstRunning() {

        initAdMost()

        // set loading time from remote config
        val remoteTime = RemoteConfig.getInstance().getLong("s1_loading_time_in_ms")
        // Values of zero or below are ignored, so the stored value or the 12000 ms default stays.
        if (remoteTime > 0L) {
            AppPreferences(this).setLoadingTime(remoteTime)
        }

        // get applovin key from remote config parameter name
        val key = applovinKeyName
        // With no parameter name, or an empty value in remote config, AppLovin is skipped and the
        // flow goes straight to notifications.
        if (key.isNullOrEmpty()) {
            Log.d("MYM_Splash_Async", "applovin remote config key string is null or empty in code!")
            runNotificationPermissionOrNext()
            return
        }
        val applovinSdkKey = RemoteConfig.getInstance().getString(key)
        if (applovinSdkKey.isEmpty()) {
            Log.d(
                "MYM_Splash_Async",
                "applovin remote config key parameter is empty in remote config parameters!"
            )
            runNotificationPermissionOrNext()
            return
        }

        lifecycleScope.launch {

            val startApplovinMax = Calendar.getInstance().timeInMillis
            Analytics.logEvent(this@BaseStartActivity, "Applovin init started.")
            Log.d("MYM_Splash_Async", "Applovin init started.")
            val applovinTask = async {
                suspendCoroutine { cont ->
                    // initialize applovin max
                    MaxInitializer.initialize(this@BaseStartActivity, applovinSdkKey, Runnable {
                        val bundle = Bundle()
                        val elapsedTime =
                            Calendar.getInstance().timeInMillis - startApplovinMax
                        bundle.putLong("time2", elapsedTime)
                        Analytics.logEvent(this@BaseStartActivity, "Applovin init completed.", bundle)
                        Log.d("MYM_Splash_Async", "Applovin init completed. time = $elapsedTime")
                        cont.resume(true)
                    })
                }
            }
            // The same rule as the consent step: only non-premium apps wait for AppLovin to
            // finish.
            if (!isPremiumApp()) {
                awaitAll(applovinTask)
            } else {
                applovinTask.start()
            }

            // This is measured from onCreate, so it covers the whole splash so far, not just
            // AppLovin.
            val totalTime =
                Calendar.getInstance().timeInMillis - startTime
            val bundleAsyncFinish = Bundle()
            bundleAsyncFinish.putLong("time2", totalTime)
            Analytics.logEvent(this@BaseStartActivity, "Remote,Consent,Applovin init completed.", bundleAsyncFinish)
            Log.d("MYM_Splash_Async", "Remote, Consent and Applovin init completed. time = $totalTime")
            runNotificationPermissionOrNext()
        }
    }

    /**
     * Both branches end in goToSplashOrNext. When remote config says "splash", the permission
     * prompt runs first, and its result, granted or not, is ignored.
     */
    private fun runNotificationPermissionOrNext() {
        initOneSignal()
        initAdjust()
        if (RemoteConfig.getInstance().getString("notif_permission") == "splash") {
            PermissionHelper.request(this,
                object : PermissionHelper.Callback {
                    override fun onResult(isGranted: Boolean) {
                        goToSplashOrNext()
                    }
                }, false)
        } else {
            goToSplashOrNext()
        }
    }

    /**
     * The runnable passed first is what resumes the waiting consent coroutine. The canRequestAds
     * lambda forwards the decision to AdMost and then to the subclass. The last lambda drops its
     * two arguments.
     */
    private fun requestConsent(runnable: Runnable) {
        ConsentManager.requestConsent({ runnable.run() },
            this,
            false,
            { canRequestAds ->
                AdMost.getInstance().setCanRequestAds(canRequestAds)
                onConsentResult(canRequestAds)
            },
            { _, _ -> })
    }

    /**
     * AdMost start-up is not awaited, and only AdMostInitCallback logs its outcome and elapsed
     * time. In remote config test mode, a fixed test id replaces the fetched key.
     */
    private fun initAdMost() {
        val initAdmostStart = Calendar.getInstance().timeInMillis
        Analytics.logEvent(this@BaseStartActivity, "AdMost init started.")
        Log.d("MYM_Splash_Async", "AdMost init started.")
        var key = RemoteConfig.getInstance().getString(remoteConfigKey)
        if (RemoteConfig.isTestMode()) {
            key = "ADMOST_TEST_APP_ID"
        }
        AdMostInitializer.initialize(
                this,
                key,
                AdMostInitCallback(initAdmostStart, this@BaseStartActivity)
            ) {}
    }

    /**
     * Records the app open, lets the subclass prepare the splash, picks the destination, and
     * decides whether a splash ad runs.
     */
    private fun goToSplashOrNext() {
        AppPreferences(this).markAppOpened()
        LaunchTracker.track(this)

        setupSplash()

        var nextActivity = mainActivity
        // The tutorial destination is used only when one is configured. Otherwise mainActivity
        // stays.
        if (shouldShowTutorial()) {
            mainActivityForShowTutorial?.also {
                nextActivity = it
            }
        }

        this@BaseStartActivity.next = nextActivity

        val splashAdModel = splashAd

        val placementId = splashAdModel?.getEnableKey()

        // Ads run only for users who are neither premium nor ad-free, and only when the ad has no
        // enable key or remote config turns that key on.
        if (!PremiumState.isPremium() && !AppFlags.isAdFree() &&
            (placementId == null || RemoteConfig.getInstance().getBoolean(placementId))
        ) {
            // s1_timeout is in seconds, so 8 becomes 8000 ms. A value of 0 or a missing parameter
            // falls back to 30000 ms.
            var timeout = RemoteConfig.getInstance().getLong("s1_timeout") * 1000
            if (timeout == 0L) timeout = 30000
            // A premium app skips the interstitial and waits on paywall products instead.
            if (isPremiumApp()) {
                initSplashAdAndNext()
                return
            }

            initAdapty {
                showSplashAd(timeout)
            }
        } else {
            // No ad will run, so the progress timer is stopped and the activity navigates
            // directly.
            mainTimer.cancel()
            goToNextActivity()
            Log.d(
                "MYM_Splash",
                "!!!!!!! Splash enable key = ${if (placementId != null) RemoteConfig.getInstance().getBoolean(placementId) else null} !!!!!!!"
            )
            return
        }
    }

    /**
     * Ticks every loadingTime/100 ms, so the bar reaches 99% after about loadingTime. For example,
     * 12000 ms ticks every 120 ms. A loadingTime below 100 gives a period of 0, and Timer.schedule
     * rejects that with an exception.
     */
    private fun startProgressTimer(loadingTime: Long) {
        mainTimer.schedule(object : TimerTask() {
            override fun run() {
                if (progressStatus < 99) {
                    progressStatus++
                    mainHandler.post {
                        progressBar?.progress = progressStatus
                        circularProgressBar?.progress = progressStatus
                        "$progressStatus%".also { percentText?.text = it }
                    }
                } else {
                    mainTimer.cancel()
                }
            }
        }, 0, (loadingTime / 100))
    }

    private fun fetchAdjustId() {
        val sdkSettings = AppLovinSdk.getInstance(this).settings
        // Once Adjust returns its device id, the same id becomes the AppLovin user identifier and
        // the tracking user id.
        Adjust.getAdid {
            sdkSettings.setUserIdentifier(it)
            UserTracking.of(Services).setUserId(it)
        }
    }

    /**
     * Builds and shows the splash interstitial with the given load timeout in ms. The next-screen
     * intent is handed to the ad request instead of going through goToNextActivity.
     */
    private fun showSplashAd(loadTime: Long) {
        val splashModel = splashAd
        if (splashModel == null) {
            mainTimer.cancel()
            goToNextActivity()
            Log.d("MYM_Splash_Async", "Splash inters is null!")
            Log.d("MYM_Splash", "Splash inters is null!")
            return
        }

        val helper = AdRequestBuilder(this@BaseStartActivity)
        // The timeout is narrowed to Int milliseconds, and the 30000 default fits easily.
        val adSettings = helper.setAd(splashModel.withLoadTimeout(loadTime.toInt()))
        adSettings.setPaidListener(object : AdRequest.PaidListener {
            override fun onPaid(
                type: Int,
                adClass: Class<out AdModel>?,
                networkKey: String?,
                price: Double?
            ) {
                // A paid impression stops the progress bar, passes the price to the subclass
                // listener and logs splash_finished.
                mainTimer.cancel()
                splashListener?.onAdPaid(price)

                Analytics.logEvent(
                    this@BaseStartActivity,
                    "splash_finished"
                )
            }
        }
        ).setAdListener(object : AdRequest.AdListener() {
            override fun onAdFinished(
                activity: Activity?,
                type: Int,
                adClass: Class<out AdModel>?,
                isFullScreenShowing: Boolean,
                isRewarded: Boolean
            ) {
                mainTimer.cancel()
                super.onAdFinished(
                    activity,
                    type,
                    adClass,
                    isFullScreenShowing,
                    isRewarded
                )
                percentText?.text = "100%"
            }
        }).setNextIntent(buildNextIntent()).build().setPlacement(interstitialKey()).show()
    }

    /**
     * The premium-app path. It starts paywall loading, then navigates at once when a separate
     * tutorial activity is set. Otherwise it waits up to 15 s for ProductCallback, and a timeout
     * navigates anyway.
     */
    private fun initSplashAdAndNext() {
        initAdapty {
            loadAdaptyAndWait()
        }

        if (mainActivityForShowTutorial != null && mainActivityForShowTutorial != mainActivity) {
            Log.d("MYM_Adapty", "after adapty init and get paywall and product. goToNextActivity")
            Log.d("MYM_Splash", "after adapty init and get paywall and product. goToNextActivity")
            goToNextActivity()
            return
        }


        // A one-shot 15000 ms timer. The tick interval equals the total time, so onTick does
        // nothing useful.
        timer = object : CountDownTimer(15000, 15000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                Log.d("MYM_Adapty", "adapty loading time timeout! goToNextActivity")
                Log.d("MYM_Splash", "adapty loading time timeout! goToNextActivity")
                goToNextActivity()
            }
        }
        timer?.start()
    }

    private fun loadAdaptyAndWait() {
        PaywallManager.loadProducts(
            adaptyPlacement,
            ProductCallback(this@BaseStartActivity),
            PaywallParams.getLocale(this@BaseStartActivity),
            AdaptyPaywall.FetchPolicy.Default,
            PaywallParams.getLoadTimeout()
        )
    }

    /**
     * If the paywall version is null or 0, or the id is null or empty, the runnable runs
     * immediately. Otherwise it runs only after PaywallManager finishes initializing, through
     * AdaptyInitCallback.
     */
    private fun initAdapty(runnable: Runnable) {
        if (paywallVersion == null ||
            paywallVersion == 0 ||
            paywallId == null ||
            paywallId!!.isEmpty()) {
            runnable.run()
        } else {
            // Local copies let the compiler smart-cast the abstract properties, which could return
            // a different value on each read.
            val version = paywallVersion
            val id = paywallId
            if (version != null && id != null) {
                PaywallManager.initialize(
                    application,
                    version,
                    id,
                    AdaptyInitCallback(runnable)
                )
            }
        }
    }

    /**
     * Carries the main activity class, the premium-app flag and the paywall placement to the next
     * screen. The null-safe calls pass a null intent straight through.
     */
    private fun buildNextIntent(): Intent? {
        return AppUtils.createIntent(this, next)?.putExtra(
            "main_activity",
            mainActivity
        )?.putExtra(
            "is_premium_app",
            isPremiumApp()
        )?.putExtra("adapty_placement", adaptyPlacement)
    }

    private var isNextActivityStarted = false

    /**
     * The first call wins, and later calls from timers, ads or paywall callbacks return early. The
     * start is delayed 2500 ms for premium apps and 500 ms otherwise, and then the splash finishes
     * so Back does not return to it.
     */
    internal fun goToNextActivity() {
        if (isNextActivityStarted) return
        isNextActivityStarted = true
        Log.d("MYM_Splash", "!!!!!!! Splash go to next activity !!!!!!!")
        Analytics.logEvent(this, "splash_finished")
        val delay = if (isPremiumApp()) 2500L else 500L
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(buildNextIntent())
            finish()
        }, delay)
    }

    /**
     * The placement name used for the splash interstitial. Subclasses may override it.
     */
    open fun interstitialKey(): String {
        return "inters_start"
    }

    /**
     * Premium and ad-free users never see the tutorial. Otherwise remote tutorial_frequency
     * decides: "none" means never, "once" only while tutorial_last is 0, "daily" unless
     * tutorial_last is today, and "always" or any other value, including empty, means yes.
     */
    private fun shouldShowTutorial(): Boolean {
        if (PremiumState.isPremium()) return false
        if (AppFlags.isAdFree()) return false
        when (RemoteConfig.getInstance().getString("tutorial_frequency")) {
            "none" -> {
                return false
            }
            "once" -> {
                val sharedPrefs = getSharedPreferences(
                    application.packageName,
                    MODE_PRIVATE
                )
                val prefsReader = SharedPrefsReader(sharedPrefs)
                val lastTutorial: Long = prefsReader.getLong("tutorial_last", 0L)
                return lastTutorial == 0L
            }
            "daily" -> {
                val sharedPrefs = getSharedPreferences(
                    application.packageName,
                    MODE_PRIVATE
                )
                val prefsReader = SharedPrefsReader(sharedPrefs)
                val lastTutorial: Long = prefsReader.getLong("tutorial_last", 0L)
                return !AppUtils.isToday(lastTutorial)
            }
            "always" -> return true
        }
        return true
    }

    /**
     * Subclasses override this to mark the whole app as premium. That removes the waits on remote
     * config, consent and AppLovin and sends the flow through paywall loading.
     */
    open fun isPremiumApp(): Boolean {
        return false
    }

    companion object
}
