/*
 * Base for onboarding page fragments: forwards next and skip taps to the hosting
 * BaseOnboardingActivity, and makes each subclass show or hide its own navigation controls.
 */
package com.valremex.plantidentifierapp22.core.fragments

import androidx.fragment.app.Fragment

import com.valremex.plantidentifierapp22.core.activities.BaseOnboardingActivity

import java.io.Serializable

abstract class BaseOnboardingFragment : Fragment(), Serializable {
    fun nextButtonClick() {
        (activity as BaseOnboardingActivity).onNextButtonClick()
    }

    fun skipButtonClick() {
        (activity as BaseOnboardingActivity).onSkipButtonClick()
    }

    abstract fun controlNavigationVisibility(isLastPage: Boolean, navigationEnabled: Boolean)
}
