/*
 * Runs the splash screen: onCreate styles the layout from the subclass's design, then init starts
 * the remote-config fetch, the ad-SDK setup and the consent flow, waiting for all three only the
 * first time in a process. Once they are done, runAfterAsyncRunning chooses the next screen
 * (tutorial or main), may preload a native ad for the tutorial, and then either shows a start
 * interstitial that opens that screen or opens it after a fixed delay. Subclasses supply the
 * screens, the ad pieces and the hooks through abstract members. nextClass and tutorialAdConfig
 * are set in runAfterAsyncRunning and read later by the delayed or ad-driven navigation.
 */
package com.valremex.plantidentifierapp22.core.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.valremex.plantidentifierapp22.apputils.SharedPrefUtils
import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.AdHelper
import com.valremex.plantidentifierapp22.core.AdHelperBuilder
import com.valremex.plantidentifierapp22.core.Adapter
import com.valremex.plantidentifierapp22.core.BaseSubsHelper
import com.valremex.plantidentifierapp22.core.GoogleConsentUtils
import com.valremex.plantidentifierapp22.core.ModuleAdConfig
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.core.NativeLoader
import com.valremex.plantidentifierapp22.core.RevenueListener
import com.valremex.plantidentifierapp22.core.configurations.StartDesignConfiguration
import com.valremex.plantidentifierapp22.core.configurations.TutorialAdConfig
import com.valremex.plantidentifierapp22.extensions.disableBackButtonWithFirebaseEvent
import com.valremex.plantidentifierapp22.extensions.fullScreenStatusAndHideNavigationBar
import com.valremex.plantidentifierapp22.extensions.setCustomNavigationBarColor
import com.valremex.plantidentifierapp22.extensions.setCustomStatusBarColor
import com.valremex.plantidentifierapp22.utils.FirebaseUtils
import com.valremex.plantidentifierapp22.utils.MymFirebaseEventUtils
import com.valremex.plantidentifierapp22.utils.MymPermissionUtils
import com.valremex.plantidentifierapp22.utils.MymSharedPrefUtils
import com.valremex.plantidentifierapp22.utils.NotificationUtils
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionListener
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Subclasses must provide the design, the target screens and the ad objects, and initAdMost must
 * call its runnable for the splash to move on.
 */
abstract class BaseStartActivity : AppCompatActivity() {

    private val TAG = "MYM_Base_Start"
    private val ASYNC_TAG = "MYM_StartAsync"
    /**
     * Stays null until runAfterAsyncRunning picks the tutorial or main screen.
     */
    private var nextClass: Class<*>? = null
    /**
     * Counts from 0 to 100 on the timer thread, one step per tick.
     */
    private var progressStatus = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single background thread drives the fake progress bar; it is cancelled at 100 or in
     * onDestroy.
     */
    private val timer = Timer()

    /**
     * Wall-clock time in onCreate, used for the time2 event parameter.
     */
    private var startInMs: Long = 0L

    /**
     * Stays null unless the tutorial is shown with a native ad and the loader has an enable key;
     * it is passed on as the tutorial_native extra.
     */
    private var tutorialAdConfig: TutorialAdConfig? = null

