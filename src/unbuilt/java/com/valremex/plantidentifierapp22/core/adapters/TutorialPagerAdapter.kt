/*
 * Feeds a ViewPager2 with tutorial pages, building a new TutorialFragment from the matching
 * TutorialPage each time the pager asks for a position.
 */
package com.valremex.plantidentifierapp22.core.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valremex.plantidentifierapp22.core.configurations.TutorialPage
import com.valremex.plantidentifierapp22.core.fragments.TutorialFragment

internal class TutorialPagerAdapter : FragmentStateAdapter {
    /**
     * Left empty by the two-argument constructor, which means zero pages, since getItemCount
     * returns this list's size.
     */
    private var tutorialPages: List<TutorialPage> = mutableListOf()
    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    internal constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        tutorialPages: List<TutorialPage>
    ) : this(fragmentManager, lifecycle) {
        this.tutorialPages = tutorialPages
    }

    override fun createFragment(position: Int): Fragment {
        // With an empty list, TutorialFragment.newInstance gets null instead of a page.
        return if (tutorialPages.isNotEmpty()&&tutorialPages.size>=position) {
            TutorialFragment.newInstance(tutorialPages[position])
        } else {
            TutorialFragment.newInstance(null)
        }
    }


    override fun getItemCount(): Int {
        return tutorialPages.size
    }
}
