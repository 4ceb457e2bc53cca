/*
 * Holds a compile-time string key, reachable through the companion object.
 */
package com.valremex.plantidentifierapp22.qrcodereader.utilities

class QRConstants {
    companion object {
        const val RESULT_TEXT_NAME = "result_text_name"
    }
}
