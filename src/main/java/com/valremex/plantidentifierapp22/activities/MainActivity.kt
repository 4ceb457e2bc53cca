/*
 * Acts as the app's home screen: it hosts a navigation graph whose only top-level destination is
 * nav_home, creates one ad configuration per identifier module plus a shared interstitial helper,
 * and routes the user to identifier screens, the QR reader, settings and the subscription and
 * consent dialogs. In onCreate the content view and toolbar are set before the NavController is
 * looked up, and ads are created before notification routing, because the goto methods pass those
 * ad fields on. Each destination change repaints the toolbar background and rebuilds the menu.
 * System back is routed through onSupportNavigateUp, which ends in an exit dialog at the root.
 */
package com.valremex.plantidentifierapp22.activities

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.valremex.plantidentifierapp22.MyApplication
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.admost.AdMostConsent
import com.valremex.plantidentifierapp22.admost.AdMostIntersAdapter
import com.valremex.plantidentifierapp22.ads.InsectAdsConfig
import com.valremex.plantidentifierapp22.ads.MainAdsConfig
import com.valremex.plantidentifierapp22.ads.MushroomAdsConfig
import com.valremex.plantidentifierapp22.ads.PlantAdsConfig
import com.valremex.plantidentifierapp22.ads.PlantHealthAdsConfig
import com.valremex.plantidentifierapp22.ads.TreeAdsConfig
import com.valremex.plantidentifierapp22.apputils.NavigationUtils
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.AdHelper
import com.valremex.plantidentifierapp22.core.AdHelperBuilder
import com.valremex.plantidentifierapp22.core.Adapter
import com.valremex.plantidentifierapp22.core.GoogleConsentUtils
import com.valremex.plantidentifierapp22.core.ModuleAdConfig
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.core.configurations.ExitDesignConfiguration
import com.valremex.plantidentifierapp22.core.dialogs.ExitDialog
import com.valremex.plantidentifierapp22.databinding.ActivityMainBinding
import com.valremex.plantidentifierapp22.extensions.setCustomNavigationBarColor
import com.valremex.plantidentifierapp22.extensions.setCustomStatusBarColor
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants
import com.valremex.plantidentifierapp22.purchase.MymIntersAfterPaywall
import com.valremex.plantidentifierapp22.qrcodereader.activities.QRCodeReaderActivity
import com.valremex.plantidentifierapp22.utilities.AppUtils
import com.valremex.plantidentifierapp22.utils.MymFirebaseEventUtils
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionListener
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils

/**
 * Serves as the ModuleAdConfig.Listener for its own ad configs, as the destination listener of its
 * NavController and as the SubscriptionListener for the start dialog.
 */
