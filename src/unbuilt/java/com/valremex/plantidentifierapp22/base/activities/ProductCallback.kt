/*
 * Ends the premium-app splash wait once paywall products load or fail. In both cases, if no
 * separate tutorial activity is configured, it cancels the activity's 15-second fallback timer and
 * moves on to the next screen.
 */
package com.valremex.plantidentifierapp22.base.activities

import android.util.Log
import com.adapty.models.AdaptyPaywallProduct
import paywall.PaywallManager

class ProductCallback(private val activity: BaseStartActivity) : PaywallManager.ProductsCallback {

    override fun onProductsReceived(list: MutableList<AdaptyPaywallProduct?>?) {
        Log.d("MYM_Adapty", "start onProductsReceived")
        // When a separate tutorial activity exists, initSplashAdAndNext has already navigated, so
        // nothing happens here. goToNextActivity also ignores repeat calls.
        if (activity.mainActivityForShowTutorial == null ||
            activity.mainActivityForShowTutorial == activity.mainActivity
        ) {
            Log.d("MYM_Adapty", "start onProductsReceived goToNextActivity")
            Log.d("MYM_Splash", "start onProductsReceived goToNextActivity")
            activity.timer?.cancel()
            activity.goToNextActivity()
        }
    }

    override fun onError(error: String?) {
        Log.d("MYM_Adapty", "onError")
        if (activity.mainActivityForShowTutorial == null ||
            activity.mainActivityForShowTutorial == activity.mainActivity
        ) {
            Log.d("MYM_Adapty", "start onError goToNextActivity")
            Log.d("MYM_Splash", "start onError goToNextActivity")
            activity.timer?.cancel()
            activity.goToNextActivity()
        }
    }
}
