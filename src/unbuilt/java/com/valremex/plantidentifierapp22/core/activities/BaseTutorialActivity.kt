/*
 * Runs a paged tutorial screen whose look, pages and interstitial ad come from a subclass, while
 * remote config sets the page count, button placement, pages without a native ad and the ad
 * timeout. onCreate inflates one of two layouts and may ask for notification permission first. It
 * then runs initView, which wires views, design and pager and shows page 1, before initAds, which
 * needs nativeContainer from initView. Swipes, the button, back presses and the story timer all
 * end in setPage, which updates the button text, loading dots, native area and story progress. The
 * last page's button stays hidden until enableNavigation runs, and finishTutorial then shows the
 * interstitial or opens the main activity.
 */
package com.valremex.plantidentifierapp22.core.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.AdHelper
import com.valremex.plantidentifierapp22.core.AdHelperBuilder
import com.valremex.plantidentifierapp22.core.Adapter
import com.valremex.plantidentifierapp22.core.ModuleAdConfig
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.core.RevenueListener
import com.valremex.plantidentifierapp22.core.adapters.TutorialPagerAdapter
import com.valremex.plantidentifierapp22.core.common.TutorialUtils
import com.valremex.plantidentifierapp22.core.configurations.TutorialDesignConfiguration
import com.valremex.plantidentifierapp22.core.configurations.TutorialPage
import com.valremex.plantidentifierapp22.core.configurations.TutorialType
import com.valremex.plantidentifierapp22.extensions.fullScreenStatusAndHideNavigationBar
import com.valremex.plantidentifierapp22.extensions.setOnClickListener
import com.valremex.plantidentifierapp22.utils.FirebaseUtils
import com.valremex.plantidentifierapp22.utils.MymFirebaseEventUtils
import com.valremex.plantidentifierapp22.utils.MymPermissionUtils
import com.razzaghimahdi78.dotsloading.linear.LoadingFady
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * Subclasses supply the abstract members below. getTutorialPages is called once for the pager
 * adapter and once for the page list that setPage indexes, so both calls are expected to return
 * the same pages in the same order.
 */
abstract class BaseTutorialActivity : AppCompatActivity() {
    private lateinit var root: LinearLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var pagerAdapter: TutorialPagerAdapter
    private var nativeAd: ModuleAdConfig? = null
    /**
     * Assigned in initView and handed to the native ad in initAds; reading it before initView
     * throws.
     */
    open lateinit var nativeContainer: LinearLayout
    private lateinit var button: TextView
    private lateinit var buttonLayout: LinearLayout
    private lateinit var buttonContainer: FrameLayout
    private lateinit var pageContainer: LinearLayout
    private var warning: TextView? = null
    private lateinit var nativeWrapper: LinearLayout
    private var background: ImageView? = null
    private var lottieAnimationView: LottieAnimationView? = null
    private var loadingDots: LoadingFady? = null
    private var dotsIndicator: DotsIndicator? = null
    private lateinit var design: TutorialDesignConfiguration

    /**
     * Set once by enableNavigation and never reset; setPage reads it to decide whether the last
     * page shows its button or the loading dots.
     */
    private var navigationEnabled = false

    /**
     * Number of pages the tutorial runs through, taken from config and capped at the page list
     * size; it stays 0 until initView sets it.
     */
    private var pageCount = 0

    private lateinit var pages: List<TutorialPage>
    /**
     * One-based, unlike the pager's zero-based currentItem.
     */
    private var currentPage = 1
    private lateinit var configs: RemoteConfigHelper.Configs
    private var inters: AdHelper? = null
    private var mainActivity: Class<*>? = null

    /**
     * One-based page numbers whose native area is hidden, parsed from config.
     */
    private var pagesWithoutNative: List<Int>? = null

    private var constraintlayout: ConstraintLayout? = null
    private var progressLayout: LinearLayout? = null
    /**
     * One indicator per page of a story, indexed by the page's position within its story, not by
     * page number.
     */
    private var progressBarArrayList: ArrayList<LinearProgressIndicator> = ArrayList()
    /**
     * Only the latest story countdown is kept; setPage cancels it before starting another, so at
     * most one runs.
     */
    private var timer: CountDownTimer? = null

