/*
 * Declares a single no-argument callback, done(), that implementing classes must provide.
 */
package com.valremex.plantidentifierapp22.launchernotification

interface LNSetStatusListener {
    fun done()
}
