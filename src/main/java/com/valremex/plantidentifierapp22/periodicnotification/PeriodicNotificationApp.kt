package com.valremex.plantidentifierapp22.periodicnotification

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper

/**
 * Repeating local reminder. build() arms an alarm every notif_days days while notif_enable is on
 * (and cancels it otherwise); when it fires, PeriodicNotificationReceiver posts a notification with
 * notif_title, notif_ticker and notif_content whose tap starts the onClick intent.
 */
class PeriodicNotificationApp private constructor(
    private val app: Application,
    @DrawableRes private val iconSmall: Int,
    private val clickIntent: Intent?
) {

    companion object {
        const val CHANNEL_ID = "periodic_notification"
        const val CHANNEL_NAME = "Reminders"
        const val NOTIFICATION_ID = 4721

        private var instance: PeriodicNotificationApp? = null

        fun getInstance(): PeriodicNotificationApp? = instance
    }

    class Builder(private val app: Application) {
        @DrawableRes
        private var iconSmall: Int = android.R.drawable.sym_action_chat
        private var clickIntent: Intent? = null

        fun iconSmall(@DrawableRes iconSmall: Int): Builder {
            this.iconSmall = iconSmall
            return this
        }

        fun onClick(intent: Intent): Builder {
            this.clickIntent = intent
            return this
        }

        fun build() {
            instance = PeriodicNotificationApp(app, iconSmall, clickIntent).also { it.schedule() }
        }
    }

    private fun alarmIntent(): PendingIntent = PendingIntent.getBroadcast(
        app, NOTIFICATION_ID, Intent(app, PeriodicNotificationReceiver::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    private fun schedule() {
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val configs = RemoteConfigHelper.getConfigs()
        val days = configs.getLong("notif_days")
        if (!configs.getBoolean("notif_enable") || days <= 0) {
            alarmManager.cancel(alarmIntent())
            return
        }
        val interval = days * AlarmManager.INTERVAL_DAY
        alarmManager.setInexactRepeating(
            AlarmManager.RTC, System.currentTimeMillis() + interval, interval, alarmIntent()
        )
    }

    /**
     * Called by the receiver when the alarm fires.
     */
    fun show(context: Context) {
        val configs = RemoteConfigHelper.getConfigs()
        if (!configs.getBoolean("notif_enable")) return
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(iconSmall)
            .setContentTitle(configs.getString("notif_title"))
            .setTicker(configs.getString("notif_ticker"))
            .setContentText(configs.getString("notif_content"))
            .setAutoCancel(true)
        clickIntent?.let {
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context, NOTIFICATION_ID, Intent(it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }
}
