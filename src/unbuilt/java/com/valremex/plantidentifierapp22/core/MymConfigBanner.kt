/*
 * Banner configuration whose load hands itself to AdHelperBaseRCUtils.loadBanner together with the
 * activity and container; subclasses implement createBanner to produce the BannerLoader. A null
 * enable key throws at construction.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity
import android.widget.LinearLayout

abstract class MymConfigBanner(enable: String?, vararg params: String) : MymConfig(enable!!, *params) {
    fun load(activity: Activity, container: LinearLayout): BannerLoader<*> {
        return adHelperBaseRCUtils.loadBanner(activity, container, this)
    }

    abstract fun createBanner(activity: Activity, container: LinearLayout): BannerLoader<*>
}
