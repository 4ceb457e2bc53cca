/*
 * Callback contract whose implementers react to two events: closed and deleted.
 */
package com.valremex.plantidentifierapp22.qrcodereader.listeners

interface QRDeleteListener {
    fun closed()
    fun deleted()
}
