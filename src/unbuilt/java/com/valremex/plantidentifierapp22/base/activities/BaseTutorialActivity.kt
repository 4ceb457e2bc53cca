/*
 * Abstract onboarding screen whose subclasses supply the design hook, the tutorial adapter, the
 * revenue listener and whether page changes animate. onCreate reads the premium flag and paywall
 * placement from the intent, may preload paywall products, and picks one of two layouts from a
 * remote flag. It then binds the views and builds the ad sequence, either once the
 * notification-permission prompt returns or right away. Three things call enableNavigation: an ad
 * finishing, the whole sequence finishing, or a fallback timer. Back presses step the pager back
 * one page. In debug mode, every fourth resume that follows a pause opens the AppLovin mediation
 * debugger.
 */
package com.valremex.plantidentifierapp22.base.activities

import adapty.AdaptyHelper
import core.AdRevenueListener
import core.AdSequence
import core.AdSequenceBuilder
import core.LayoutIds
import core.TutorialAdapter
import core.ViewIds
import paywall.AdaptyConfig
import design.TutorialDesign
import remoteconfig.RemoteConfigs
import advertising.AdUtils
import extensions.setupTutorialWindow
import utils.Analytics
import utils.PermissionHelper
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.airbnb.lottie.LottieAnimationView
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.razzaghimahdi78.dotsloading.linear.LoadingFady
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

abstract class BaseTutorialActivity : AppCompatActivity() {

    /**
     * Compared with currentPage in enableNavigation; the progress bar is replaced by the button
     * only when the two are equal.
     */
    private var pageCount = 0
    private var currentPage = 1
    private var progressIndicators = ArrayList<LinearProgressIndicator>()
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var viewPager2: ViewPager2
    /**
     * Counts only resumes that follow a pause, and only while debug mode is on.
     */
    private var resumeCount = 0
    private var navigationEnabled = false
    private lateinit var configs: RemoteConfigs.RemoteConfig
    private lateinit var header: LinearLayout
    /**
     * Stays null until the first onPause, so the onResume that follows onCreate is never counted.
     */
    private var wasPaused: Boolean? = null

