/*
 * Feeds a ViewPager2 with onboarding pages that are handed in as ready-made BaseOnboardingFragment
 * instances, one page per list entry. The FragmentManager is kept next to the one given to
 * FragmentStateAdapter so that getFragment can look up live pages by the tag the base class
 * assigns them.
 */
package com.valremex.plantidentifierapp22.core.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.core.fragments.BaseOnboardingFragment
import com.valremex.plantidentifierapp22.core.fragments.CommonOnboardingFragment

internal class OnboardingPagerAdapter : FragmentStateAdapter {
    /**
     * Empty unless the three-argument constructor replaces it, so an adapter built with the
     * two-argument constructor reports zero pages.
     */
    private var onboardingFragments: List<BaseOnboardingFragment> = mutableListOf()

    private val fragmentManager: FragmentManager

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    ) {
        this.fragmentManager = fragmentManager
    }


    internal constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        onboardingFragments: List<BaseOnboardingFragment>
    ) : this(fragmentManager, lifecycle) {
        this.onboardingFragments = onboardingFragments
    }


    override fun createFragment(position: Int): Fragment {
        // For an empty list this falls back to a CommonOnboardingFragment built with no first
        // argument and the base onboarding layout.
        return if (onboardingFragments.isNotEmpty()&&onboardingFragments.size>=position) {
            onboardingFragments[position]
        } else {
            CommonOnboardingFragment.newInstance(null, R.layout.fragment_base_onboarding)
        }
    }


    /**
     * The page shown at this position, found under the tag "f" + item id that FragmentStateAdapter
     * gives it, also after it was created again or restored. Null for a page not created yet.
     */
    fun getFragment(position: Int): BaseOnboardingFragment? {
        return fragmentManager.findFragmentByTag("f${getItemId(position)}") as? BaseOnboardingFragment
    }


    override fun getItemCount(): Int {
        return onboardingFragments.size
    }
}
