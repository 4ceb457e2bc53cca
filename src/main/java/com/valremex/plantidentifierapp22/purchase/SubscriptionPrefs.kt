/*
 * Wraps one private SharedPreferences file with a single string property. A read returns null
 * until a value is written. A write goes through apply, so it is saved asynchronously, and writing
 * null removes the key.
 */
package com.valremex.plantidentifierapp22.purchase

import android.content.Context

/**
 * Local values of the subscription module, kept in their own preferences file.
 */
class SubscriptionPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("subscription_prefs", Context.MODE_PRIVATE)

    /**
     * The last feedback comment sent from the premium dialog.
     */
    var commentMessage: String?
        get() = prefs.getString(COMMENT_MESSAGE, null)
        set(value) = prefs.edit().putString(COMMENT_MESSAGE, value).apply()

    companion object {
        private const val COMMENT_MESSAGE = "comment_message"
    }
}
