/*
 * Adapts a Kotlin function to Play Billing's ConsumeResponseListener interface, so a lambda can
 * receive consume results.
 */
package com.revenuecat.purchases.google

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener

internal class BillingWrapperConsumeResponseListener(
    private val function: (BillingResult, String) -> Unit
) : ConsumeResponseListener {

    override fun onConsumeResponse(billingResult: com.android.billingclient.api.BillingResult, purchaseToken: String) {
        // Passes the billing result and purchase token through unchanged, in the same order.
        function(billingResult, purchaseToken)
    }

}
