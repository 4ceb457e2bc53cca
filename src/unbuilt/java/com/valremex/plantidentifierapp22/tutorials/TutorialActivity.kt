/*
 * Runs the main tutorial pager and holds its last page until an interstitial ad has loaded or a
 * timeout has passed, then shows that ad when the user finishes. onCreate reads the ads extra,
 * loads the bottom banner, starts the interstitial and its timeout, and only then builds the
 * pager, so pagerAdapter stays null until initPager runs. setButton and the ad listener both find
 * the final page from the adapter's itemCount. navigationEnabled can be set by either the load
 * callback or the delayed runnable, and it unlocks the final page. Analytics events mark the start
 * and the finish.
 */
package com.valremex.plantidentifierapp22.tutorials

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.adapters.TutorialPagerAdapter
import com.valremex.plantidentifierapp22.core.AdHelper
import com.valremex.plantidentifierapp22.core.AdHelperBuilder
import com.valremex.plantidentifierapp22.core.AdUtils
import com.valremex.plantidentifierapp22.databinding.ActivityTutorialBinding
import d9.RevenueTracker
import h8.AdConfig
import i8.TutorialAds

class TutorialActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTutorialBinding
    private var ads: TutorialAds? = null
    private var adHelper: AdHelper? = null
    /**
     * Stays false until the ad loads or the timeout fires, and while false the final page shows
     * the loader instead of the continue button.
     */
    private var navigationEnabled = false
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var pagerAdapter: TutorialPagerAdapter? = null
    /**
     * Bound to the main looper, so the timeout runnable updates views on the UI thread; onDestroy
     * clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun initPager() {
        pagerAdapter = TutorialPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setButton(position)
            }
        })
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER
    }

    /**
     * Builds the interstitial helper with a revenue callback, a load listener and an intent for
     * MainActivity, and schedules a delayed unlock using the same timeout value as the helper.
     */
    private fun initTutorialInters() {
        adHelper = AdHelperBuilder(this)
            .config(
                AdConfig("tutorial_inters_enable").param("admost_app_id", "inters_zone_id")
                    .timeout(AdUtils.getTimeout(1671459007706L))
            )
            .listener(object : AdHelper.Listener() {
                override fun onLoaded(placements: MutableList<Boolean>) {
                    super.onLoaded(placements)
                    navigationEnabled = true
                    // Views are refreshed here only if the user is already on the last page;
                    // otherwise the next page change runs setButton, which picks up the new
                    // navigationEnabled.
                    if (pagerAdapter != null && binding.viewPager.currentItem == pagerAdapter!!.itemCount - 1) {
                        binding.continueButton.isEnabled = true
                        binding.dotsLoader.visibility = View.GONE
                        binding.continueButton.visibility = View.VISIBLE
                    }
                }
            })
            .onRevenue { provider, network, adType, revenue ->
                RevenueTracker.trackRevenue(this, revenue)
            }
            .intent(AdUtils.intentTo(this, MainActivity::class.java))
            .build()
            .load("inters_tut")

        // Unlock navigation after the timeout even if the ad never loaded
        handler.postDelayed({
            // The load callback and this runnable may both run, and the second one just reapplies
            // the same state.
            navigationEnabled = true
            setButton(binding.viewPager.currentItem)
        }, AdUtils.getTimeout(1671459007706L))
    }

    private fun initTutorialNative() {
        val ads = ads ?: return
        ads.loadBottom(this, binding.tutBanner)
    }

    private fun setButton(position: Int) {
        // With a null adapter no page counts as final; if the adapter has 3 pages, only position 2
        // is.
        val isFinal = pagerAdapter != null && position == pagerAdapter!!.itemCount - 1
        binding.continueButton.isEnabled = !isFinal || navigationEnabled

        binding.continueButton.text = getString(
            if (isFinal) R.string.lets_go
            else R.string.tutorial_continue
        )
        binding.continueButton.visibility =
            if (isFinal && !navigationEnabled) View.INVISIBLE else View.VISIBLE

        binding.dotsLoader.visibility = if (isFinal && !navigationEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // INVISIBLE rather than GONE, so hiding the ad message on the final page does not shift
        // the layout.
        binding.adMessage.visibility = if (isFinal) View.INVISIBLE else View.VISIBLE


    }

    fun firebaseEvent(event: String) {
        // Requires onCreate to have set mFirebaseAnalytics first, or the !! throws. Events are
        // logged with no parameters.
        mFirebaseAnalytics!!.logEvent(event, null)
    }

    override fun onDestroy() {
        // The timeout unlock must not outlive this screen.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come before any firebaseEvent call, including tutorial_start at the end of
        // onCreate.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)


        if (intent != null) {
            ads = intent.getSerializableExtra("ads") as TutorialAds?
        }

        initTutorialNative()
        initTutorialInters()
        initPager()

        binding.continueButton.setOnClickListener {
            // Uses the same final-page test as setButton. On the final page the button stays
            // disabled until navigationEnabled is true, so show() runs only after the unlock.
            // adHelper was already set by initTutorialInters.
            val isFinal = pagerAdapter != null && binding.viewPager.currentItem == pagerAdapter!!.itemCount - 1
            if (isFinal) {
                adHelper!!.show()
                firebaseEvent("tutorial_finish")
            } else {
                // Changing currentItem fires onPageSelected, which refreshes the button through
                // setButton.
                binding.viewPager.currentItem += 1
            }
        }

        firebaseEvent("tutorial_start")
    }

}
