/*
 * Adapter base for rewarded ads that reports earned rewards to one optional listener.
 */
package com.valremex.plantidentifierapp22.core

abstract class RewardedAdapter(adapterName: String, enableKey: String?) :
    Adapter(adapterName, enableKey) {

    private var userRewardedListener: UserRewardedListener? = null

    /**
     * Subclasses call this when a reward is granted; with no listener set, the reward is silently
     * dropped.
     */
    protected fun earnedReward(amount: Int) {
        if (userRewardedListener != null) {
            userRewardedListener!!.onUserRewarded(amount)
        }
    }

    /**
     * Returns this so that setting the listener can be chained onto adapter creation.
     */
    fun setUserRewardedListener(userRewardedListener: UserRewardedListener?): RewardedAdapter {
        this.userRewardedListener = userRewardedListener
        return this
    }

    interface UserRewardedListener {
        fun onUserRewarded(amount: Int)
    }
}
