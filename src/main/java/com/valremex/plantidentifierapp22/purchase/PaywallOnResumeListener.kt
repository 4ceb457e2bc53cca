/*
 * Callback that PaywallOnResumeHelper calls when its on-resume paywall dialog is dismissed.
 */
package com.valremex.plantidentifierapp22.purchase

interface PaywallOnResumeListener {
    fun onDismiss()
}
