/*
 * Native ad configuration with an optional type enum. load sends it to
 * AdHelperBaseRCUtils.loadNative, and asInterface exposes load as a NativeAds lambda. Subclasses
 * build the NativeLoader in createNative.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity
import android.widget.LinearLayout

abstract class MymConfigNative(
    protected val nativeType: Enum<*>?,
    enable: String?,
    vararg params: String
) : MymConfig(enable!!, *params) {

    constructor(enable: String?, vararg params: String) : this(null, enable, *params)

    fun asInterface(): NativeAds {
        return NativeAds { activity: Activity?, linearLayout: LinearLayout? ->
            load(
                activity,
                linearLayout
            )
        }
    }

    fun load(activity: Activity?, container: LinearLayout?): NativeLoader<*> {
        // Both arguments are nullable to fit the NativeAds lambda, but a null activity or
        // container throws here.
        return adHelperBaseRCUtils.loadNative(activity!!, container!!, this)
    }

    abstract fun createNative(activity: Activity, container: LinearLayout?): NativeLoader<*>
}
