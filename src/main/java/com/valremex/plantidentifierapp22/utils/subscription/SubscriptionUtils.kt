/*
 * Kept in plain fields without synchronisation and lost when the process ends. Only one listener
 * is held: setting a new one replaces the old, and null removes it.
 */
package com.valremex.plantidentifierapp22.utils.subscription

/**
 * The premium status of this process. Each status set is passed on to the registered listener.
 */
object SubscriptionUtils {
    private var subscribed = false
    private var listener: SubscriptionListener? = null

    @JvmStatic
    fun hasSubscribed(): Boolean = subscribed

    @JvmStatic
    fun setSubscriptionStatus(subscribed: Boolean) {
        this.subscribed = subscribed
        // A listener registered later hears nothing until the next set. It is not given the
        // current value.
        listener?.onStatusChanged(subscribed)
    }

    @JvmStatic
    fun setListener(listener: SubscriptionListener?) {
        this.listener = listener
    }
}
