/*
 * Stores both values in one private preferences file, so every instance sees the same values
 * across restarts. Writes use apply, which updates memory at once and the disk later.
 */
package com.valremex.plantidentifierapp22.utils

import android.content.Context

/**
 * Caches the last known subscription state, and counts how often the offer paywall was shown.
 */
class MymSharedPrefUtils(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getSubscriptionStatus(): Boolean = prefs.getBoolean(SUBSCRIPTION_STATUS, false)

    fun setSubscriptionStatus(subscribed: Boolean) {
        prefs.edit().putBoolean(SUBSCRIPTION_STATUS, subscribed).apply()
    }

    /** Counts one more showing of the offer. */
    fun setSubscriptionOfferStatus() {
        // The count starts from 0 when none is stored, so three calls leave it at 3.
        prefs.edit().putInt(SUBSCRIPTION_OFFER_COUNT, prefs.getInt(SUBSCRIPTION_OFFER_COUNT, 0) + 1).apply()
    }

    /** True while the offer was shown fewer than [limit] times. */
    fun getSubscriptionOfferStatus(limit: Int): Boolean = prefs.getInt(SUBSCRIPTION_OFFER_COUNT, 0) < limit

    companion object {
        private const val PREFS_NAME = "mym_shared_prefs"
        private const val SUBSCRIPTION_STATUS = "subscription_status"
        private const val SUBSCRIPTION_OFFER_COUNT = "subscription_offer_count"
    }
}
