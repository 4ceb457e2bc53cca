/*
 * Native-banner configuration mirroring the native one. load passes it to loadNativeBanner, and
 * asInterface exposes load as NativeBannerAds. Subclasses build the loader in createNativeBanner.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity
import android.widget.LinearLayout

abstract class MymConfigNativeBanner(
    protected val nativeType: Enum<*>?,
    enable: String?,
    vararg params: String
) : MymConfig(enable!!, *params) {

    constructor(enable: String?, vararg params: String) : this(null, enable, *params)

    fun asInterface(): NativeBannerAds {
        return NativeBannerAds { activity: Activity, linearLayout: LinearLayout? ->
            load(
                activity,
                linearLayout
            )
        }
    }

    fun load(activity: Activity, container: LinearLayout?): NativeLoader<*> {
        // The container must be non-null despite its type; a null container throws here.
        return adHelperBaseRCUtils.loadNativeBanner(activity, container!!, this)
    }

    abstract fun createNativeBanner(activity: Activity, container: LinearLayout?): NativeLoader<*>
}
