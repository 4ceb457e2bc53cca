/*
 * Adapter that shows no ad: it always reports loaded, and init and show post loaded() and closed()
 * to the main thread.
 */
package com.valremex.plantidentifierapp22.core

import android.os.Handler
import android.os.Looper

class DummyAdapter : Adapter(
    "Dummy",
    null
) {

    companion object {
        val HANDLER = Handler(Looper.getMainLooper())
    }

    override fun init() {
        HANDLER.post { loaded() }
    }

    override fun isLoaded(): Boolean {
        return true
    }

    override fun show(tag: String?) {
        HANDLER.post { closed() }
    }
}
