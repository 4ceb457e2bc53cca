/*
 * Static helpers that read one remote config flag and report ad revenue to the Adjust and Firebase
 * helpers.
 */
package com.valremex.plantidentifierapp22.utilities

import android.content.Context
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.adjust.MymAdjust
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.utils.FirebaseUtils

class AppUtils {

    companion object {
        fun isEnableLauncherNotification(): Boolean {
            // Reads the literal key launcher_notif_enable, which differs from
            // RemoteUtils.LAUNCHER_NOTIFICATION_ENABLE, though both default to true in
            // RemoteUtils.
            return RemoteConfigHelper.getConfigs().getBoolean("launcher_notif_enable")
        }

        fun sendCpmEventNew(context: Context?, revenue: Double?) {
            //Adjust SDK
            context?.let {
                // The Adjust call is skipped when context is null, but the Firebase call below
                // still runs with whatever context was passed, including null.
                MymAdjust.eventNew(
                    context,
                    revenue,
                    R.string.adjust_event_cpm_5,
                    R.string.adjust_event_cpm_100
                )
            }
            //FIREBASE SDK
            FirebaseUtils.cpmEvent(
                context,
                revenue
            )
        }
    }

}
