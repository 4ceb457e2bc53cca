/*
 * Keeps one process-wide QRCodeReaderApp holding a revenueSdkKeyResId string resource id, the
 * Application and a private "qr_settings" preferences file. The Builder collects the resource id.
 * Its build method then opens the preferences and stores a new object through the private init,
 * replacing any earlier one. Callers read it back through getINSTANCE or instance, which both
 * return null until build has run.
 */
package com.valremex.plantidentifierapp22.qrcodereader

import android.app.Application
import android.content.SharedPreferences

import androidx.annotation.StringRes

class QRCodeReaderApp(
    val revenueSdkKeyResId: Int,
    val app: Application,
    var settings: SharedPreferences?
) {
    class Builder(var app: Application) {
        /**
         * Stays 0 unless setRevenueSdkKeyId is called before build.
         */
        private var revenueSdkKeyResId: Int = 0

        fun setRevenueSdkKeyId(@StringRes revenueSdkKeyResId: Int): Builder {
            this.revenueSdkKeyResId = revenueSdkKeyResId
            return this
        }

        fun build() {
            val settings = app.applicationContext.getSharedPreferences(
                /* name = */"qr_settings",
                /* mode = */ Application.MODE_PRIVATE
            )

            init(
                QRCodeReaderApp(
                    revenueSdkKeyResId,
                    app,
                    settings
                )
            )
        }


    }

    companion object {

        private var INSTANCE: QRCodeReaderApp? = null

        private fun init(qrCodeReaderApp: QRCodeReaderApp): QRCodeReaderApp? {
            INSTANCE = qrCodeReaderApp
            return getINSTANCE()
        }

        fun getINSTANCE(): QRCodeReaderApp? {
            return INSTANCE
        }

        val instance: QRCodeReaderApp?
            get() = getINSTANCE()
    }
}
