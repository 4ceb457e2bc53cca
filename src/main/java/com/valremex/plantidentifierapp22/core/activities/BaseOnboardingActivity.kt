/*
 * Runs an onboarding flow of fragments in a ViewPager2. It holds back navigation on the last
 * counted page until an interstitial ad flow reports back or a timeout passes. It can also hide a
 * native ad on chosen pages and auto-advance story-style pages with progress bars. onCreate,
 * sometimes after a notification-permission prompt, calls initView and then initAds; every page
 * change then goes through setPage, which updates native visibility, last-page navigation and the
 * story timer. The static customTag and mFragments, set by startFromHome, switch an instance into
 * a menu mode: it takes the given fragments unfiltered, skips remote config and finishes back to
 * its caller instead of opening the main activity.
 */
package com.valremex.plantidentifierapp22.core.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.valremex.plantidentifierapp22.apputils.SharedPrefUtils
import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.AdHelper
import com.valremex.plantidentifierapp22.core.AdHelperBuilder
import com.valremex.plantidentifierapp22.core.Adapter
import com.valremex.plantidentifierapp22.core.ModuleAdConfig
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.core.RevenueListener
import com.valremex.plantidentifierapp22.core.adapters.OnboardingPagerAdapter
import com.valremex.plantidentifierapp22.core.common.TutorialUtils
import com.valremex.plantidentifierapp22.core.configurations.OnboardingDesignConfiguration
import com.valremex.plantidentifierapp22.core.configurations.TutorialType
import com.valremex.plantidentifierapp22.core.fragments.BaseOnboardingFragment
import com.valremex.plantidentifierapp22.core.listeners.OnboardingFragmentListener
import com.valremex.plantidentifierapp22.extensions.fullScreenStatusAndHideNavigationBar
import com.valremex.plantidentifierapp22.extensions.registerActivityResultLauncher
import com.valremex.plantidentifierapp22.extensions.setCurrentItem
import com.valremex.plantidentifierapp22.utils.FirebaseUtils
import com.valremex.plantidentifierapp22.utils.MymPermissionUtils

import java.util.Calendar

/**
 * Subclasses supply the fragments, interstitial adapter, design, revenue listener and page
 * transformer; the activity handles paging, ads, analytics and finishing.
 */
