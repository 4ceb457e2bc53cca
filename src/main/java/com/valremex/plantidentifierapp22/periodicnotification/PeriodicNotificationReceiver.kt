package com.valremex.plantidentifierapp22.periodicnotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Target of the alarm that PeriodicNotificationApp arms; posts the reminder.
 */
class PeriodicNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PeriodicNotificationApp.getInstance()?.show(context)
    }
}
