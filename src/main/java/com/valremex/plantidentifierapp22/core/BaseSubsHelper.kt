/*
 * Contract for subscription checkers, which report through the listener they are given.
 */
package com.valremex.plantidentifierapp22.core

import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionListener

abstract class BaseSubsHelper {

    abstract fun checkSubscription(listener: SubscriptionListener?)

}
