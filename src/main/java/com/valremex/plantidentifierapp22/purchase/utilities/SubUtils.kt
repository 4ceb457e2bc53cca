/*
 * Exposes a static opener for the fixed subscription link, delegating to MymUtils.openLink, so
 * Java callers need no instance.
 */
package com.valremex.plantidentifierapp22.purchase.utilities

import android.app.Activity
import com.valremex.plantidentifierapp22.core.MymUtils

object SubUtils {

    /**
     * Opens the store's subscription center, where the user manages or cancels subscriptions.
     */
    @JvmStatic
    fun openLink(activity: Activity) {
        MymUtils.openLink(activity, SubConstants.SUBSCRIPTION_LINK)
    }
}
