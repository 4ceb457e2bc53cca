/*
 * Starts the consent flow for AdMost, first asking for the notification permission when the remote
 * config value notif_permission calls for it. All showGDPRDialog overloads end in the
 * four-argument one. That overload either runs the permission check and continues in its result
 * callback, or goes straight to showGDPRDialogAfterPostNotificationPermission. That method calls
 * GoogleConsentUtils.askConsent and forwards its outcome to the listener, to AdMost and to the
 * failure listener.
 */
package com.valremex.plantidentifierapp22.admost

import admost.sdk.base.AdMost
import androidx.appcompat.app.AppCompatActivity
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.GoogleConsentUtils
import com.valremex.plantidentifierapp22.core.GoogleConsentUtils.Companion.GoogleConsentFailureListener
import com.valremex.plantidentifierapp22.utils.MymPermissionUtils
import com.valremex.plantidentifierapp22.utils.MymPermissionUtils.MymPermissionListener

class AdMostConsent {
    companion object {
        fun showGDPRDialog(activity: AppCompatActivity, failureListener: GoogleConsentFailureListener) {
            showGDPRDialog(activity, false, failureListener, null)
        }

        fun showGDPRDialogAfterPostNotificationPermission(
            activity: AppCompatActivity,
            forceToShow: Boolean,
            failureListener: GoogleConsentFailureListener,
            listener: AdMostConsentListener?,
        ) {
            // The first callback reports closed(true) to the optional listener, the boolean
            // callback is passed through to AdMost.setCanRequestAds, and failures go to
            // failureListener.failed.
            GoogleConsentUtils.askConsent(
                {
                    listener?.closed(true)
                },
                activity,
                forceToShow,
                {
                    AdMost.getInstance().setCanRequestAds(it)
                },
                failureListener::failed,
            )
        }

        fun showGDPRDialog(activity: AppCompatActivity, forceToShow: Boolean, failureListener: GoogleConsentFailureListener) {
            showGDPRDialog(activity, forceToShow, failureListener, null)
        }

        fun showGDPRDialog(
            activity: AppCompatActivity,
            forceToShow: Boolean,
            failureListener: GoogleConsentFailureListener,
            listener: AdMostConsentListener?,
        ) {
            val notifPermission = RemoteConfigHelper.configs.getString("notif_permission")
            // For these settings the notification permission is requested before the consent dialog
            if (notifPermission == "" || notifPermission == "after_tut" || notifPermission == "main") {
                MymPermissionUtils.checkPostNotificationPermission(activity, object : MymPermissionListener {
                    // isGranted is ignored, so the consent step follows whether or not the
                    // permission was given.
                    override fun onPermissionResult(isGranted: Boolean) {
                        showGDPRDialogAfterPostNotificationPermission(activity, forceToShow, failureListener, listener)
                    }
                })
                // Returning here keeps the consent flow from starting twice; it resumes only from
                // the permission callback.
                return
            }
            showGDPRDialogAfterPostNotificationPermission(activity, forceToShow, failureListener, listener)
        }
    }
}
