/*
 * Both entry points run the same check, MymLauncherNotification.checkAndDisplay. They differ only
 * in taking an activity or any context, so code without an activity can use the second.
 */
package com.valremex.plantidentifierapp22.utils

import android.app.Activity
import android.content.Context
import com.valremex.plantidentifierapp22.launchernotification.MymLauncherNotification

/**
 * Brings the launcher notification in line with its switch, remote config and the notification
 * permission, at start and again once the permission is granted.
 */
object NotificationUtils {

    @JvmStatic
    fun tryToShow(activity: Activity) {
        MymLauncherNotification.checkAndDisplay(activity)
    }

    @JvmStatic
    fun setNotifications(context: Context) {
        MymLauncherNotification.checkAndDisplay(context)
    }
}
