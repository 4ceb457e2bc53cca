/*
 * Keeps one shared ImageIdentifierApp object, created through Builder and held in the companion's
 * INSTANCE. The caller passes the Application and, optionally, a SubscriptionHelper. build() then
 * opens the private "imid_settings" preferences and stores the new object. Until build() runs,
 * instance is null, and each later build() replaces the object before it.
 */
package com.valremex.plantidentifierapp22.image_identifier

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.valremex.plantidentifierapp22.purchase.SubscriptionHelper

class ImageIdentifierApp(val app: Application, var settings: SharedPreferences?, var subsHelper: SubscriptionHelper?) {

    class Builder(var app: Application) {
        private var subsHelper: SubscriptionHelper? = null

        fun setSubsHelper(subsHelper: SubscriptionHelper?): Builder {
            this.subsHelper = subsHelper
            return this
        }

        /**
         * Returns nothing, so the built object can only be reached through the companion's
         * instance.
         */
        fun build() {
            val settings = app.applicationContext.getSharedPreferences("imid_settings", Context.MODE_PRIVATE)
            setInstance(ImageIdentifierApp(app, settings, subsHelper))
        }
    }

    companion object {
        var INSTANCE: ImageIdentifierApp? = null
            private set

        // Returns the current instance.
        val instance: ImageIdentifierApp?
            get() = INSTANCE

        private fun setInstance(instance: ImageIdentifierApp?): ImageIdentifierApp? {
            INSTANCE = instance
            return INSTANCE
        }
    }

}
