/*
 * Exercises the app's paywall and subscription flow under Robolectric. It covers the
 * SubscriptionDialog shown over MainActivity, its product rows and selection, the continue and
 * restore answers, and the stored paid status. It also covers the paywall on a return to the
 * foreground and after interstitials, and the premium dialog a paid user reaches from settings.
 * The Purchases shared instance is stocked with each test's packages, and the subs helper from
 * MyApplication queries them. Subscription status, the interstitial counter and the remote config
 * are shared by the whole process: @Before resets the first two after the app's own start settles,
 * and @After restores the status and the default config.
 */
package com.valremex.plantidentifierapp22.purchase

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.valremex.plantidentifierapp22.MyApplication
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.activities.SplashActivity
import com.valremex.plantidentifierapp22.config.RemoteConfigApp
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity
import com.valremex.plantidentifierapp22.purchase.dialog_premium.PremiumDialog
import com.valremex.plantidentifierapp22.purchase.fragments.SubCommentPageFragment
import com.valremex.plantidentifierapp22.utilities.RemoteUtils
import com.valremex.plantidentifierapp22.utils.MymSharedPrefUtils
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.TimeZone

@RunWith(AndroidJUnit4::class)
class PaywallTest {

    private val app: MyApplication = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so every use asks the application for its current helper; !! fails the test if the
     * application holds none.
     */
    private val helper get() = app.getSubsHelper()!!

    /**
     * Price takes the formatted text, the amount in micros and the currency code; the tests
     * compare these instances with selectedPackage by identity.
     */
    private val annual = Package(PackageType.ANNUAL, StoreProduct(Price("$29.99", 29_990_000, "USD"), null))
    private val monthly = Package(PackageType.MONTHLY, StoreProduct(Price("$4.99", 4_990_000, "USD"), null))

    // The status and the interstitial count are process-wide; every test starts as an unpaid
    // user who has seen no interstitial, once the store has answered the app's own start.
    @Before
    fun unpaid() {
        idle()
        SubscriptionUtils.setSubscriptionStatus(false)
        // intersCount is private, so it is reset by reflection; setInt with a null receiver works
        // only because the field is static.
        MymIntersAfterPaywall::class.java.getDeclaredField("intersCount").apply { isAccessible = true }.setInt(null, 0)
    }

    @After
    fun defaults() {
        SubscriptionUtils.setSubscriptionStatus(false)
        // Rebuilding from the defaults undoes any value a test put in, such as the paywall
        // frequency.
        RemoteConfigApp.Builder(RemoteUtils.getDefaults()).build()
    }

    /** The billing stand-in's store is stocked with the test's own packages. */
    private fun stock(vararg packages: Package) =
        Purchases.sharedInstance.stock(Offerings(Offering(packages.toList()), emptyMap()))

    /**
     * Runs main-looper work due within the next 500 ms, where the billing callbacks arrive.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * The last SubscriptionDialog still showing over this activity, or null; dialogs over other
     * activities and dismissed ones are skipped.
     */
    private fun paywallOver(activity: Activity) = ShadowDialog.getShownDialogs()
        .filterIsInstance<SubscriptionDialog>().lastOrNull { it.activity === activity && it.isShowing }

