/*
 * Callback contract with one no-argument hook, closed, for implementers.
 */
package com.valremex.plantidentifierapp22.qrcodereader.listeners

interface QRWarnListener {
    fun closed()

}