    private var mainActivityClass: Class<*>? = null
    private var adSequence: AdSequence? = null
    private var adaptyPlacement: String = ""
    private var isPremium: Boolean = false
    private lateinit var footer: LinearLayout
    private lateinit var logo: ImageView
    private lateinit var button: TextView
    private lateinit var bottomBar: LinearLayout
    private lateinit var title: TextView
    private lateinit var frame1: FrameLayout
    private var progressBar: LoadingFady? = null
    private lateinit var dotsIndicator: DotsIndicator
    private lateinit var lottieAnimationView: LottieAnimationView
    private lateinit var containerAnimationTitle: LinearLayout
    private lateinit var frame: LinearLayout
    private lateinit var background: ImageView
    /**
     * Invoked at the end of bindViews, after every view field has been found.
     */
    abstract fun getTutorialDesign(): TutorialDesign
    abstract fun getRevenueListener(): AdRevenueListener?
    abstract fun createAdapter(): TutorialAdapter?
    abstract fun isSmoothScrollEnabled(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A premium launch skips the paywall preload below.
        isPremium = intent.getBooleanExtra("is_premium_app", false)

        // A missing extra becomes an empty string, which also skips the preload.
        adaptyPlacement = intent.getStringExtra("adapty_placement") ?: ""
        if (!isPremium && adaptyPlacement.isNotEmpty()) {
            // The results go to AdaptyProductsCallback, which only logs receipt and ignores
            // errors.
            AdaptyHelper.loadPaywallProducts(
                adaptyPlacement,
                AdaptyProductsCallback(),
                AdaptyConfig.getLocale(this),
                AdaptyPaywall.FetchPolicy.Default,
                AdaptyConfig.getLoadTimeout()
            )
        }
        // The window is configured before setContentView inflates the layout.
        setupTutorialWindow()
        // The remote flag only chooses the layout; bindViews then looks up the same IDs, so both
        // layouts must contain all of them.
        if (RemoteConfigs.getConfigs().getBoolean("tutorial_without_native")) {
            setContentView(LayoutIds.activityTutorialWithoutNative)
        }else{
            setContentView(LayoutIds.activityTutorial)
        }
        Analytics.logEvent(this, "tutorial_started")
        // Cached here because setupAdapter reads s2_timeout from this field, so it must be
        // assigned before either setupAdapter path can run.
        configs = RemoteConfigs.getConfigs()
        // Must run before setupAdapter and the back callback, which touch lateinit views such as
        // viewPager2 and button.
        bindViews()
        val stepType = RemoteConfigs.getConfigs().getString("notif_permission")
        // An empty value or "onboarding" shows the notification prompt here and defers
        // setupAdapter until the result arrives, whether or not permission was granted; any other
        // value builds the ad sequence at once.
        if (stepType.isEmpty() || stepType == "onboarding") {
            PermissionHelper.requestNotificationPermission(
                this,
                object : PermissionHelper.NotificationPermissionListener {
                    override fun onResult(isGranted: Boolean) {
                        setupAdapter()
                    }
                },
                false
            )
        } else {
            setupAdapter()
        }
        // The callback is always enabled, so on the first page a back press is consumed without
        // leaving the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                if(viewPager2.currentItem != 0){
                    viewPager2.setCurrentItem(viewPager2.currentItem-1, isSmoothScrollEnabled())
                    Analytics.trackEvent(this@BaseTutorialActivity, "tutorial_back_click", null)
                }

            }
        })
    }

    private fun setupAdapter() {
        // On API 33 and above the typed overload is used; on older versions a safe cast is used.
        // Either way a missing or wrongly typed extra gives null.
        mainActivityClass = (intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("main_activity", Class::class.java)
            } else it.getSerializableExtra("main_activity") as? Class<*>
        })

        // s2_timeout is read as seconds and converted to milliseconds, e.g. 10 becomes 10_000; a
        // value of 0 falls back to 15 000 ms.
        var timeOutMillis =
            configs.getLong("s2_timeout") * 1000
        if (timeOutMillis == 0L) {
            timeOutMillis = 15_000
        }

        val adapter = createAdapter()

        // Without an adapter, navigation is enabled immediately and no fallback timer is posted.
        if (adapter != null) {
            adSequence = AdSequenceBuilder(this)
                .addAdapter(adapter.withTimeout(timeOutMillis.toInt()))
                .setMainIntent(AdUtils.createMainIntent(this, mainActivityClass))
                .setListener(object : AdSequence.AdSequenceListener {
                    // Only the revenue amount is forwarded; the ad index, ad type and currency
                    // code are dropped.
                    override fun onAdRevenue(
                        adIndex: Int,
                        adType: Class<out TutorialAdapter>,
                        currencyCode: String?,
                        revenue: Double?
                    ) {
                        getRevenueListener()?.onRevenue(revenue)
                    }
                })
                .setCallback(object : AdSequence.AdSequenceCallback() {
                    // Navigation is enabled whether the ad succeeded or failed, after the
                    // superclass handling runs.
                    override fun onAdCompleted(
                        activity: Activity?,
                        current: Int,
                        adClass: Class<out TutorialAdapter>,
                        success: Boolean,
                        adFailedForProvinShowAd: Boolean
                    ) {
                        super.onAdCompleted(
                            activity,
                            current,
                            adClass,
                            success,
                            adFailedForProvinShowAd
                        )
                        enableNavigation()
                    }

                    override fun onSequenceCompleted(muteStates: List<Boolean>) {
                        super.onSequenceCompleted(muteStates)
                        enableNavigation()
                    }
                })
                .build()

            // Fallback timeout in case the ads never respond
            Handler(Looper.getMainLooper()).postDelayed({
                enableNavigation()
            }, timeOutMillis)

        } else {
            Log.d("MYM_Base_Tutorial", "adapter not found")
            navigationEnabled = true
        }
    }

    /**
     * Sets the flag and, only on the last page, hides the loading dots and shows the button;
     * progressBar is nullable, hence the safe call.
     */
    private fun enableNavigation() {
        Log.d("MYM_Base_Tutorial", "navigationEnabled")
        navigationEnabled = true
        if (currentPage == pageCount) {
            progressBar?.visibility = View.GONE
            button.visibility = View.VISIBLE
        }
    }

    /**
     * Advances only while the next index is below pageCount. The event is named after the next
     * page's 1-based number; e.g. from item 0 it logs tutorial_view_1_click and moves to item 1.
     */
    fun goToNextPage() {
        if (viewPager2.currentItem + 1 < pageCount) {
            Analytics.logEvent(this, "tutorial_view_${viewPager2.currentItem + 1}_click")
            viewPager2.setCurrentItem(viewPager2.currentItem + 1, isSmoothScrollEnabled())
        }
    }

    /**
     * Only paused-then-resumed cycles count, tracked through wasPaused; outside debug mode nothing
     * happens here.
     */
    override fun onResume() {
        super.onResume()
        if (AdUtils.isDebugMode(this)) {
            if (wasPaused == true) {
                wasPaused = false
                resumeCount++
                Log.d("MYM_Base_Tutorial", "numberOfOnResume=$resumeCount")
                // The debugger opens on counted resumes 4, 8, 12 and so on.
                if (resumeCount > 3 && resumeCount % 4 == 0) {
                    AppLovinSdk.getInstance(this).showMediationDebugger()
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Set whether or not debug mode is on; onResume clears it only in debug mode.
        wasPaused = true
    }

    /**
     * Each lateinit view is assigned here; reading any of them before this call throws.
     */
    private fun bindViews() {
        header = findViewById(ViewIds.header)
        rootLayout = findViewById(ViewIds.rootLayout)
        viewPager2 = findViewById(ViewIds.viewPager)
        logo = findViewById(ViewIds.logo)
        button = findViewById(ViewIds.button)
        bottomBar = findViewById(ViewIds.bottomBar)
        frame1 = findViewById(ViewIds.frame1)
        title = findViewById(ViewIds.title)
        progressBar = findViewById(ViewIds.progressBar)
        dotsIndicator = findViewById(ViewIds.dotsIndicator)
        lottieAnimationView = findViewById(ViewIds.lottieAnimationView)
        containerAnimationTitle = findViewById(ViewIds.containerAnimationTitle)
        frame = findViewById(ViewIds.frame)
        footer = findViewById(ViewIds.footer)
        background = findViewById(ViewIds.background)
        getTutorialDesign()
    }

    /**
     * A nested class rather than an inner class, so it holds no reference to the activity; it only
     * logs products and ignores errors.
     */
    class AdaptyProductsCallback : AdaptyHelper.AdaptyProductsListener {
        override fun onProductsReceived(products: List<AdaptyPaywallProduct>) {
            Log.d("MYM_Adapty", "Tutorial onProductsReceived.")
        }

        override fun onError(errorMessage: String) {}
    }

    companion object
}