    private fun rows(dialog: SubscriptionDialog): List<View> {
        val list = dialog.findViewById<RecyclerView>(R.id.subs_dialog_products)!!
        // Reads the children the RecyclerView has attached, so only rows already laid out, in
        // display order.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    /** The billing side answers on the main thread; the paywall shows its answer in a toast. */
    private fun answer(): String? {
        idle()
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * setup runs the activity through create, start, resume and visible; the idle lets the
     * start-up paywall appear.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    // The host reports the app going to the background and coming back.
    private fun returnToForeground() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply {
            // Stopping and then starting the process lifecycle is what the app sees as a return
            // from the background.
            handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
    }

    @Test
    fun paywallOpensAtStartAndFromPremiumItemListsProductsAndCloses() {
        // Monthly is stocked first, and the rows keep that order.
        stock(monthly, annual)
        val main = main()
        val start = paywallOver(main)
        assertNotNull(start)
        val rows = rows(start!!)
        assertEquals(listOf("Monthly", "Annual"), rows.map { text(it, R.id.subs_dialog_period) })
        assertEquals(listOf("$4.99", "$29.99"), rows.map { text(it, R.id.subs_dialog_price) })
        // The app's design shows the "best price" badge on the annual row and hides "most popular".
        val badges = rows.map { it.findViewById<TextView>(R.id.subs_dialog_period_description)!! }
        // Only the annual row shows its description badge.
        assertEquals(listOf(View.GONE, View.VISIBLE), badges.map { it.visibility })
        assertEquals(app.getString(R.string.subs_best_price), badges[1].text.toString())
        start.findViewById<View>(R.id.subs_dialog_close)!!.performClick()
        // Close dismisses at once, with no idle needed.
        assertFalse(start.isShowing)

        shadowOf(main).clickMenuItem(com.valremex.plantidentifierapp22.R.id.action_premium)
        idle()
        val fromMenu = paywallOver(main)
        assertNotNull(fromMenu)
        // The premium menu item opens a new dialog instance rather than showing the closed one
        // again.
        assertTrue(fromMenu !== start)
    }

    @Test
    fun debugTestRowsArrivingAfterRealPackagesLeaveTheRealRowsOnly() {
        // Marks the app as a debug build, which is what lets the paywall add its test rows.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        stock(annual)
        // This query keeps the annual package before the store is configured again.
        helper.queryPackages(null)
        idle()
        // The store can't be reached now: the paywall gets the packages kept from the earlier
        // fetch, then the error, for which a debug build lists its two test rows.
        Purchases.configure(Purchases.sharedInstance.configuration)
        val dialog = paywallOver(main())!!
        // Only the kept annual row is listed: the debug rows arriving after it neither replace nor
        // join it.
        assertEquals(listOf("Annual"), rows(dialog).map { text(it, R.id.subs_dialog_period) })
    }

    @Test
    fun fetchedOfferingPreselectsTheAnnualPackageElseTheMostExpensive() {
        // Without an annual package, monthly at 4.99 beats weekly at 1.99; once annual is offered
        // it is chosen, though stocked between the others.
        val weekly = Package(PackageType.WEEKLY, StoreProduct(Price("$1.99", 1_990_000, "USD"), null))
        stock(weekly, monthly)
        helper.queryPackages(null)
        idle()
        assertSame(monthly, helper.selectedPackage)
        stock(weekly, annual, monthly)
        helper.queryPackages(null)
        idle()
        assertSame(annual, helper.selectedPackage)
    }

    @Test
    fun testimonialDatesUseTheTwentyFourHourClock() {
        val zone = TimeZone.getDefault()
        // Dates are formatted in the default zone, so UTC gives a fixed result; finally restores
        // the zone even when an assert fails.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val page = SubCommentPageFragment.newInstance("Tomas Weller", "150920221246", R.string.sub_comment_2)
            // commitNow adds the page synchronously, so its view exists for the asserts.
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            // The compact digits are read as day, month, year, hour and minute, and shown with
            // dots and a 24-hour hour.
            assertEquals("15.09.2022 12:46", page.requireView().findViewById<TextView>(R.id.subs_comment_date)!!.text.toString())
            assertEquals(app.getString(R.string.sub_comment_2), page.requireView().findViewById<TextView>(R.id.subs_comment_comment)!!.text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun choosingAProductSelectsItAndContinueAndRestoreReportTheBillingAnswer() {
        stock(monthly, annual)
        val dialog = paywallOver(main())!!
        // The annual package is preselected when the paywall opens.
        assertSame(annual, helper.selectedPackage)
        // Row 0 is monthly; tapping it changes the helper's selected package.
        rows(dialog)[0].performClick()
        idle()
        assertSame(monthly, helper.selectedPackage)
        // The app's design draws the selected row as a pale amber card, the others white.
        assertEquals(
            listOf(0xFFFFF8E1.toInt(), 0xFFFFFFFF.toInt()),
            rows(dialog).map { (it.findViewById<View>(R.id.subs_dialog_product_layout)!!.background as GradientDrawable).color!!.defaultColor }
        )

        // Reset so answer() returns only the toast this tap produces, or null.
        ShadowToast.reset()
        dialog.findViewById<View>(R.id.subs_dialog_continue)!!.performClick()
        // The purchase fails, the dialog stays open and the user stays unpaid.
        assertEquals(app.getString(R.string.subs_something_went_wrong), answer())
        assertTrue(dialog.isShowing)
        assertFalse(SubscriptionUtils.hasSubscribed())

        // The store knows no purchase: restore finds none and stores the user as unpaid.
        MymSharedPrefUtils(app).setSubscriptionStatus(true)
        ShadowToast.reset()
        dialog.findViewById<View>(R.id.subs_dialog_restore)!!.performClick()
        assertEquals(app.getString(R.string.subs_something_went_wrong), answer())
        assertFalse(SubscriptionUtils.hasSubscribed())
        // Restore writes the unpaid status both to SubscriptionUtils and to the stored preference.
        assertFalse(MymSharedPrefUtils(app).getSubscriptionStatus())
    }

    @Test
    fun subscriptionCheckAtStartWritesAStoredPaidStatusBackToUnpaid() {
        MymSharedPrefUtils(app).setSubscriptionStatus(true)
        // Only create runs; the subscription check starts there, and its answer arrives when the
        // looper idles.
        Robolectric.buildActivity(SplashActivity::class.java).create()
        idle()
        assertFalse(SubscriptionUtils.hasSubscribed())
        assertFalse(MymSharedPrefUtils(app).getSubscriptionStatus())
    }

    @Test
    fun paywallShowsOnTheNthReturnToForegroundButNotOverSplash() {
        val main = main()
        // The paywall shown at start is dismissed so that only one raised by the returns can be
        // found.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        RemoteConfigApp.Builder(HashMap(RemoteUtils.getDefaults()!!).apply {
            // A frequency of 2 makes only every second return show the paywall: the first shows
            // none, the second shows it.
            put(PaywallOnResumeHelper.PAYWALL_ON_RESUME_FREQUENCY, 2L)
        }).build()
        returnToForeground()
        assertNull(paywallOver(main))
        returnToForeground()
        assertNotNull(paywallOver(main))

        // Every return counts again; Splash, not yet moved on, is the current screen.
        RemoteConfigApp.Builder(RemoteUtils.getDefaults()).build()
        // Splash is resumed and not finishing; the return counts under the default frequency, yet
        // no paywall appears over it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume().get()
        returnToForeground()
        assertFalse(splash.isFinishing)
        assertNull(paywallOver(splash))
    }

    @Test
    fun paywallAfterTheNthInterstitialRunsTheCallersActionOnClose() {
        val main = main()
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        var ran = 0
        // Marks an interstitial as shown; with the count reset to 0 in @Before, this single run
        // reaches the paywall.
        MymIntersAfterPaywall.setIntersDisplayed(true)
        // afterPaywall returns a Runnable; running it shows the paywall and holds the caller's
        // action back until the paywall closes.
        MymIntersAfterPaywall.afterPaywall(main, helper) { ran++ }.run()
        val paywall = paywallOver(main)
        assertNotNull(paywall)
        assertEquals(0, ran)
        paywall!!.findViewById<View>(R.id.subs_dialog_close)!!.performClick()
        idle()
        assertEquals(1, ran)
    }

    @Test
    fun paidUserGetsThePremiumDialogFromSettingsWithItsShortcuts() {
        SubscriptionUtils.setSubscriptionStatus(true)
        val main = main()
        shadowOf(main).clickMenuItem(com.valremex.plantidentifierapp22.R.id.action_settings)
        idle()
        // Subscription management in settings opens PremiumDialog for a paid user.
        main.findViewById<View>(com.valremex.plantidentifierapp22.R.id.subs_management_layout)!!.performClick()
        idle()
        val premium = ShadowDialog.getLatestDialog() as PremiumDialog
        assertTrue(premium.isShowing)
        val menu = premium.findViewById<ViewGroup>(R.id.premium_dialog_menu_wrapper)!!
        // The shortcuts sit in rows of TextViews inside the menu wrapper; flattening gives them in
        // reading order.
        val shortcuts = (0 until menu.childCount).flatMap { row ->
            (menu.getChildAt(row) as ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) as TextView } }
        }
        assertEquals(4, shortcuts.size)

        premium.findViewById<View>(R.id.premium_dialog_send)!!.performClick()
        // An empty comment is refused with a toast, and the dialog stays.
        assertEquals(app.getString(R.string.subs_3_comment_can_not_empty), ShadowToast.getTextOfLatestToast())
        premium.findViewById<EditText>(R.id.premium_dialog_comment)!!.setText("Lovely app")
        premium.findViewById<View>(R.id.premium_dialog_send)!!.performClick()
        // A non-empty comment is stored in SubscriptionPrefs and closes the dialog.
        assertEquals("Lovely app", SubscriptionPrefs(app).commentMessage)
        assertFalse(premium.isShowing)

        // The first shortcut opens ImageIdentifierActivity.
        shortcuts[0].performClick()
        assertEquals(
            ImageIdentifierActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component?.className
        )
    }

    @Test
    fun paidUserSkipsPaywallsAndStillReachesTheFeature() {
        SubscriptionUtils.setSubscriptionStatus(true)
        val main = main()
        assertNull(paywallOver(main))
        var reached = false
        // For a paid user showDialog runs the action straight away, with no paywall in between.
        helper.showDialog(main, "water_reminder") { reached = true }
        assertTrue(reached)
        assertNull(paywallOver(main))
    }
}
