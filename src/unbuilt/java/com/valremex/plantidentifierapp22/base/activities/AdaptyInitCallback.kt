/*
 * Logs that paywall initialization finished, then runs the caller's Runnable so the splash flow
 * can go on only once the SDK is ready.
 */
package com.valremex.plantidentifierapp22.base.activities

import android.util.Log
import paywall.PaywallManager

class AdaptyInitCallback(private val runnable: Runnable) : PaywallManager.InitCallback {

    override fun onCompleted() {
        Log.d("MYM_Adapty", "Adapty init completed.")
        Log.d("MYM_Splash", "Adapty init completed.")
        runnable.run()
    }
}
