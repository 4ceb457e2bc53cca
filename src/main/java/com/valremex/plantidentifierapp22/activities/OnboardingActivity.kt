/*
 * Runs a three-page onboarding pager and animates the tip groups laid out in each page. The
 * overrides give the base activity its design, with a pager scroll duration of 200, an
 * interstitial adapter, a revenue listener and the page fragments. The page transformer hides the
 * tips of each moving page and plays page 0's tips once. It also registers a page-change callback
 * whose selected and idle events call triggerAnimations. triggerAnimations picks the tips for the
 * current item, and animateTips and animateNext reveal them one after another. pageChangeCallback
 * and isFirstAnim hold the state shared across transformer calls.
 */
package com.valremex.plantidentifierapp22.activities

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.admost.AdMostIntersAdapter
import com.valremex.plantidentifierapp22.core.Adapter
import com.valremex.plantidentifierapp22.core.RevenueListener
import com.valremex.plantidentifierapp22.core.activities.BaseOnboardingActivity
import com.valremex.plantidentifierapp22.core.configurations.OnboardingDesignConfiguration
import com.valremex.plantidentifierapp22.core.configurations.OnboardingPage
import com.valremex.plantidentifierapp22.core.fragments.BaseOnboardingFragment
import com.valremex.plantidentifierapp22.core.fragments.CommonOnboardingFragment
import com.valremex.plantidentifierapp22.extensions.gone
import com.valremex.plantidentifierapp22.utilities.AppUtils

class OnboardingActivity: BaseOnboardingActivity() {
    override fun getDesign(): OnboardingDesignConfiguration {
        return OnboardingDesignConfiguration(this).setPagerScrollDuration(200)
    }

    override fun getIntersAdapter(): Adapter {
        // The enable key goes to the adapter's constructor, and the two remote-config keys supply
        // the AdMost app id and the interstitial zone id.
        return AdMostIntersAdapter("tutorial_inters_enable").withRemoteConfigId("admost_app_id", "inters_zone_id")
    }

    override fun getRevenueListener(): RevenueListener {
        return object : RevenueListener {
            override fun revenue(revenue: Double?) {
                // revenue is nullable and is passed on as it comes, with no check.
                AppUtils.sendCpmEventNew(this@OnboardingActivity, revenue)
            }
        }
    }

    override fun getOnboardingFragments(): List<BaseOnboardingFragment> {
        val list = ArrayList<BaseOnboardingFragment>()
        // All three pages inflate the same fragment_onboarding layout and differ only in title,
        // background and button text.
        val fragment1 = CommonOnboardingFragment.newInstance(OnboardingPage(
            R.string.onboarding_title_1,
            bgDrawable = R.drawable.onb_1_bg,
            nextButtonText = com.valremex.plantidentifierapp22.base.R.string.design_continue
            ), R.layout.fragment_onboarding)

        val fragment2 = CommonOnboardingFragment.newInstance(OnboardingPage(
            R.string.onboarding_title_2,
            bgDrawable = R.drawable.onb_2_bg,
            nextButtonText = com.valremex.plantidentifierapp22.base.R.string.design_next
            ), R.layout.fragment_onboarding)

        val fragment3 = CommonOnboardingFragment.newInstance(OnboardingPage(
            R.string.onboarding_title_3,
            bgDrawable = R.drawable.onb_3_bg,
            nextButtonText = com.valremex.plantidentifierapp22.base.R.string.design_start
        ), R.layout.fragment_onboarding)

        // The order of adds sets pager positions 0, 1 and 2, which the branches in
        // triggerAnimations depend on.
        list.add(fragment1)
        list.add(fragment2)
        list.add(fragment3)

        return list
    }

