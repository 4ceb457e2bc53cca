/*
 * Logs debug messages from any object, tagged with its runtime class's simple name.
 */
package com.valremex.plantidentifierapp22.utils

import android.util.Log

fun Any.logd(message: String) {
    Log.d(this::class.java.simpleName, message)
}
