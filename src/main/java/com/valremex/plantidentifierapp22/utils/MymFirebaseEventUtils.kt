package com.valremex.plantidentifierapp22.utils

import android.content.Context
import android.os.Bundle
import androidx.annotation.Size
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Use to save all the logic regarding the firebase events in one class
 */
object MymFirebaseEventUtils {

    const val SETTING_LICENCES_CLICK = "setting_licences_click"

    const val SETTING_AD_CLICK = "setting_ad_click"

    const val SETTING_NOTIFICATIONS_CLICK = "setting_notifications_click"

    const val SETTING_RATE_CLICK = "setting_rate_click"

    const val SETTING_SHARE_CLICK = "setting_share_click"

    const val SETTING_SUBSCRIPTION_MANAGEMENT_CLICK = "setting_subscription_management_click"

    const val SETTING_BACK_CLICK = "setting_back_click"

    const val TOOLBAR_SETTINGS_CLICK = "toolbar_settings_click"

    const val TOOLBAR_PAYWALL_CLICK = "toolbar_paywall_click"

    const val TOOLBAR_BACK_CLICK = "toolbar_back_click"

    fun sendEvent(
        context: Context,
        @Size(min = 1, max = 40) eventString: String,
        bundle: Bundle? = null
    ) {
        // getInstance returns a shared instance, so it is looked up on every call rather than
        // stored. A null bundle logs the event with no parameters.
        FirebaseAnalytics.getInstance(context).logEvent(eventString, bundle)
    }
}