    /**
     * Reads nextClass and tutorialAdConfig only when the 3000 ms delay ends, so both must be set
     * before that.
     */
    private fun goToNextActivity() {
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(
                MymUtils.intentTransfer(this@BaseStartActivity, nextClass)
                    .putExtra("tutorial_native", tutorialAdConfig)
                    .putExtra("main_activity", mainActivity)
            )
            // Finishing removes the splash from the back stack, so Back on the next screen does
            // not return here.
            finish()
        }, 3000)
    }

    /**
     * Only when remote notif_permission is "before_tut" is the notification permission asked
     * first, and consent then runs whatever the grant result, since isGranted is ignored.
     */
    internal fun googleConsentInit(runnable: Runnable) {
        if (RemoteConfigHelper.configs.getString("notif_permission") == "before_tut") {
            MymPermissionUtils.checkPostNotificationPermission(this, object: MymPermissionUtils.MymPermissionListener {
                override fun onPermissionResult(isGranted: Boolean) {
                    googleConsentInitAfterPermission(runnable)
                }
            }, false)
        } else {
            googleConsentInitAfterPermission(runnable)
        }
    }

    /**
     * runnable fires when the consent flow completes, and only then is consent_done sent. The
     * canRequestAds value is handed to the subclass, and the last callback ignores both arguments.
     */
    private fun googleConsentInitAfterPermission(runnable: Runnable) {
        NotificationUtils.tryToShow(this)

        GoogleConsentUtils.askConsent({
            runnable.run()
            MymFirebaseEventUtils.sendEvent(this, "consent_done", null)
        }, this, false, { canRequestAds -> setAdMostCanRequestAds(canRequestAds) }) { _, _ ->
        }
    }

    /**
     * Checks run in order: a subscribed user or disabled ads always means no tutorial, and only
     * then is tutorial_frequency consulted.
     */
    private fun hasTutorialEnabled(): Boolean {

        //subscribed
        if (SubscriptionUtils.hasSubscribed()) {
            return false
        }

        //no ads
        if (!RemoteConfigHelper.areAdsEnabled()) {
            return false
        }

        //no tutorial
        when (RemoteConfigHelper.configs.getString("tutorial_frequency")) {
            "none" -> {
                return false
            }
            "always" -> {
                return true
            }
            "once" -> {
                // "once": the tutorial shows only while tutorial_last is still 0 in the
                // package-named preferences; any stored timestamp hides it. This class only reads
                // that key.
                return SharedPrefUtils(getSharedPreferences(application.packageName, Context.MODE_PRIVATE)).getLong("tutorial_last", 0) == 0L
            }
            "daily" -> {
                // "daily": the tutorial shows unless tutorial_last falls on today. An unrecognised
                // or empty frequency value falls through to return true.
                return !MymUtils.isToday(
                    SharedPrefUtils(getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
                    ).getLong("tutorial_last", 0))
            }
        }
        return true
    }

    /**
     * The stored subscription status is pushed into SubscriptionUtils first, so hasTutorialEnabled
     * has a value without waiting; the live check's listener here only logs.
     */
    private fun init() {
        //load remote settings, load adMost

        val subscriptionStatus = MymSharedPrefUtils(this).getSubscriptionStatus()
        SubscriptionUtils.setSubscriptionStatus(subscriptionStatus)
        val helper = subscriptionHelper
        if (helper != null) {
            helper.checkSubscription(object: SubscriptionListener {
                override fun onStatusChanged(isSubscribed: Boolean?) {
                    Log.d(TAG, "base start activity subscribed:" + isSubscribed)
                }

            })
        } else {
            Log.d(TAG, "base start activity app has no subscription")
        }

        //make sure remoteAsync, adMostAsync, consentInitAsync run only once per process.
        Log.d(ASYNC_TAG, "splash initiated = " + SplashInitSingleton.isInitiated)
        // The flag is set once all three steps have called back, so any later start in the same
        // process skips straight to runAfterAsyncRunning without waiting for them again.
        if (!SplashInitSingleton.isInitiated) {
            Log.d(ASYNC_TAG, "awaitAll(remoteAsync, adMostAsync, consentAsync)")
            // The work is tied to this activity's lifecycleScope, so if the activity is destroyed
            // before all three finish, runAfterAsyncRunning is not called from here, and the
            // recreated activity waits for the three steps itself.
            lifecycleScope.launch {
                // Each callback must resume exactly once. A second resume throws
                // IllegalStateException, and a callback that never fires leaves the splash waiting
                // forever.
                val remoteAsync = async {
                    suspendCoroutine<Boolean> { continuation ->
                        RemoteConfigHelper.init(this@BaseStartActivity, OnCompleteListener<Boolean> {
                            Log.d(ASYNC_TAG, "remoteAsync completed.")
                            continuation.resume(true)
                        })
                    }
                }
                val adMostAsync = async {
                    suspendCoroutine<Boolean> { continuation ->
                        initAdMost(Runnable {
                            Log.d(ASYNC_TAG, "adMostAsync completed.")
                            continuation.resume(true)
                        })
                    }
                }
                val consentInitAsync = async {
                    // Consent reads the remote notif_permission value, so it waits for the fetch.
                    remoteAsync.await()
                    suspendCoroutine<Boolean> { continuation ->
                        googleConsentInit(Runnable {
                            Log.d(ASYNC_TAG, "consentAsync completed.")
                            continuation.resume(true)
                        })
                    }
                }

                // The remote fetch and the ad setup run concurrently, consent after the fetch; this
                // resumes only when the slowest one has called back.
                awaitAll(remoteAsync, adMostAsync, consentInitAsync)
                // Set before navigating, so a later splash in the same process takes the else
                // branch.
                SplashInitSingleton.isInitiated = true
                Log.d(ASYNC_TAG, "runAfterAsyncRunning called for first app running true after awaitAll.")
                runAfterAsyncRunning()
            }
        } else {
            Log.d(ASYNC_TAG, "runAfterAsyncRunning called for first app running false!")
            runAfterAsyncRunning()
        }
    }

    /**
     * Every view lookup is null-checked, so a layout without a given id just skips that styling;
     * design colors of 0 mean the layout defaults stay.
     */
    private fun initView() {
        //ui begin
        val appIcon = findViewById<ImageView>(R.id.start_app_icon)
        if (appIcon != null) {
            val appIconDrawable = design.appIconDrawable
            if (appIconDrawable != null) {
                appIcon.setImageDrawable(appIconDrawable)
            } else {
                appIcon.setImageResource(applicationInfo.icon)
            }
            // A size of 0 or less keeps the layout's own icon size; otherwise width and height
            // both get the converted pixel value.
            val size = design.appIconSizeInDp
            if (size > 0) {
                val sizePx = MymUtils.dpToPx(this, size).toInt()
                appIcon.setScaleType(ImageView.ScaleType.FIT_CENTER)
                appIcon.layoutParams.height = sizePx
                appIcon.layoutParams.width = sizePx
            }
        }

        if (design.statusBarColor != 0) {
            setCustomStatusBarColor(this, design.statusBarColor, design.statusIconDark)
        }
        if (design.navigationBarColor != 0) {
            setCustomNavigationBarColor(this, design.navigationBarColor, design.navigationIconDark)
        }

        val appNameResId = applicationInfo.labelRes
        // labelRes is 0 when the label is not a string resource, so the raw nonLocalizedLabel is
        // used instead.
        var appName = if (appNameResId == 0) applicationInfo.nonLocalizedLabel.toString() else getString(appNameResId)

        val appNameText = findViewById<TextView>(R.id.start_app_name)

        //base app name settings
        appNameText?.setText(appName)
        if (design.appNameColor != 0 && appNameText != null) {
            appNameText.setTextColor(design.appNameColor)
        }
        if (design.appNameSizeInDp > 0 && appNameText != null) {
            // TextView.setTextSize(float) interprets the value in scaled pixels.
            appNameText.setTextSize(design.appNameSizeInDp.toFloat())
        }
        // A dedicated app-name font wins over the shared bold font.
        if (design.appNameFont > 0) {
            appNameText?.setTypeface(ResourcesCompat.getFont(this, design.appNameFont))
        } else if(design.fonts.bold > 0) {
            appNameText?.setTypeface(ResourcesCompat.getFont(this, design.fonts.bold))
        }
        appNameText?.setAllCaps(design.appNameAllCaps)
        // Each space becomes a line break, so the first-word-bold step below finds the newline.
        if (design.appNameLineByLine) {
            appName = appName.replace(" ", "\n")
            appNameText?.setText(appName)
        }
        // Example: "Plant Identifier" with line-by-line on becomes "Plant\nIdentifier", enterIndex
        // is 5, and "Plant" is bolded; with it off, spaceIndex 5 gives the same split. A single
        // word, or one starting at index 0, stays plain.
        if (design.appNameFirstWordBold) {
            val enterIndex = appName.indexOf("\n")
            val spaceIndex = appName.indexOf(" ")
            if (enterIndex > 0) {
                val boldPart = appName.substring(0, enterIndex)
                val otherPart = appName.substring(enterIndex)
                val spannableString = SpannableStringBuilder()
                spannableString.append(boldPart, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.append(otherPart)
                appNameText?.setText(spannableString, TextView.BufferType.SPANNABLE)
            } else if (spaceIndex > 0) {
                val boldPart = appName.substring(0, spaceIndex)
                val otherPart = appName.substring(spaceIndex)
                val spannableString = SpannableStringBuilder()
                spannableString.append(boldPart, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.append(otherPart)
                appNameText?.setText(spannableString, TextView.BufferType.SPANNABLE)
            }
        }

        // The bar is not tied to real loading: 100 ticks of 120 ms starting at once fill it in
        // about 12 seconds.
        val progressBar = findViewById<LinearProgressIndicator>(R.id.start_linear_progress_indicator)
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (progressStatus < 100) {
                    progressStatus++
                    handler.post {
                        progressBar?.progress = progressStatus
                    }
                } else {
                    // Stops further ticks once 100 is reached.
                    timer.cancel()
                }
            }
        }, 0, 120)

        //progress
        if (design.loadingColor != 0) {
            (findViewById<CircularProgressIndicator>(R.id.start_circular_progress_indicator))?.setIndicatorColor(design.loadingColor)
            progressBar?.setIndicatorColor(design.loadingColor)
        }
        if (design.loadingBgColor != 0) {
            (findViewById<CircularProgressIndicator>(R.id.start_circular_progress_indicator))?.setTrackColor(design.loadingBgColor)
            progressBar?.setTrackColor(design.loadingBgColor)
        }
        if (design.loadingTextColor != 0) {
            findViewById<TextView>(R.id.start_loading_text)?.setTextColor(design.loadingTextColor)
        }
        if (design.loadingTextColorFont != 0) {
            findViewById<TextView>(R.id.start_loading_text)?.setTypeface(ResourcesCompat.getFont(this, design.loadingTextColorFont))
        } else if(design.fonts.regular > 0) {
            findViewById<TextView>(R.id.start_loading_text)?.setTypeface(ResourcesCompat.getFont(this, design.fonts.regular))
        }
        //lottie
        val baseLoadingLottie = findViewById<LottieAnimationView>(R.id.start_loading_lottie)
        if (design.loadingLottie != 0 && baseLoadingLottie != null) {
            baseLoadingLottie.setAnimation(design.loadingLottie)
        }
        //images
        findViewById<ImageView>(R.id.start_background_image)?.setImageDrawable(design.backgroundDrawable)
        findViewById<ImageView>(R.id.start_bottom_image)?.setImageDrawable(design.bottomDrawable)
        //ui end
    }

    /**
     * time2 is the milliseconds since onCreate. When init skipped the waiting, it measures only
     * the time spent in initView and init.
     */
    private fun runAfterAsyncRunning() {

        val params = Bundle()
        val elapsedMs = Calendar.getInstance().getTimeInMillis() - startInMs
        params.putLong("time2", elapsedMs)
        MymFirebaseEventUtils.sendEvent(this, "Remote, AdMost, Consent init completed.", params)
        Log.d(ASYNC_TAG, "runAfterAsyncRunning in: Remote, AdMost, Consent init completed. time = " + elapsedMs)

        // The subclass hook runs before the next screen and the ads are decided.
        runCodeInStart()

        val tutorialActivityClass = this.tutorialActivity
        // The tutorial needs both the remote rules and a tutorial class from the subclass;
        // otherwise the main screen is chosen.
        val hasTutorialEnabled = hasTutorialEnabled() && tutorialActivityClass != null

        nextClass = if (hasTutorialEnabled) tutorialActivityClass else mainActivity

        // The native ad is loaded here only for the tutorial, and only when
        // tutorial_without_native is false; its impression revenue is forwarded to
        // nativeRevenueListener.
        if (hasTutorialEnabled && !RemoteConfigHelper.configs.getBoolean("tutorial_without_native")) {
            val nativeLoader = this.nativeLoader
            nativeLoader?.withImpressionListener(object: NativeLoader.ImpressionListener {
                override fun impression(adapterName: String?, revenue: Double?) {
                    this@BaseStartActivity.nativeRevenueListener?.revenue(revenue)
                }
            })
            loadNative(nativeLoader)
            // The ModuleAdConfig callback lets the tutorial screen move the already loaded ad into
            // its own container.
            tutorialAdConfig = nativeLoader?.let { loader ->
                loader.enableKey?.let {
                    TutorialAdConfig(it, object: ModuleAdConfig.ListenerForNative {
                        override fun loadNative(activity: Activity?, layout: LinearLayout?) {
                            loader.changeContainer(activity, layout)
                        }
                    })
                }
            }
        }

        // The interstitial path needs ads enabled, plus, if the adapter has an enable key, that
        // remote boolean set to true.
        val intersEnableKey = this.intersAdapter?.getEnableKey()
        if (RemoteConfigHelper.areAdsEnabled() && (intersEnableKey == null || RemoteConfigHelper.configs.getBoolean(intersEnableKey))) //ad avaliable
        {
            // s1_timeout is in seconds; 10 gives 10000 ms, and 0 or missing falls back to 30000
            // ms.
            var s1timeout = RemoteConfigHelper.configs.getLong("s1_timeout") * 1000
            if (s1timeout == 0L) {
                s1timeout = 30 * 1000L
            }

            if (this.intersAdapter == null)
                // With no interstitial adapter, the same delayed navigation as the no-ads branch
                // is used.
                goToNextActivity()
            else
                AdHelperBuilder(this)
                    .add(this.intersAdapter?.withTimeout(s1timeout.toInt()))
                    .impressionListener(object : AdHelper.ImpressionListener {
                        override fun impression(
                            order: Int,
                            clz: Class<out Adapter>?,
                            adapterName: String?,
                            revenue: Double?
                        ) {
                            this@BaseStartActivity.intersRevenueListener?.revenue(revenue)
                        }
                    })
                    .listener(object : AdHelper.AAdapterListener() {
                        override fun finished(
                            activity: Activity?,
                            order: Int,
                            clz: Class<out Adapter>?,
                            displayed: Boolean,
                            showOneBarrier: Boolean
                        ) {
                            super.finished(
                                activity,
                                order,
                                clz,
                                displayed,
                                showOneBarrier
                            )
                            // When going straight to main, the tutorial events are sent after the
                            // ad flow finishes, whether or not the ad was displayed.
                            if (nextClass == mainActivity) {
                                sendTutorialEventsIfItIsNotEnabled()
                            }
                        }

                    })
                    .thenStart(
                        MymUtils.intentTransfer(this, nextClass)
                            .putExtra("tutorial_native", tutorialAdConfig)
                            .putExtra("main_activity", mainActivity))
                    .build()
                    .setTag("inters_start")
                    .show()
        } else {
            // Ads disabled or switched off by their key: open the next screen after the fixed
            // delay.
            goToNextActivity()
            if (nextClass == mainActivity) {
                sendTutorialEventsIfItIsNotEnabled()
            }
        }
    }

    /**
     * Sent when the tutorial is skipped, so the same events fire as when a tutorial is completed.
     */
    private fun sendTutorialEventsIfItIsNotEnabled() {
        FirebaseUtils.sendEvent(this, "tutorial_finished")
        FirebaseUtils.sendEvent(this, "home_started")
    }

    /**
     * Called once per splash, after the init steps and before navigation.
     */
    abstract fun runCodeInStart()

    /**
     * Must invoke runnable exactly once when ad setup is done; the first-run splash waits on it.
     */
    abstract fun initAdMost(runnable: Runnable)

    /**
     * Receives the consent result that says whether ads may be requested.
     */
    abstract fun setAdMostCanRequestAds(canRequestAds: Boolean)

    /**
     * Null means no live subscription check; only the stored status is used.
     */
    abstract val subscriptionHelper: BaseSubsHelper?

    abstract fun loadNative(nativeLoader: NativeLoader<*>?)

    /**
     * Read during onCreate through initView.
     */
    abstract val design: StartDesignConfiguration

    /**
     * Null disables the tutorial, whatever the remote settings.
     */
    abstract val tutorialActivity: Class<*>?
    abstract val mainActivity: Class<*>?

    abstract val nativeLoader: NativeLoader<*>?
    abstract val nativeRevenueListener: RevenueListener?

    abstract val intersAdapter: Adapter?
    abstract val intersRevenueListener: RevenueListener?

    override fun onDestroy() {
        // The progress timer must not outlive the splash.
        timer.cancel()
        // The timer is cancelled before the superclass teardown.
        super.onDestroy()
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, which looks up its views.
        setContentView(R.layout.activity_base_start)

        // Recorded before init, so time2 covers the whole startup wait.
        startInMs = Calendar.getInstance().getTimeInMillis()
        MymFirebaseEventUtils.sendEvent(this, "splash_page_seen")

        fullScreenStatusAndHideNavigationBar(this)
        // Back is blocked on the splash, and each press is logged as splash_back_click.
        disableBackButtonWithFirebaseEvent(this, this, "splash_back_click", null)

        if (intent.getBooleanExtra("notification_clicked", false)) {
            val type = intent.getStringExtra("notification_type")
            // The event name is built from the extra; type "daily" gives
            // "daily_notification_clicked", and a missing type gives "null_notification_clicked".
            FirebaseUtils.sendEvent(this, "${type}_notification_clicked")
        }

        // The UI is styled before init starts the slower remote and ad work.
        initView()
        init()
    }
}
