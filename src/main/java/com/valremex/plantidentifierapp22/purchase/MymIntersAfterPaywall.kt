/*
 * Decides whether a subscription paywall opens after an inters display. Callers report each
 * display through setIntersDisplayed, which counts it and raises a flag. afterPaywall wraps a
 * follow-up runnable: when the remote flag is on, the paywall opens only if a display was just
 * reported and the count equals the remote frequency, and the follow-up then runs once the dialog
 * is dismissed. The count and flag live in this object, so they are shared by every caller.
 */
package com.valremex.plantidentifierapp22.purchase

import android.app.Activity
import android.util.Log

import com.valremex.plantidentifierapp22.config.RemoteConfigHelper

object MymIntersAfterPaywall {
    private val TAG = this::class.java.simpleName
    /**
     * Compared for equality with the remote frequency: with frequency 3, the paywall opens only on
     * the run that follows the third counted display.
     */
    private var intersCount = 0
    private var intersDisplayed = false

    const val INTERS_AFTER_PAYWALL_FREQUENCY = "inters_after_paywall_frequency"
    const val INTERS_AFTER_PAYWALL_ENABLED = "inters_after_paywall_enabled"
    private var intersAfterPaywallReset = false

    fun afterPaywall(activity: Activity, subscriptionHelper: SubscriptionHelper?, runnable: Runnable?): Runnable {
        val intersAfterPaywallFreq =
            RemoteConfigHelper.configs.getLong(INTERS_AFTER_PAYWALL_FREQUENCY)
        val intersAfterPaywallEnable =
            RemoteConfigHelper.configs.getBoolean(INTERS_AFTER_PAYWALL_ENABLED)
        // A null runnable becomes a no-op, so every path can call it without checks.
        val callback = runnable ?: Runnable{}
        val intersRunnable = Runnable {
            // Both conditions are needed: with frequency 2 and a count of 2, the paywall still
            // stays closed unless setIntersDisplayed(true) was called since the last run.
            if (intersDisplayed && intersCount.toLong() == intersAfterPaywallFreq) {
                Log.d(TAG, "inters_after_paywall_open_$intersAfterPaywallFreq")
                val dismissListener = Runnable {
                    if (intersAfterPaywallReset) {
                        intersCount = 0
                    }
                    callback.run()
                }
                showSubscriptionDialog(subscriptionHelper, activity, intersAfterPaywallFreq, dismissListener)
            } else {
                Log.d(TAG, "inters_after_paywall_skip")
                callback.run()
            }
            // Cleared on every run, so the next run needs a fresh display report.
            intersDisplayed = false
        }
        Log.d(TAG, "intersAfterPaywallEnable: $intersAfterPaywallEnable")
        // When disabled, the bare callback is returned and the count is never checked.
        return if (intersAfterPaywallEnable) intersRunnable else callback
    }

    private fun showSubscriptionDialog(
        subscriptionHelper: SubscriptionHelper?,
        activity: Activity,
        intersAfterPaywallFreq: Long,
        runnable: Runnable
    ) {
        // Without a helper there is no dialog, so the follow-up runs at once.
        if (subscriptionHelper != null) {
            subscriptionHelper.showDialog(
                activity,
                tag = "after_inters_paywall_$intersAfterPaywallFreq",
                dismissListener = {
                    Log.d(TAG,"inters_after_paywall_dismiss")
                    runnable.run()
                }
            )
        } else {
            runnable.run()
        }
    }

    /**
     * false is ignored; it neither clears the flag nor changes the count.
     */
    fun setIntersDisplayed(displayed: Boolean) {
        if (displayed) {
            intersCount++
            intersDisplayed = true
        }
    }
}
