/*
 * setListener registers it, and SubscriptionUtils only passes non-null values.
 */
package com.valremex.plantidentifierapp22.utils.subscription

/**
 * Receives the subscription status: true when the premium entitlement is active.
 */
interface SubscriptionListener {
    fun onStatusChanged(isSubscribed: Boolean?)
}
