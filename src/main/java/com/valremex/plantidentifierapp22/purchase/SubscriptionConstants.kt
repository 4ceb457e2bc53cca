/*
 * Exposes two subscription tag strings as compile-time constants on this class's companion object.
 */
package com.valremex.plantidentifierapp22.purchase

class SubscriptionConstants {
    companion object {
        const val SUBSCRIPTION_TAG = "MYM_Subscription"
        const val OFFER_SUBSCRIPTION_TAG = "MYM_OfferSubscription"
    }
}
