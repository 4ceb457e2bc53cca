/*
 * Reports how an ad-mediation SDK start-up ended. Each callback subtracts the caller's start time
 * from the current time, puts the result in an analytics bundle under "time2", and logs a success
 * or failure event and a debug line.
 */
package com.valremex.plantidentifierapp22.base.activities

import android.os.Bundle
import android.util.Log
import helpers.Analytics
import java.util.Calendar
import sdkinit.InitListener

class AdMostInitCallback(
    private val startTime: Long,
    private val context: BaseStartActivity
) : InitListener {

    override fun onInitCompleted() {
        val bundle = Bundle()
        val elapsedTime =
            Calendar.getInstance().timeInMillis - startTime
        bundle.putLong("time2", elapsedTime)
        val log = "AdMost init completed successfully."
        Analytics.logEvent(context, log, bundle)
        Log.d("MYM_Splash_Async", "$log time = $elapsedTime")
    }

    override fun onInitFailed(errorCode: Int) {
        val bundle = Bundle()
        val elapsedTime =
            Calendar.getInstance().timeInMillis - startTime
        bundle.putLong("time2", elapsedTime)
        val log = "AdMost init failed!"
        Analytics.logEvent(context, log, bundle)
        Log.d("MYM_Splash_Async", "AdMost init failed. time = $elapsedTime")
    }
}