abstract class BaseOnboardingActivity : AppCompatActivity(),
    OnboardingFragmentListener {

    internal lateinit var design: OnboardingDesignConfiguration
    private lateinit var pageContainer: LinearLayout
    lateinit var viewPager: ViewPager2
    private var background: ImageView? = null
    open lateinit var nativeContainer: LinearLayout

    private var constraintlayout: ConstraintLayout? = null

    private lateinit var nativeWrapper: LinearLayout
    private var progressLayout: LinearLayout? = null

    /**
     * 1-based number of the selected page, compared directly with pageCount and with the page
     * lists from remote config.
     */
    private var currentPage: Int = 1
    /**
     * Number of pages the flow treats as real; it may be smaller than fragments.size, and pages
     * beyond it are never handled by setPage.
     */
    private var pageCount: Int = 0

    private var nativeAd: ModuleAdConfig? = null
    private var mainActivity: Class<*>? = null
    private var inters: AdHelper? = null
    /**
     * Only the page at pageCount reads this flag; every earlier page always allows navigation.
     */
    private var navigationEnabled = false

    private var timer: CountDownTimer? = null
    /**
     * 1-based positions in the full list from getOnboardingFragments that are dropped before the
     * pager is built.
     */
    private var pagesNotShow: List<Int>? = null
    private lateinit var fragments: List<BaseOnboardingFragment>
    private lateinit var root: LinearLayout

    internal var pagerAdapter: OnboardingPagerAdapter? = null

    /**
     * 1-based page numbers counted after filtering, because setPage compares them with
     * currentPage.
     */
    private var pagesWithoutNative: List<Int>? = null

    /**
     * Adds one indicator per page of a story group in a horizontal row, pinned to the start, end
     * and top of the constraint layout with the design's margins.
     */
    private fun addStoryProgressBars() {
        progressLayout = LinearLayout(this)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        progressLayout?.orientation = LinearLayout.HORIZONTAL
        progressLayout?.layoutParams = params
        val padding = MymUtils.dpToPx(this, 5f).toInt()
        progressLayout?.setPadding(padding, padding, padding, padding)

        design.apply {
            (1..pagePerStory).forEach {
                progressLayout?.addView(
                    TutorialUtils.createProgressIndicator(
                        this@BaseOnboardingActivity,
                        progressBarIndicatorColor,
                        progressBarBgColor
                    )
                )

            }
        }
        val set = ConstraintSet()
        // The view needs an id before it is added and before the ConstraintSet clones the layout,
        // so that the connect calls can refer to it.
        progressLayout?.id = View.generateViewId()
        constraintlayout?.addView(progressLayout)
        constraintlayout?.let { set.clone(it) }
        constraintlayout?.let { layout ->
            progressLayout?.let { progress ->
                set.connect(
                    progress.id,
                    ConstraintSet.START,
                    layout.id,
                    ConstraintSet.START,
                    design.progressBarMarginHorizontal
                )
                set.connect(
                    progress.id,
                    ConstraintSet.END,
                    layout.id,
                    ConstraintSet.END,
                    design.progressBarMarginHorizontal
                )
                set.connect(
                    progress.id,
                    ConstraintSet.TOP,
                    layout.id,
                    ConstraintSet.TOP,
                    design.progressBarMarginTop
                )
            }
        }
        constraintlayout?.let { set.applyTo(it) }
    }

    /**
     * Can run up to three times (finished, initializedAll and the delayed fallback); each run sets
     * the same state, so repeats are harmless.
     */
    private fun enableNavigation() {
        android.util.Log.d(TAG, "navigationEnabled")
        navigationEnabled = true
        // Targets the last counted page, the only page whose navigation is gated.
        pagerAdapter?.getFragment(pageCount - 1)?.controlNavigationVisibility(true, true)
    }


    /**
     * In menu mode mFragments is used as given; otherwise fragment index i is kept unless page i+1
     * is listed in pagesNotShow. Example: "2_4" with five fragments keeps pages 1, 3 and 5.
     */
    private fun getOnboardingFragmentsWithNotShow(): List<BaseOnboardingFragment> {
        val selectedFragments = ArrayList<BaseOnboardingFragment>()

        if (mFragments != null) {
            selectedFragments.addAll(mFragments!!)
        } else {
            getOnboardingFragments().forEachIndexed { index, baseOnboardingFragment ->
                if (pagesNotShow?.contains(index + 1) == false) {
                    selectedFragments.add(baseOnboardingFragment)
                }
            }
        }

        return selectedFragments
    }


    /**
     * Splits the config value on underscores and keeps only integer tokens, so "2_x_4" gives [2,
     * 4]; a blank value or null configs (menu mode) gives an empty list.
     */
    private fun getPagesNotShow(): List<Int> {
        val list = ArrayList<Int>()
        val pages = configs?.getString("tutorial_pages_no_show")
        if (pages.isNullOrBlank()) {
            return list
        }
        pages.split("_").forEach {
            if (MymUtils.isInteger(it))
                list.add(it.toInt())
        }
        return list
    }

    /**
     * Same parsing as getPagesNotShow but for the pages whose native ad wrapper is hidden.
     */
    private fun getPagesWithoutNative(): List<Int> {
        val list = ArrayList<Int>()
        val pages = configs?.getString("tutorial_pages_no_ad")
        if (pages.isNullOrBlank()) {
            return list
        }
        pages.split("_").forEach {
            if (MymUtils.isInteger(it))
                list.add(it.toInt())
        }
        return list
    }

    private fun initAds() {
        // Android 13 and later need the typed getSerializableExtra overload; older versions use
        // the untyped call and a safe cast, so a wrong type becomes null.
        nativeAd = if (intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("tutorial_native", ModuleAdConfig::class.java)
            } else {
                intent.getSerializableExtra("tutorial_native") as? ModuleAdConfig
            }
        } else null

        if (nativeAd != null) {
            nativeAd?.loadNative(this, nativeContainer)
        } else {
            android.util.Log.d(TAG, "native not found")
        }

        // Menu mode never puts "main_activity" into its intent, so mainActivity stays null there.
        mainActivity = if (intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("main_activity", Class::class.java)
            } else {
                intent.getSerializableExtra("main_activity") as? Class<*>
            }
        } else null

        // s2_timeout is in seconds; 8 becomes 8000 ms, and 0, a missing value or null configs fall
        // back to 15000 ms.
        val waitTime = ((configs?.getLong("s2_timeout") ?: 0L) * 1000).let {
            if (it == 0L) 15000L else it
        }

        // The same waitTime bounds the interstitial adapter and the fallback below, so navigation
        // opens even if the adapter stays silent.
        getIntersAdapter()?.also {
            inters = AdHelperBuilder(this)
                .add(it.withTimeout(waitTime.toInt()))
                .thenStart(MymUtils.intentTransfer(this, mainActivity))
                .impressionListener(object : AdHelper.ImpressionListener {
                    override fun impression(
                        order: Int,
                        clz: Class<out Adapter>?,
                        adapterName: String?,
                        revenue: Double?
                    ) {
                        getRevenueListener()?.revenue(revenue)
                    }
                })
                .listener(object : AdHelper.AAdapterListener() {
                    override fun finished(
                        activity: Activity?, order: Int, clz: Class<out Adapter>?,
                        displayed: Boolean, showOneBarrier: Boolean
                    ) {
                        super.finished(activity, order, clz, displayed, showOneBarrier)
                        // After the interstitial flow ends, the last page's navigation is opened
                        // and the home-start event is logged.
                        enableNavigation()
                        sendFirebase("home_started")
                    }

                    override fun initializedAll(loaded: List<Boolean>?) {
                        super.initializedAll(loaded)
                        enableNavigation()
                    }
                })
                .build()
            // Fallback that unlocks navigation after waitTime even if no ad callback ever arrives.
            Handler(Looper.getMainLooper()).postDelayed({
                enableNavigation()
            }, waitTime)

        } ?: run {
            android.util.Log.d(TAG, "adapter not found")
            // Without an adapter only the flag is set; setPage passes it on when the last page is
            // selected.
            navigationEnabled = true
        }
    }
    /**
     * Wraps the chosen fragments in the adapter and turns each 0-based page selection into a
     * 1-based setPage call.
     */
    private fun initPager() {
        pagerAdapter = OnboardingPagerAdapter(
            supportFragmentManager, lifecycle,
            fragments
        )

        viewPager.adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setPage(position + 1)
            }
        })

        // ViewPager2's first child is its internal RecyclerView; turning off overscroll there
        // removes the edge glow.
        val child = viewPager.getChildAt(0)

        if (child is RecyclerView) {
            child.overScrollMode = View.OVER_SCROLL_NEVER
        }

        loadPageTransformer(viewPager)
    }

    /**
     * Order matters: design is needed by the story bars, pagesNotShow must exist before fragments
     * are filtered, fragments before pageCount, and pagesWithoutNative before initPager, whose
     * callback reads it.
     */
    private fun initView() {
        pageContainer = findViewById<LinearLayout>(R.id.tutorial_page_container)!!

        constraintlayout = findViewById(R.id.tutorial_page_constraintlayout)
        viewPager = findViewById<ViewPager2>(R.id.tutorial_page_view_pager)!!
        background = findViewById(R.id.tutorial_page_background)
        nativeContainer = findViewById<LinearLayout>(R.id.tutorial_native_container)!!
        nativeWrapper = findViewById<LinearLayout>(R.id.tutorial_native_wrapper)!!
        root = findViewById<LinearLayout>(R.id.tutorial_root)!!
        design = getDesign()

        // Stored for setPagerItem, which needs it for the next/back scroll animation.
        scrollDuration = design.scrollDuration
        if (design.tutorialType == TutorialType.STORY) {
            addStoryProgressBars()
        }
        design.backgroundDrawable.let { if (it != null) root.background = it }
        pagesNotShow = getPagesNotShow()
        fragments = getOnboardingFragmentsWithNotShow()

        // tutorial_page_count caps the flow. Example: 3 with five fragments makes page 3 the last
        // one, so Next finishes there; 0, a missing value or a value above the fragment count uses
        // every fragment.
        pageCount = (configs?.getLong("tutorial_page_count")?.toInt() ?: 0)
        if (pageCount > fragments.size || pageCount == 0) pageCount = fragments.size

        pagesWithoutNative = getPagesWithoutNative()
        initPager()
    }

    /**
     * Adds the customTag prefix in menu mode, so tag "x" turns "tutorial_finished" into
     * "x_tutorial_finished".
     */
    private fun sendFirebase(event: String) {
        FirebaseUtils.sendEvent(
            this,
            ((if (customTag.isNullOrBlank()) "" else "${customTag}_") + event)
        )
    }

    /**
     * The previous story timer is cancelled first, so only one countdown ever drives the pager.
     */
    private fun setPage(page: Int) {
        timer?.cancel()

        // Pages past pageCount (still in the adapter) log no event and change no state.
        if (page < 1 || page > pageCount) return

        sendFirebase("onboarding_page_${page}_seen")
        currentPage = page

        nativeWrapper.visibility =
            if (pagesWithoutNative?.contains(currentPage) == true) View.GONE else View.VISIBLE

        // A non-empty withoutNativePages list in the design replaces the remote-config decision
        // made just above.
        design.let {
            it.withoutNativePages?.also { pages ->
                if (pages.size > 0)
                    nativeWrapper.visibility =
                        if (pages.contains(currentPage)) View.GONE else View.VISIBLE
            }
        }

        val currentFragment =
            pagerAdapter?.getFragment(
                page - 1
            )
        // Only the last counted page passes the current navigationEnabled flag; other pages always
        // pass true.
        if (currentPage == pageCount) {
            currentFragment?.controlNavigationVisibility(true, navigationEnabled)
        } else {
            currentFragment?.controlNavigationVisibility(false, true)
        }
        if (design.tutorialType == TutorialType.STORY)
            startProgress()
    }

    private var scrollDuration = 0L

    /**
     * A positive design scrollDuration uses the timed scroll extension; otherwise ViewPager2's
     * default page change is used.
     */
    internal fun setPagerItem(position: Int) {
        if (scrollDuration > 0) {
            viewPager.setCurrentItem(position, scrollDuration)
        } else {
            viewPager.currentItem = position
        }
    }

    /**
     * Works on the group of pagePerStory pages holding currentPage. Example: pagePerStory 3 and
     * page 5 give index 1, so bar 0 is filled, bars 1 and 2 reset, and bar 1 animates.
     */
    private fun startProgress() {
        val currentPageInList = (currentPage - 1)
        val currentStoryIndex = currentPageInList % design.pagePerStory

        val currentProgress = progressLayout?.getChildAt(currentStoryIndex) as LinearProgressIndicator
        (0 until (design.pagePerStory)).forEach {
            (progressLayout?.getChildAt(it) as LinearProgressIndicator).progress =
                if (currentStoryIndex <= it) 0 else 100

        }

        // Runs for STORY_PASS_PAGE_TIME seconds (3000 ms) with a tick every 30 ms.
        timer = object : CountDownTimer((STORY_PASS_PAGE_TIME * 1000), 30) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Works out to 100 - millisUntilFinished / 30: 3000 ms left gives 0, 1500 gives
                // 50, near 0 gives about 100.
                currentProgress.progress =
                    (100 - (millisUntilFinished / STORY_PASS_PAGE_TIME) / 10).toInt()
            }

            override fun onFinish() {
                // Advances only inside a group: with pagePerStory 3, pages 1 and 2 move on but
                // page 3 waits, and the page before pageCount never moves past the end.
                if (currentPage % design.pagePerStory != 0 && viewPager.currentItem + 1 < pageCount) {
                    setPagerItem(viewPager.currentItem + 1)
                }
            }
        }.start()
    }

    /**
     * In menu mode the activity simply finishes, which hands control back to startFromHome's
     * result callback.
     */
    open fun finishTutorial() {
        sendFirebase("tutorial_finished")
        if (!customTag.isNullOrBlank()) {
            finish()
            return
        }
        if (mainActivity == null) android.util.Log.e(TAG, "main activity not found")
        // Read by BaseStartActivity for the "once" and "daily" tutorial frequencies.
        SharedPrefUtils(getSharedPreferences(application.packageName, Context.MODE_PRIVATE)).setLong("tutorial_last", Calendar.getInstance().timeInMillis)

        // With an interstitial, showing it is the last step here; without one, the main activity
        // is started directly and this one finishes.
        inters?.setTag("inters_tut")?.also {
            it.show()
        } ?: let {
            startActivity(MymUtils.intentTransfer(this, mainActivity))
            finish()
        }
    }

    abstract fun getOnboardingFragments(): List<BaseOnboardingFragment>
    abstract fun getIntersAdapter(): Adapter?
    abstract fun getDesign(): OnboardingDesignConfiguration
    abstract fun getRevenueListener(): RevenueListener?
    abstract fun loadPageTransformer(viewPager: ViewPager2)

    /**
     * Earlier pages always report true; only the last counted page reports the ad-gated flag.
     */
    fun getEnableNavigation(): Boolean {
        return if (currentPage == pageCount) navigationEnabled else true
    }

    fun isLastPage() = currentPage == pageCount

    /**
     * Stays null in menu mode, so every remote lookup in this class falls back to its default.
     */
    private var configs: RemoteConfigHelper.Configs? = null

    override fun onDestroy() {
        // A running story timer would otherwise keep this activity and move its pager.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_onboarding)
        fullScreenStatusAndHideNavigationBar()
        // On the first page back is consumed and does nothing; elsewhere it scrolls one page back
        // and logs the click.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewPager.currentItem == 0)
                    return
                setPagerItem(viewPager.currentItem - 1)
                sendFirebase("onboarding_back_click")
            }
        })

        // Menu mode unlocks navigation before the pager exists, so only the flag is set, and it
        // skips the start event, the remote config and the permission prompt.
        if (!customTag.isNullOrBlank()) {
            enableNavigation()
            initView()
            initAds()
            return
        }

        sendFirebase("tutorial_started")
        configs = RemoteConfigHelper.configs
        // With "before_tut", the views and ads are set up only once the permission result comes
        // back.
        if (RemoteConfigHelper.configs.getString("notif_permission") == "before_tut")
            MymPermissionUtils.checkPostNotificationPermission(this,
                object : MymPermissionUtils.MymPermissionListener {
                    override fun onPermissionResult(isGranted: Boolean) {
                        initView()
                        initAds()
                    }
                },
                false
            )
        else {
            initView()
            initAds()
        }

    }

    /**
     * Logs the 1-based page, moves forward until the last counted page, and on that page finishes
     * the tutorial.
     */
    override fun onNextButtonClick() {
        sendFirebase("onboarding_continue_button_${viewPager.currentItem + 1}_click")
        if (viewPager.currentItem + 1 < pageCount) {
            setPagerItem(viewPager.currentItem + 1)
            return
        }
        finishTutorial()
        sendFirebase("onboarding_last_page_button_clicked")
    }

    /**
     * Only logs the click; moving or finishing is left to overriding code.
     */
    override fun onSkipButtonClick() {
        sendFirebase("onboarding_skip_button_${viewPager.currentItem + 1}_click")
    }

    /**
     * customTag and mFragments are static: startFromHome sets them before the activity starts, and
     * each instance reads them in onCreate.
     */
    companion object {
        private const val TAG = "MYM_Base_Onboarding"
        /**
         * Seconds each story page stays on screen before auto-advancing.
         */
        private const val STORY_PASS_PAGE_TIME = 3L

        var customTag: String? = null
        var mFragments: List<BaseOnboardingFragment>? = null

        /**
         * Uses one preference key per tag. With "once" it skips when any timestamp is stored, with
         * "daily" it skips when the stored one is from today, and any other value always shows.
         * When it does show, the current time is recorded first.
         */
        private fun skipToShow(activity: Activity, tag: String): Boolean {
            var result: Boolean

            val key = "onboarding_showed_${tag}"
            val sharedPrefs = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            val lastShown = SharedPrefUtils(sharedPrefs).getLong(key, 0)
            val frequency = RemoteConfigHelper.configs.getString("menu_onboarding_frequency")

            result = (frequency == "once") && (lastShown != 0L)
            if (result) return true

            result = (frequency == "daily") && (MymUtils.isToday(lastShown))
            if (result) return true

            SharedPrefUtils(sharedPrefs).setLong(key, Calendar.getInstance().timeInMillis)
            return false
        }

        /**
         * A skipped onboarding runs afterOnboarding at once. Otherwise the static state and native
         * ad config are set and the activity is launched for a result, and afterOnboarding runs
         * whatever result comes back.
         */
        @JvmStatic
        fun startFromHome(activity: AppCompatActivity, onboardingActivity: Class<*>, tag: String,
                          pages: List<BaseOnboardingFragment>, ads: ModuleAdConfig?,
                          afterOnboarding: Runnable) {

            if (skipToShow(activity, tag)) {
                afterOnboarding.run()
                android.util.Log.d("MENU_ONBOARDING", "$tag onboarding skipped")
                return
            }

            customTag = tag

            val intent = Intent(activity, onboardingActivity)

            intent.putExtra("tutorial_native", ads)
            mFragments = pages

            activity.registerActivityResultLauncher(
                ActivityResultContracts.StartActivityForResult()
            ) {
                afterOnboarding.run()
            }.launch(intent)
        }
    }

}
