/*
 * Interstitial configuration with an optional timeout. asInterface wraps it as
 * AdHelperInterstitialAds, whose builder requests come back to createBuilder and from there to the
 * base-class inters builder path. Subclasses supply the Adapter.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity

abstract class MymConfigInters(
    val timeout: BaseRCUtils.Timeout?,
    enable: String?,
    vararg params: String
) :
    MymConfig(enable!!, *params) {

    /**
     * Convenience constructor for configurations without a timeout.
     */
    constructor(enable: String?, vararg params: String) : this(null, enable, *params)

    fun asInterface(): AdHelperInterstitialAds {
        return AdHelperInterstitialAds(object : AdHelperI {
            override fun createAdHelperBuilder(activity: Activity): AdHelperBuilder {
                return this@MymConfigInters.createBuilder(activity)
            }
        })
    }

    /**
     * Renamed on the JVM because the timeout property already generates a getTimeout method.
     */
    @JvmName("getTimeoutAsInt")
    protected fun getTimeout(): Int {
        // No timeout gives 0; otherwise the Timeout value is truncated to an Int.
        val timeout = this.timeout ?: return 0
        val number: Number = timeout.get()
        return number.toInt()
    }

    fun createBuilder(activity: Activity): AdHelperBuilder {
        // Resolves to the base overload taking MymConfigInters, so its type check always passes
        // here.
        return super.createBuilder(activity, this)
    }

    abstract fun getAdapter(activity: Activity): Adapter?
}
