/*
 * Rewarded ad configuration with an optional timeout. createBuilder records the reward listener
 * and then goes through the base builder path. Subclasses create the RewardedAdapter for that
 * listener.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity

abstract class MymConfigRewarded(
    val timeout: BaseRCUtils.Timeout?,
    enable: String?,
    vararg params: String
) : MymConfig(enable!!, *params) {

    /**
     * Only createBuilder changes this value, so it holds the listener from the latest build.
     */
    var userRewardedListener: RewardedAdapter.UserRewardedListener? = null
        private set

    constructor(enable: String?, vararg params: String) : this(null, enable, *params)

    @JvmName("getTimeoutAsInt")
    protected fun getTimeout(): Int {
        // No timeout gives 0; otherwise the Timeout value is truncated to an Int.
        val timeout = this.timeout ?: return 0
        val number: Number = timeout.get()
        return number.toInt()
    }

    abstract fun getRewardedAdapter(
        activity: Activity,
        userRewardedListener: RewardedAdapter.UserRewardedListener?
    ): RewardedAdapter

    fun createBuilder(
        activity: Activity,
        userRewardedListener: RewardedAdapter.UserRewardedListener?
    ): AdHelperBuilder {
        // Stored before delegating so the listener is available once the builder asks for the
        // rewarded adapter.
        this.userRewardedListener = userRewardedListener
        return super.createBuilder(activity, this)
    }
}
