/*
 * A contract for a persistent notification: a fixed ID, a status check, status listener
 * registration with Boolean results, and a builder that may be null.
 */
package com.valremex.plantidentifierapp22.core.staticnotification

import android.content.Context

import androidx.core.app.NotificationCompat

interface IStaticNotification {

    /**
     * As a fun interface, it can be passed as a lambda. The status it receives may be null.
     */
    fun interface StaticNotificationListener {
        fun onChange(status: Boolean?)
    }

    fun getNotificationID(): Int
    fun getNotificationStatus(context: Context?): Boolean
    fun addStatusListener(listener: StaticNotificationListener): Boolean
    fun removeStatusListener(listener: StaticNotificationListener): Boolean
    fun createNotificationBuilder(context: Context?): NotificationCompat.Builder?

}
