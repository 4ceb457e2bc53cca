/*
 * Wraps Google's User Messaging Platform consent flow in two static entry points.
 * checkGoogleConsentRequired only asks UMP for the current consent status. askConsent may also
 * load and show the consent form. Both skip UMP entirely when remote config disables ads or the
 * user has subscribed. Results come back through the small fun interfaces, and each stage logs the
 * milliseconds elapsed since the call started.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.utils.MymFirebaseEventUtils
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils
import java.util.Calendar

class GoogleConsentUtils {
    companion object {
        private val TAG = "MYM_GoogleConsent"

        /**
         * Reports true when UMP says consent is required or already obtained, false otherwise. The
         * answer arrives asynchronously, except on the skip path, where it is delivered before
         * returning.
         */
        fun checkGoogleConsentRequired(activity: Activity, listener: GoogleConsentCheckListener) {

            val startTime = Calendar.getInstance().timeInMillis

            // With no ads there is nothing to ask about, so the listener gets false at once and
            // UMP is never contacted.
            if (!RemoteConfigHelper.areAdsEnabled() || SubscriptionUtils.hasSubscribed()) {
                listener.resultWith(false)
                return
            }

            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build()

            val params = ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build()

            // Elapsed wall-clock milliseconds since startTime, showing how long fetching the
            // consent information takes.
            Log.d(TAG, "google consent check: before info: ${Calendar.getInstance().timeInMillis - startTime}")

            val consentInfo = UserMessagingPlatform.getConsentInformation(activity)

            Log.d(TAG, "google consent check: after info: ${Calendar.getInstance().timeInMillis - startTime}")

            consentInfo.requestConsentInfoUpdate(
                activity,
                params,
                {
                    Log.d(TAG, "google consent check: success: ${Calendar.getInstance().timeInMillis - startTime}")

                    // Both REQUIRED and OBTAINED count as consent applying; NOT_REQUIRED or
                    // UNKNOWN yield false.
                    listener.resultWith(
                        consentInfo.consentStatus == ConsentInformation.ConsentStatus.REQUIRED ||
                                consentInfo.consentStatus == ConsentInformation.ConsentStatus.OBTAINED
                    )
                },
                {
                    Log.d(TAG, "google consent check: failure: ${Calendar.getInstance().timeInMillis - startTime}")

                    // A failed update is reported as not required rather than surfaced as an
                    // error.
                    listener.resultWith(false)
                }
            )
        }

        /**
         * Receives the single boolean result of checkGoogleConsentRequired.
         */
        fun interface GoogleConsentCheckListener {
            fun resultWith(required: Boolean)
        }

        /**
         * The runnable runs once on every path: skipped, ads already allowed, form dismissed, form
         * load failure, not required, or update failure. The success listener gets canRequestAds
         * on every path that reaches the consent information; the failure listener fires only
         * when the update fails.
         */
        fun askConsent(
            runnable: Runnable, activity: Activity, forceToShow: Boolean,
            successListener: GoogleConsentSuccessListener,
            failureListener: GoogleConsentFailureListener,
        ) {
            Log.d(TAG, "google consent: called")

            val startTime = Calendar.getInstance().timeInMillis

            // Same skip rule as checkGoogleConsentRequired, but neither listener is called here;
            // only the runnable runs.
            if (!RemoteConfigHelper.areAdsEnabled() || SubscriptionUtils.hasSubscribed()) {
                Log.d(TAG, "google consent: not required(subscribed or ads not enabled)")
                runnable.run()
                return
            }

            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build()

            val params = ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build()

            Log.d(TAG, "google consent: before info: ${Calendar.getInstance().timeInMillis - startTime}")

            val consentInfo = UserMessagingPlatform.getConsentInformation(activity)

            Log.d(TAG, "google consent: after info: ${Calendar.getInstance().timeInMillis - startTime}")

            // Cached consent already permits ads, so no request is made unless the caller forces
            // the form. For example, forceToShow=true with canRequestAds=true still goes on to the
            // update and the form.
            if (consentInfo.canRequestAds() && !forceToShow) {
                Log.d(TAG, "google consent: info.canRequestAds()=true(forceToShow=false)")
                successListener.resultWith(true)
                runnable.run()
                return
            }

            consentInfo.requestConsentInfoUpdate(
                activity,
                params,
                {
                    // The form loads when status is REQUIRED or when forced, so forceToShow shows
                    // it even for OBTAINED or NOT_REQUIRED.
                    if (consentInfo.consentStatus == ConsentInformation.ConsentStatus.REQUIRED || forceToShow) {
                        UserMessagingPlatform.loadConsentForm(
                            activity,
                            { consentForm ->
                                MymFirebaseEventUtils.sendEvent(activity, "google_consent_seen")
                                // The lambda runs on dismissal, so canRequestAds is read after the
                                // user's choice has been applied.
                                consentForm.show(activity) {
                                    Log.d(TAG, "google consent: show: ${Calendar.getInstance().timeInMillis - startTime}")

                                    successListener.resultWith(consentInfo.canRequestAds())
                                    runnable.run()
                                }
                            },
                            {
                                // Loading the form failed: report whether ads can be requested anyway
                                successListener.resultWith(consentInfo.canRequestAds())
                                Log.d(TAG, "google consent: success: ${Calendar.getInstance().timeInMillis - startTime}")
                                MymFirebaseEventUtils.sendEvent(activity, "google_consent_success")
                                runnable.run()
                            }
                        )
                    } else {
                        // Consent is not needed here: report the current canRequestAds and
                        // continue without showing anything.
                        successListener.resultWith(consentInfo.canRequestAds())
                        runnable.run()
                        MymFirebaseEventUtils.sendEvent(activity, "google_consent_not_required")

                        Log.d(TAG, "google consent: not required(forceToShow=$forceToShow): ${Calendar.getInstance().timeInMillis - startTime}")
                    }
                },
                {
                    // Only an update failure reaches failureListener; the runnable still runs
                    // afterwards so the caller's flow continues.
                    failureListener.failed(it.errorCode, it.message)

                    MymFirebaseEventUtils.sendEvent(activity, "google_consent_failed:${it.message}")
                    Log.d(TAG, "google consent: failed!: ${Calendar.getInstance().timeInMillis - startTime}")

                    runnable.run()
                }
            )
        }

        /**
         * Receives whether UMP currently allows ad requests.
         */
        fun interface GoogleConsentSuccessListener {
            fun resultWith(canRequestAds: Boolean)
        }

        /**
         * Receives the error code and message from a failed consent update.
         */
        fun interface GoogleConsentFailureListener {
            fun failed(errorCode: Int, errorMessage: String)
        }
    }
}
