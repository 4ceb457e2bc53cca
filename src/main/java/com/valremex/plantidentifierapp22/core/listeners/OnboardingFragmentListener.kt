/*
 * Host callbacks for onboarding next and skip button presses.
 */
package com.valremex.plantidentifierapp22.core.listeners

interface OnboardingFragmentListener {
    fun onNextButtonClick()
    fun onSkipButtonClick()
}
