/*
 * A single-method interface, so Kotlin callers can pass a lambda for it.
 */
package com.valremex.plantidentifierapp22.admost

/**
 * Told when the consent step is over.
 */
fun interface AdMostConsentListener {
    fun closed(closed: Boolean)
}