    companion object {
        /**
         * Seconds per story page; startTimer turns 3 into a 3000 ms countdown.
         */
        private const val STORY_PASS_PAGE_TIME = 3L
        private const val TAG = "MYM_Base_Tutorial"
    }

    /**
     * Builds a horizontal row holding pagePerStory indicators and pins it to the start, end and
     * top of the constraint layout with the design's margins.
     */
    private fun addStoryProgressBars() {
        progressLayout = LinearLayout(this)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        progressLayout!!.orientation = LinearLayout.HORIZONTAL
        progressLayout!!.layoutParams = params
        progressLayout!!.setPaddingRelative(
            MymUtils.dpToPx(this, 5.0f).toInt(),
            MymUtils.dpToPx(this, 24.0f).toInt(),
            MymUtils.dpToPx(this, 5.0f).toInt(),
            0
        )
        val storyCount = design.pagePerStory
        for (i in 1..storyCount) {
            val progressBar = TutorialUtils.createProgressIndicator(
                this,
                design.progressBarIndicatorColor,
                design.progressBarBgColor
            )
            progressBarArrayList.add(progressBar)
            progressLayout!!.addView(progressBar)
        }

        // The row is given an id and added before the set is cloned, because constraints are keyed
        // by view id and clone only copies views already in the layout.
        val set = ConstraintSet()
        progressLayout!!.id = View.generateViewId()
        constraintlayout?.addView(progressLayout)
        set.clone(constraintlayout)
        set.connect(
            progressLayout!!.id, ConstraintSet.START,
            constraintlayout!!.id, ConstraintSet.START,
            design.progressBarMarginHorizontal
        )
        set.connect(
            progressLayout!!.id, ConstraintSet.END,
            constraintlayout!!.id, ConstraintSet.END,
            design.progressBarMarginHorizontal
        )
        set.connect(
            progressLayout!!.id, ConstraintSet.TOP,
            constraintlayout!!.id, ConstraintSet.TOP,
            design.progressBarMarginTop
        )
        set.applyTo(constraintlayout)
    }

    // region init

    @SuppressLint("RtlHardcoded")
    private fun changeButtonLocation() {
        // "top_right" and "top_left" move the button row above the pager; "bottom_left" and
        // "top_left" move the button to the front of its row and right-align the warning.
        // "top_left" therefore takes both branches, and any other value keeps the inflated order.
        val location = configs.getString("tutorial_button_location")
        if (location == "top_right" || location == "top_left") {
            pageContainer.removeView(buttonLayout)
            pageContainer.addView(buttonLayout, 0)
            pageContainer.removeView(viewPager)
            pageContainer.addView(viewPager, 1)
        }
        if (location == "bottom_left" || location == "top_left") {
            buttonLayout.removeView(buttonContainer)
            buttonLayout.addView(buttonContainer, 0)
            if (warning != null) warning!!.gravity = Gravity.RIGHT
        }
    }

    /**
     * Can run several times, from the ad callbacks and the timeout; repeats only set the same
     * state again. If the user is not yet on the last page, setPage reads the flag later.
     */
    private fun enableNavigation() {
        Log.d(TAG, "navigationEnabled")
        navigationEnabled = true
        if (currentPage == pageCount) {
            loadingDots?.visibility = View.GONE
            button.visibility = View.VISIBLE
        }
    }

    /**
     * Splits on underscores and keeps the pieces MymUtils.isInteger accepts, so "2_4_x" gives [2,
     * 4].
     */
    private fun getPagesWithoutNative(): List<Int> {
        val pages = configs.getString("tutorial_pages_no_ad")
        return pages.split("_").mapNotNull {
            if (MymUtils.isInteger(it)) {
                return@mapNotNull it.toInt()
            }
            null
        }
    }

