package com.valremex.plantidentifierapp22.core.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.core.fragments.BaseOnboardingFragment
import com.valremex.plantidentifierapp22.core.fragments.CommonOnboardingFragment

/**
 * Pages come only from the list passed to the second constructor. With the first constructor the
 * item count is zero, so no page is ever created.
 */
internal class OnboardingPagerAdapter : FragmentStateAdapter {
    private var onboardingFragments: List<BaseOnboardingFragment> = mutableListOf()

    private var allFragments: MutableList<BaseOnboardingFragment> = mutableListOf()


    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )


    internal constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        onboardingFragments: List<BaseOnboardingFragment>
    ) : this(fragmentManager, lifecycle) {
        this.onboardingFragments = onboardingFragments
    }


    override fun createFragment(position: Int): Fragment {
        val fragment = if (onboardingFragments.isNotEmpty()&&onboardingFragments.size>=position) {
            onboardingFragments[position]
        } else {
            CommonOnboardingFragment.newInstance(null, R.layout.fragment_base_onboarding)
        }

        // Every call appends, in creation order. getFragment indexes this record, so its positions
        // match pages only while each page is created once and in order.
        allFragments.add(fragment)
        return fragment
    }


    /**
     * Returns null for any position past the fragments recorded so far.
     */
    fun getFragment(position: Int): BaseOnboardingFragment? {
        return if (allFragments.isNotEmpty() && position < allFragments.size) {
            allFragments[position]
        } else {
            null
        }
    }


    override fun getItemCount(): Int {
        return onboardingFragments.size
    }
}