    /**
     * The transformer runs for every attached page on each scroll frame, so it hides all six tip
     * groups of every page that is moving. Only the animations bring them back into view, and a
     * settled page (position 0) keeps them, also when a later layout runs the transformer again.
     */
    override fun loadPageTransformer(viewPager2: ViewPager2) {
        // position is the page's offset from the visible slot and is 0 only when the page is
        // settled. Every !! lookup below throws if the layout lacks that id, so each page's layout
        // must hold all six tip groups.
        viewPager2.setPageTransformer { page, position ->
            val bostonFern = page.findViewById<LinearLayout>(R.id.boston_fern_tips)!!
            val fiddleLeaf = page.findViewById<LinearLayout>(R.id.fiddle_leaf_fig_tips)!!
            val aglaomorpha = page.findViewById<LinearLayout>(R.id.aglaomorpha_tips)!!
            val smaragdina = page.findViewById<LinearLayout>(R.id.smaragdina_tips)!!
            val psathyrella = page.findViewById<LinearLayout>(R.id.psathyrella_tips)!!
            val waterReminder = page.findViewById<LinearLayout>(R.id.watering_reminder_tips)!!

            val viewList = listOf(bostonFern, fiddleLeaf, aglaomorpha, smaragdina, psathyrella, waterReminder)
            // The comparison is exact, so a page at an offset of 0.5 mid-swipe hides its tips,
            // while a page at exactly 0 keeps them.
            if (position != 0f) viewList.forEach { it.gone() }

            // Together with isFirstAnim, this plays page 0's first three tips on the first
            // transform, because no page-selected event has animated them yet.
            if (viewPager2.currentItem == 0 && isFirstAnim) {
                animateTips(listOf(bostonFern, fiddleLeaf, aglaomorpha))
                isFirstAnim = false
            }

            // Only the latest page's callback stays registered, so callbacks don't pile up per frame.
            pageChangeCallback?.let { viewPager2.unregisterOnPageChangeCallback(it) }
            // The callback captures viewList from the page being transformed when it was created,
            // so dragging hides that page's tips.
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_IDLE) triggerAnimations(viewPager2)
                    // clearAnimation stops a zoom-in in progress, so its end listener does not go
                    // on to reveal the next tip.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        viewList.forEach { view ->
                            view.clearAnimation()
                            view.gone()
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    triggerAnimations(viewPager2)
                }
            }
            viewPager2.registerOnPageChangeCallback(pageChangeCallback!!)
        }
    }

    /**
     * Holds the callback that is currently registered, so the next transformer call can unregister
     * it before adding its own.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Starts as true and is only ever set to false, so the first-page animation runs at most once
     * per activity instance.
     */
    private var isFirstAnim = true

    private fun animateTips(viewList: List<View>) {
        // An empty list starts no animation.
        if (viewList.isNotEmpty()) animateNext(viewList, 0)
    }

    // Plays the zoom-in animation on each view in turn, starting the next one when the previous ends
    private fun animateNext(viewList: List<View>, index: Int) {
        // Ends the chain. For three views, the ends of indexes 0, 1 and 2 call index 3, which
        // returns here.
        if (index >= viewList.size) return
        val view = viewList[index]
        // A fresh Animation is loaded for each view, so each view gets its own listener and index.
        val animation = AnimationUtils.loadAnimation(view.context, R.anim.zoom_in)
        val listener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                animateNext(viewList, index + 1)
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        }
        animation.setAnimationListener(listener)
        // The transformer hid the tips; each one shows again as its animation starts.
        view.visibility = View.VISIBLE
        view.startAnimation(animation)

    }

    fun triggerAnimations(viewPager2: ViewPager2) {
        // Every page holds the same tip ids, so they are looked up in the page now shown; a
        // neighbour still attached after a scroll would otherwise get them.
        val page = (viewPager2.getChildAt(0) as RecyclerView).layoutManager?.findViewByPosition(viewPager2.currentItem) ?: return
        val bostonFern = page.findViewById<LinearLayout>(R.id.boston_fern_tips)!!
        val fiddleLeaf = page.findViewById<LinearLayout>(R.id.fiddle_leaf_fig_tips)!!
        val aglaomorpha = page.findViewById<LinearLayout>(R.id.aglaomorpha_tips)!!
        val smaragdina = page.findViewById<LinearLayout>(R.id.smaragdina_tips)!!
        val psathyrella = page.findViewById<LinearLayout>(R.id.psathyrella_tips)!!
        val waterReminder = page.findViewById<LinearLayout>(R.id.watering_reminder_tips)!!

        // Item 0 reveals three tips, item 1 reveals two and item 2 reveals the watering reminder.
        // Any other index matches no branch and animates nothing.
        when (viewPager2.currentItem) {
            0 -> {
                animateTips(listOf(bostonFern, fiddleLeaf, aglaomorpha))
            }
            1 -> {
                animateTips(listOf(smaragdina, psathyrella))
            }
            2 -> {
                animateTips(listOf(waterReminder))
            }
        }
    }
}