class MainActivity : AppCompatActivity(), ModuleAdConfig.Listener, NavController.OnDestinationChangedListener,
    SubscriptionListener {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController

    /**
     * These configs stay null until initAds runs; each is handed to the identifier screen of the
     * matching module, and mainAds is also given to the QR reader.
     */
    private var insectAds: ModuleAdConfig? = null
    var mainAds: ModuleAdConfig? = null
    private var mushroomAds: ModuleAdConfig? = null
    private var plantAds: ModuleAdConfig? = null
    private var plantHealthAds: ModuleAdConfig? = null
    private var treeAds: ModuleAdConfig? = null
    /**
     * Single interstitial helper shared by every showModuleAd call; it is rebound to the calling
     * activity and tag on each show.
     */
    private var mainInters: AdHelper? = null
    /**
     * Keeps a second GDPR dialog from opening while one is pending; it is set before the dialog
     * opens and cleared on failure or completion.
     */
    private var isConsentShown: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        MymFirebaseEventUtils.sendEvent(this, "home_screen")

        setCustomStatusBarColor(R.color.white, true)
        setCustomNavigationBarColor(R.color.white, true)

        setSupportActionBar(binding.appBarMain.toolbar)

        // The nav host lives inside the content view, so this lookup must come after
        // setContentView.
        navController = findNavController(R.id.nav_host_fragment_content_main)

        val topLevel = setOf(R.id.nav_home)

        appBarConfiguration = AppBarConfiguration(topLevel)

        setupActionBarWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener(this)

        // Must run before checkNotificationClick, or the goto methods it triggers would pass null
        // ad configs.
        initAds()

        checkNotificationClick()

        showSubscriptionDialogForStart()

        // Always enabled, so every back press goes through onSupportNavigateUp and never finishes
        // the activity directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onSupportNavigateUp()
            }
        })
    }

    /**
     * The default of 0 means no extra was sent; a layout or menu id in the extra picks the screen,
     * e.g. R.id.tree_identifier_layout opens the tree identifier, and any other id is ignored.
     */
    private fun checkNotificationClick() {
        val menuId = intent.getIntExtra("menu_id", 0)

        if (menuId != 0) {
            when (menuId) {
                R.id.plant_identifier_layout -> {
                    gotoPlantActivity()
                }
                R.id.plant_disease_layout -> {
                    gotoPlantHealthActivity()
                }
                R.id.tree_identifier_layout -> {
                    gotoTreeActivity()
                }
                R.id.action_qr_code -> {
                    gotoQrCodeReaderActivity()
                }
            }
        }
    }

    private fun gotoSettingsFragment() {
        navController.navigate(R.id.nav_settings)
    }

    private fun gotoQrCodeReaderActivity() {
        // Skips the launch when the activity can no longer start another screen.
        if (MymUtils.isContextInvalid(this))
            return
        QRCodeReaderActivity.start(this, mainAds)
    }

    private fun initAds() {
        mainAds = MainAdsConfig(this)
        plantAds = PlantAdsConfig(this)
        treeAds = TreeAdsConfig(this)
        insectAds = InsectAdsConfig(this)
        mushroomAds = MushroomAdsConfig(this)
        plantHealthAds = PlantHealthAdsConfig(this)

        initMainInters()
    }

    private fun initMainInters() {
        // Builds the helper with one AdMost adapter, gated by the remote flag
        // "main_inters_enable", whose app and zone ids come from remote-config keys; its tag
        // matches the one showInters passes.
        mainInters = AdHelperBuilder(this)
            .add(AdMostIntersAdapter("main_inters_enable").withRemoteConfigId("admost_app_id", "inters_zone_id"))
            .impressionListener(impressionListener)
            .listener(adapterListener)
            .build()
            .setTag("inters_main")
    }

    /**
     * Reports the revenue of each impression, which may be null, as a CPM event.
     */
    private val impressionListener = object : AdHelper.ImpressionListener {
        override fun impression(order: Int, clz: Class<out Adapter>?, adapterName: String?, revenue: Double?) {
            AppUtils.sendCpmEventNew(this@MainActivity, revenue)
        }
    }

    private val adapterListener = object : AdHelper.AdapterListener {
        // Records whether the interstitial was actually displayed, for MymIntersAfterPaywall to
        // read; the remaining callbacks take no action.
        override fun finished(activity: Activity?, order: Int, clz: Class<out Adapter>?, displayed: Boolean, showOneBarrier: Boolean) {
            MymIntersAfterPaywall.setIntersDisplayed(displayed)
        }

        override fun finishedAll() {

        }

        override fun initialized(order: Int, clz: Class<out Adapter>?, loaded: Boolean) {

        }

        override fun initializedAll(loaded: List<Boolean>?) {

        }
    }

    /**
     * The banner slots of ModuleAdConfig.Listener load nothing on this screen.
     */
    override fun loadTop(activity: Activity?, top: LinearLayout?) {

    }

    override fun loadBottom(activity: Activity?, bottom: LinearLayout?) {

    }

    /**
     * The event name tells the subscription helper where the dialog was opened; nothing is shown
     * when the application instance or its helper is null.
     */
    private fun showSubscriptionDialog(eventName: String) {
        if (MymUtils.isContextInvalid(this)) {
            return
        }

        MyApplication.instance?.getSubsHelper()?.showDialog(this, eventName, null) {

        }
    }

    private fun showSubscriptionDialogForStart() {
        // Passes this activity as the SubscriptionListener; once the dialog closes, a user without
        // a subscription is shown the GDPR dialog with false as its flag, and its error callback
        // is ignored.
        MyApplication.instance!!.getSubsHelper()?.showDialog(this, "start_main", null, this) { dialog ->
            if (!SubscriptionUtils.hasSubscribed()) {
                AdMostConsent.showGDPRDialog(this, false) { errorCode, errorMessage ->
                }
            }
        }
    }

    /**
     * Premium is hidden here when ads are off, and onPrepareOptionsMenu sets all three items again
     * whenever the menu is prepared.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)

        val premiumItem = menu.findItem(R.id.action_premium)
        if (premiumItem != null) {
            if (!RemoteConfigHelper.areAdsEnabled()) {
                premiumItem.isVisible = false
            }
        }

        return true
    }

    override fun onStatusChanged(isSubscribed: kotlin.Boolean?) {

    }

    /**
     * Runs again after each invalidateOptionsMenu from onDestinationChanged, so item visibility
     * follows the current destination.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        val settings = menu?.findItem(R.id.action_settings)
        val qrcode = menu?.findItem(R.id.action_qr_code)
        val premium = menu?.findItem(R.id.action_premium)

        // Everything is hidden first so that a missing item or a non-home destination leaves the
        // toolbar empty. Each item is then shown again only on nav_home, premium only with ads on.
        qrcode?.isVisible = false
        settings?.isVisible = false
        premium?.isVisible = false

        if (qrcode != null) {
            qrcode.isVisible = NavigationUtils.isCurrent(navController, R.id.nav_home)
        }

        if (settings != null) {
            settings.isVisible = NavigationUtils.isCurrent(navController, R.id.nav_home)
        }

        if (premium != null) {
            premium.isVisible = NavigationUtils.isCurrent(navController, R.id.nav_home) && RemoteConfigHelper.areAdsEnabled()
        }

        return true
    }

    /**
     * The QR reader opens only through the interstitial flow, while premium and settings open
     * directly; unknown items return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_premium -> {
                showSubscriptionDialog("premium_toolbar_click")
                MymFirebaseEventUtils.sendEvent(this, "premium_toolbar_click")
                return true
            }
            R.id.action_qr_code -> {
                MymFirebaseEventUtils.sendEvent(this, "qr_code_toolbar_click")
                showInters {
                    gotoQrCodeReaderActivity()
                }
                return true
            }
            R.id.action_settings -> {
                MymFirebaseEventUtils.sendEvent(this, "settings_toolbar_click")
                gotoSettingsFragment()
                return true
            }
            else -> return false
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp pops the back stack when it can; on nav_home there is nothing to pop, so with
        // super also false the exit dialog appears. Example: on settings, back returns to home; a
        // second back on home shows ExitDialog.
        var handled = navController.navigateUp() || super.onSupportNavigateUp()

        if (!handled) {
            val configuration = ExitDesignConfiguration(this)
            configuration.setImageRes(R.drawable.exit_icon)
                .setBlurColorRes(android.R.color.black, 100)
                .setYesButtonColorsRes(R.color.color_exit_yes)
                .setNoButtonColorsRes(R.color.color_exit_no)
            ExitDialog(this, configuration).show()
            // Reports the press as consumed, since the exit dialog now handles it.
            handled = true
        }

        return handled
    }

    /**
     * Only nav_botanic_expert gets its own toolbar background and every other destination uses
     * bg_primary; invalidateOptionsMenu then triggers onPrepareOptionsMenu to reapply item
     * visibility.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val isBotanicExpert = destination.id == R.id.nav_botanic_expert

        binding.appBarMain.root.setBackgroundResource(
            if (isBotanicExpert)
                R.drawable.bg_botanic_expert
            else
                R.drawable.bg_primary
        )

        invalidateOptionsMenu()
    }

    /**
     * Returns early when the activity is no longer usable or a consent dialog is already pending.
     */
    fun showGdprDialog() {
        if (MymUtils.isContextInvalid(this)) {
            return
        }

        if (isConsentShown) {
            return
        }

        isConsentShown = true

        // On failure it shows the error text in a toast and clears the flag so a later call can
        // retry; the trailing lambda clears the flag when the dialog completes.
        AdMostConsent.showGDPRDialog(this, true, object : GoogleConsentUtils.Companion.GoogleConsentFailureListener {
            override fun failed(errorCode: Int, errorMessage: String) {
                if (MymUtils.isContextInvalid(this@MainActivity)) {
                    return
                }

                Toast.makeText(
                    this@MainActivity,
                    getString(com.valremex.plantidentifierapp22.utils.R.string.mym_an_error_occurred_while_loading_google_consent) + "\n" + errorMessage,
                    Toast.LENGTH_SHORT
                ).show()

                isConsentShown = false
            }
        }) {
            isConsentShown = false
        }
    }

    /**
     * Shows the main interstitial with no frequency key, the "inters_main" tag and no forced
     * display, then runs the runnable.
     */
    fun showInters(runnable: Runnable) {
        showModuleAd(this, null, runnable, "inters_main", false)
    }

    override fun showModuleAd(activity: Activity?, freq: String?, runnable: Runnable?, tag: String?, forceShow: Boolean) {
        // With a null activity no ad is attempted and the runnable runs at once; otherwise
        // MymIntersAfterPaywall wraps the runnable before the helper, bound to this activity and
        // tag, shows one ad and then runs the wrapped runnable.
        activity?.let {
            val run = MymIntersAfterPaywall.afterPaywall(activity, MyApplication.instance?.getSubsHelper(), runnable)

            mainInters?.setActivity(activity)?.setTag(tag)?.showOne(run)
        } ?: run {
            runnable?.run()
        }
    }

    /**
     * Each identifier launcher pairs its module's ad config with the matching identifier type.
     */
    fun gotoInsectActivity() {
        if (MymUtils.isContextInvalid(this))
            return
        ImageIdentifierActivity.start(this, insectAds, PidConstants.IDENTIFIER_TYPE.INSECT)
    }

    fun gotoMushroomActivity() {
        if (MymUtils.isContextInvalid(this))
            return
        ImageIdentifierActivity.start(this, mushroomAds, PidConstants.IDENTIFIER_TYPE.MUSHROOM)
    }

    fun gotoPlantActivity() {
        if (MymUtils.isContextInvalid(this))
            return
        ImageIdentifierActivity.start(this, plantAds, PidConstants.IDENTIFIER_TYPE.PLANT)
    }

    fun gotoPlantHealthActivity() {
        if (MymUtils.isContextInvalid(this))
            return
        ImageIdentifierActivity.start(this, plantHealthAds, PidConstants.IDENTIFIER_TYPE.PLANT_HEALTH)
    }

    fun gotoTreeActivity() {
        if (MymUtils.isContextInvalid(this))
            return
        ImageIdentifierActivity.start(this, treeAds, PidConstants.IDENTIFIER_TYPE.TREE)
    }

    /**
     * The water reminder reuses the plant module's ad config.
     */
    fun gotoWaterReminderFragment() {
        if (MymUtils.isContextInvalid(this))
            return
        ImageIdentifierActivity.startWaterReminder(this, plantAds)
    }
}
