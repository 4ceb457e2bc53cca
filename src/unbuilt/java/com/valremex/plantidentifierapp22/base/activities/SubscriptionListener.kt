/*
 * Only logs the start-up subscription check result, which may be null. Premium state is not
 * changed here.
 */
package com.valremex.plantidentifierapp22.base.activities

import android.util.Log
import billing.SubscriptionCallback

class SubscriptionListener : SubscriptionCallback {

    override fun onSubscriptionChecked(isSubscribe: Boolean?) {
        Log.d("MYM_Splash", "base start activity subscribed:$isSubscribe")
    }
}
