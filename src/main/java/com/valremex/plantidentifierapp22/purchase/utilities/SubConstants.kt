/*
 * Holds a shared constant for opening the store's subscription management page.
 */
package com.valremex.plantidentifierapp22.purchase.utilities

class SubConstants {

    companion object {

        const val SUBSCRIPTION_LINK = "https://play.google.com/store/account/subscriptions"

    }

}
