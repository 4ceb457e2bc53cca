/*
 * Groups a placeholder interstitial configuration whose adapter is always a DummyAdapter.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity

class MymConfigDummy {

    class Inters : MymConfigInters("") {
        override fun getAdapter(activity: Activity): Adapter {
            return DummyAdapter()
        }

    }
}
