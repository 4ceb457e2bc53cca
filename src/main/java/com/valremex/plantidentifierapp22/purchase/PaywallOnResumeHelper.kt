/*
 * Decides whether to open a subscription paywall each time the whole app returns to the
 * foreground. Activity callbacks track the latest activity and a showable flag, and a
 * process-level ON_START observer checks remote config, a one-shot block flag and a start counter
 * before a chain of skip checks. setSubsHelper must be called before any paywall can appear, and
 * setListener receives dismissals.
 */
package com.valremex.plantidentifierapp22.purchase

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.MymUtils
import java.util.Locale

/**
 * activitiesWithNoAd is matched by exact class, so a subclass of a listed activity is not
 * excluded.
 */
class PaywallOnResumeHelper(
    application: Application,
    private val activitiesWithNoAd: List<Class<*>>
) : LifecycleObserver {

    private var currentActivity: Activity? = null
    /**
     * Read by onStart, which runs on process ON_START before the returning activity is resumed, so
     * a false left by pausing an ad activity still holds at that check.
     */
    private var showable = true
    private var subsHelper: SubscriptionHelper? = null
    private var listener: PaywallOnResumeListener? = null
    /**
     * Counts enabled, unblocked app starts since the last attempt, kept only in this instance.
     */
    private var paywallOpenCount = 0

    companion object {
        private val TAG = PaywallOnResumeHelper::class.java.simpleName
        private const val PAYWALL_ON_RESUME_TAG = "on_resume"
        const val PAYWALL_ON_RESUME_ENABLED = "paywall_on_resume_enabled"
        const val PAYWALL_ON_RESUME_FREQUENCY = "paywall_on_resume_frequency"
    }

    /* Application wide activity callbacks. They keep track of the current activity and update
     * the showable variable: pausing an ad activity marks the paywall as not showable, and any
     * resumed activity marks it as showable again.
     */
    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
                showable = true
            }

            override fun onActivityPaused(activity: Activity) {
                if (isAdActivity(activity)) {
                    showable = false
                }
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        }


    /**
     * Lowercases the fully qualified class name and looks for fixed substrings, so
     * com.example.ads.Full matches through ".ads." while com.example.AdsScreen does not.
     */
    private fun isAdActivity(activity: Activity): Boolean {
        val className = activity.javaClass.name.lowercase(Locale.ROOT)
        return className.contains(".ads.")
                || className.contains("bytedance")
                || className.contains("facebook")
                || className.contains("audience")
                || className.contains("unityads")
                || className.contains("applovin")
                || className.contains("ironsource")
                || className.contains("adcolony")
                || className.contains("vungle")

    }

    /**
     * False when no subscription helper has been set.
     */
    private fun isGooglePlayPurchaseDialogShowing(): Boolean =
        subsHelper?.isDialogShowing ?: false

    init {
        // Register the paywall helper application-wide.
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        // Setup the ProcessLifecycleOwner for observing when the overall application lifecycle
        // changes.
        val lifecycleOwner = ProcessLifecycleOwner.get()
        val lifecycleEventObserver =
            LifecycleEventObserver { _: LifecycleOwner?, event: Lifecycle.Event ->
                when (event) {
                    Lifecycle.Event.ON_START -> onStartCheckRemoteConfig()
                    else -> Unit
                }
            }
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
    }

    /**
     * The first matching check ends the call with a log line: no tracked activity, flag cleared by
     * an ad pause, an ad activity while the purchase dialog shows, an excluded activity, or no
     * subscription helper.
     */
    private fun onStart() {
        writeLog("On Resume Paywall onStart")
        val activity = currentActivity
        if (activity == null) {
            writeLog("On Resume Paywall skipped - null currentActivity")
            return
        }
        if (!showable) {
            writeLog("On Resume Paywall skipped - on inters !showable")
            return
        }
        // Skips only when both hold; an ad activity with no purchase dialog showing falls through
        // to the later checks.
        if (isAdActivity(activity) && isGooglePlayPurchaseDialogShowing()) {
            writeLog("On Resume Paywall skipped - ads activity")
            return
        }
        if (activitiesWithNoAd.contains(activity.javaClass)) {
            writeLog("On Resume Paywall skipped - withoutAd activity")
            return
        }
        if (subsHelper == null) {
            writeLog("On Resume Paywall null ad")
            return
        }
        writeLog("On Resume Paywall can show")
        showSubscriptionDialog()
    }

    /**
     * Runs on process ON_START, so once per return to the foreground rather than once per
     * activity.
     */
    private fun onStartCheckRemoteConfig() {
        if (MymUtils.isContextInvalid(currentActivity)) {
            return
        }

        val paywallOnResumeEnabled =
            RemoteConfigHelper.configs.getBoolean(PAYWALL_ON_RESUME_ENABLED)
        val paywallFrequency: Long =
            RemoteConfigHelper.configs.getLong(PAYWALL_ON_RESUME_FREQUENCY)
        // A set block flag consumes this start: it is cleared and the method returns before the
        // counter moves, so one block skips exactly one start.
        if (PaywallOnResumeHelperFactory.isBlock()) {
            writeLog("On Resume Paywall isBlock")
            PaywallOnResumeHelperFactory.setBlockOnResume(false)
            return
        }

        // Count app starts and show the paywall once the configured frequency is reached
        if (paywallOnResumeEnabled) {
            // With frequency 3, starts one and two leave the count at 1 and 2, and the third
            // reaches 3, resets it and calls onStart. A frequency of 0 or 1 tries on every start.
            paywallOpenCount++
            if (paywallOpenCount >= paywallFrequency) {
                // Reset comes before onStart's checks, so a start that is then skipped still
                // restarts the count.
                paywallOpenCount = 0;
                onStart()
            }
        }
    }

    private fun showSubscriptionDialog() {
        if (MymUtils.isContextInvalid(currentActivity)) {
            return
        }
        currentActivity?.let {
            subsHelper?.showDialog(activity = it, tag = PAYWALL_ON_RESUME_TAG)
            {
                listener?.onDismiss()
            }
        }
    }

    private fun writeLog(log: String) {
        Log.d(TAG, log)
    }

    fun setListener(listener: PaywallOnResumeListener) {
        this.listener = listener
    }

    /**
     * Passing null stops every later paywall at onStart's subsHelper check.
     */
    fun setSubsHelper(subsHelper: SubscriptionHelper?) {
        this.subsHelper = subsHelper
    }
}