    /**
     * After the interstitial finishes or all adapters are initialized, [enableNavigation] is executed.
     * After the configured timeout [enableNavigation] is executed in any case.
     */
    private fun initAds() {
        // API 33 and up use the typed overload; older versions cast, which yields null for a
        // missing or mismatched extra.
        nativeAd =
            (intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("tutorial_native", ModuleAdConfig::class.java)
                } else {
                    it.getSerializableExtra("tutorial_native") as? ModuleAdConfig
                }
            })
        if (nativeAd != null) {
            nativeAd!!.loadNative(this, nativeContainer)
        } else {
            Log.d(TAG, "native not found")
        }
        mainActivity = (intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("main_activity", Class::class.java)
            } else {
                it.getSerializableExtra("main_activity") as? Class<*>
            }
        })
        // Config holds seconds, so 8 becomes 8000 ms; 0 falls back to 15000 ms.
        var timeout = configs.getLong("s2_timeout")
        timeout *= 1000
        if (timeout == 0L) timeout = 15000

        val adapter = getIntersAdapter()
        if (adapter != null) {
            // The helper gets the adapter with this timeout and the intent for the main activity,
            // which it starts after the ad.
            inters = AdHelperBuilder(this)
                .add(adapter.withTimeout(timeout.toInt()))
                .thenStart(MymUtils.intentTransfer(this, mainActivity))
                .impressionListener(object : AdHelper.ImpressionListener {
                    // Forwards each impression's revenue to the subclass listener, when one is
                    // supplied.
                    override fun impression(order: Int, clz: Class<out Adapter>?, adapterName: String?, revenue: Double?) {
                        getRevenueListener()?.revenue(revenue)
                    }

                }).listener(object : AdHelper.AAdapterListener() {
                    override fun finished(
                        activity: Activity?,
                        order: Int,
                        clz: Class<out Adapter?>?,
                        displayed: Boolean,
                        showOneBarrier: Boolean
                    ) {
                        super.finished(activity, order, clz, displayed, showOneBarrier)
                        // Unlocks the last page once the interstitial flow has finished.
                        enableNavigation()
                        FirebaseUtils.sendEvent(this@BaseTutorialActivity, "home_started")
                    }

                    override fun initializedAll(loaded: MutableList<Boolean>?) {
                        super.initializedAll(loaded)
                        enableNavigation()
                    }
                })
                .build()
            // Fallback: navigation is enabled after the same timeout even if neither callback
            // fires.
            Handler(Looper.getMainLooper()).postDelayed({
                enableNavigation()
            }, timeout)
        } else {
            Log.d(TAG, "adapter not found")
            // Without an interstitial there is nothing to wait for; the last page, if already
            // shown, gets its button at once.
            enableNavigation()
        }
    }

    private fun initPager() {
        // The adapter receives the full page list even when pageCount is smaller; setPage ignores
        // positions past pageCount, and the button finishes at pageCount.
        pagerAdapter = TutorialPagerAdapter(supportFragmentManager, lifecycle, getTutorialPages())
        viewPager.adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Converts the pager's zero-based position to the one-based page number.
                setPage(position + 1)
            }
        })
        dotsIndicator?.attachTo(viewPager)
        // The first child of ViewPager2 is its internal RecyclerView; turning off its overscroll
        // removes the edge glow.
        val child = viewPager.getChildAt(0)
        if (child is RecyclerView) {
            child.overScrollMode = View.OVER_SCROLL_NEVER
        }
        loadPageTransformer(viewPager)
    }

    private fun initView() {
        pageContainer = findViewById(R.id.tutorial_page_container)
        constraintlayout = findViewById(R.id.tutorial_page_constraintlayout)
        viewPager = findViewById(R.id.tutorial_page_view_pager)
        background = findViewById(R.id.tutorial_page_background)
        button = findViewById(R.id.tutorial_button)
        buttonLayout = findViewById(R.id.tutorial_button_layout)
        buttonContainer = findViewById(R.id.tutorial_button_container)
        warning = findViewById(R.id.tutorial_warning)
        loadingDots = findViewById(R.id.tutorial_loading)
        dotsIndicator = findViewById(R.id.tutorial_dots_indicator)
        lottieAnimationView = findViewById(R.id.tutorial_lottie_view)
        nativeContainer = findViewById(R.id.tutorial_native_container)
        nativeWrapper = findViewById(R.id.tutorial_native_wrapper)
        root = findViewById(R.id.tutorial_root)

        button.setOnClickListener {
            // The page is read at each click, so the event names the page being left.
            MymFirebaseEventUtils.sendEvent(this, "tutorial_continue_button_" + (viewPager.currentItem + 1) + "_click", null)
            // The button is disabled first, so repeated taps cannot call finishTutorial again.
            if (viewPager.currentItem + 1 >= pageCount) {
                button.isEnabled = false
                finishTutorial()
                MymFirebaseEventUtils.sendEvent(this, "tutorial_last_page_button_clicked", null)
            } else {
                viewPager.setCurrentItem(viewPager.currentItem + 1)
            }

        }

        // Read once here, but setPage calls getDesign again for the font.
        design = getDesign()
        design.button = button

        changeButtonLocation()
        if (design.tutorialType == TutorialType.STORY) {
            addStoryProgressBars()
        }

        val backgroundDrawable = design.backgroundDrawable
        if (backgroundDrawable != null) {
            root.background = backgroundDrawable
        }
        // A resource value above 0 counts as set.
        if (design.nextButtonTextColorRes > 0) {
            button.setTextColor(design.nextButtonTextColor)
        }
        pages = getTutorialPages()
        // Config 0, or a value above the list size, falls back to the list size: with 4 pages, 5
        // gives 4 and 3 gives 3.
        pageCount = configs.getLong("tutorial_page_count").toInt()
        if (pageCount > pages.size || pageCount == 0) pageCount = pages.size
        pagesWithoutNative = getPagesWithoutNative()
        initPager()
        setPage(currentPage)
    }

    // endregion

    private fun setPage(page: Int) {
        // The timer is cancelled before the range check, so even an ignored page stops the running
        // story countdown.
        timer?.cancel()
        Log.d("TutProgress", "setPage timer?.cancel()")
        if (page < 1 || page > pageCount) return
        MymFirebaseEventUtils.sendEvent(this, "tutorial_page_${page}_seen")
        currentPage = page
        val isLastPage = pageCount == page

        // With pagePerStory 3, pages 1 and 2 show "continue" and page 3 shows "next". This choice
        // is checked before the last-page case, so a last page 5 shows "continue" because 5 % 3 is
        // 2.
        val isStoryContinue = design.tutorialType == TutorialType.STORY
                && currentPage % design.pagePerStory != 0
        button.setText(
            if (isStoryContinue)
                R.string.design_continue
            else if (isLastPage)
                R.string.design_start
            else
                R.string.design_next
        )

        // Before navigation is enabled, the last page shows the dots and keeps the button
        // INVISIBLE, not GONE, so its space stays reserved.
        loadingDots?.visibility = if (isLastPage && !navigationEnabled) View.VISIBLE else View.GONE
        button.visibility = if (isLastPage && !navigationEnabled) View.INVISIBLE else View.VISIBLE
        if (design.fonts.regular > 0) warning?.typeface =
            ResourcesCompat.getFont(this, getDesign().fonts.regular)


        // With the no-native config the warning is always hidden; otherwise it is hidden only on
        // the last page.
        val withoutNative = RemoteConfigHelper.configs.getBoolean("tutorial_without_native")
        if (withoutNative)
            warning?.visibility = View.INVISIBLE
        else
            warning?.visibility = if (isLastPage) View.INVISIBLE else View.VISIBLE

        // Safe to index because page is between 1 and pageCount, and pageCount never exceeds
        // pages.size.
        val tutorialPage = pages[page - 1]
        if (design.useImageAsBackground()) tutorialPage.imageRes?.let { background?.setImageResource(it) }
        // Applied after imageRes, so backgroundRes wins when a page has both.
        tutorialPage.backgroundRes?.let { background?.setImageResource(it) }
        tutorialPage.lottieRes?.let { lottieAnimationView?.setAnimation(it) }
        // The config list decides first, and a non-empty design list then replaces that decision.
        nativeWrapper.visibility =
            if (pagesWithoutNative != null && pagesWithoutNative!!.contains(currentPage)) View.GONE else View.VISIBLE
        if (design.withoutNativePages != null && design.withoutNativePages!!.size > 0) {
            nativeWrapper.visibility =
                if (design.withoutNativePages!!.contains(currentPage)) View.GONE else View.VISIBLE
        }
        if (design.tutorialType == TutorialType.STORY) {
            startTimer()
        }
    }

    private fun startTimer() {
        // With pagePerStory 3 and page 5, the active index is 1: bar 0 is filled to 100, and bars
        // 1 and 2 restart at 0.
        val activeIndicator = (currentPage - 1) % design.pagePerStory
        for (i in 0 until design.pagePerStory) {
            progressBarArrayList[i].progress =
                if (activeIndicator <= i) 0 else 100
        }

        // Counts down 3000 ms and ticks about every 30 ms.
        timer = object : CountDownTimer(STORY_PASS_PAGE_TIME * 1000, 30) {
            override fun onTick(millisUntilFinished: Long) {
                // Progress is 100 minus the remaining ms divided by 30, so 1500 ms left gives 50.
                progressBarArrayList[activeIndicator].progress =
                    (100 - millisUntilFinished / STORY_PASS_PAGE_TIME / 10).toInt()
                Log.d(
                    "TutProgress",
                    "activeIndicator.progress=${progressBarArrayList[activeIndicator].progress}"
                )
                Log.d("TutProgress", "millisUntilFinished=$millisUntilFinished")
            }

            override fun onFinish() {
                progressBarArrayList[activeIndicator].progress = 100
                // Auto-advance happens only inside a story and never past pageCount; the last page
                // of each story waits for the button.
                if (currentPage % design.pagePerStory != 0) {
                    if (viewPager.currentItem + 1 < pageCount) {
                        viewPager.setCurrentItem(viewPager.currentItem + 1)
                    }

                }
            }
        }.start()
    }

    /**
     * With no interstitial the call chain is null, so the main activity is started here and this
     * one finishes. Otherwise the helper's show result decides, and a null result takes the same
     * direct path.
     */
    open fun finishTutorial() {
        FirebaseUtils.sendEvent(this, "tutorial_finished")
        if (mainActivity == null) Log.e(TAG, "main activity not found")
        if (inters?.setTag("inters_tut")?.show() == null) {
            startActivity(MymUtils.intentTransfer(this, mainActivity))
            finish()
        }
    }

    override fun onDestroy() {
        // A running story timer would otherwise keep this activity and move its pager.
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * configs must be set before initView, which reads it. With "before_tut", all setup waits for
     * the permission result, whether granted or not.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullScreenStatusAndHideNavigationBar()
        if (RemoteConfigHelper.configs.getBoolean("tutorial_without_native"))
            setContentView(R.layout.activity_base_tutorial_without_native)
        else
            setContentView(R.layout.activity_base_tutorial)

        FirebaseUtils.sendEvent(this, "tutorial_started")

        configs = RemoteConfigHelper.configs
        if (RemoteConfigHelper.configs.getString("notif_permission") == "before_tut") {
            MymPermissionUtils.checkPostNotificationPermission(this, object :
                MymPermissionUtils.MymPermissionListener {
                override fun onPermissionResult(isGranted: Boolean) {
                    initView()
                    initAds()
                }

            }, false)
        } else {
            initView()
            initAds()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback is always enabled, so on the first page a back press is swallowed
                // and does not close the activity.
                if (viewPager.currentItem == 0) return
                viewPager.setCurrentItem(viewPager.currentItem - 1)
                MymFirebaseEventUtils.sendEvent(this@BaseTutorialActivity, "tutorial_back_click", null)
            }
        })
    }

    /**
     * Called in initView and again by setPage on each page change.
     */
    abstract fun getDesign(): TutorialDesignConfiguration
    abstract fun getTutorialPages(): List<TutorialPage>
    /**
     * Returning null means no interstitial: navigation is enabled at once, and finishTutorial
     * starts the main activity directly.
     */
    abstract fun getIntersAdapter(): Adapter?
    abstract fun getRevenueListener(): RevenueListener?
    abstract fun loadPageTransformer(viewPager2: ViewPager2)
}
