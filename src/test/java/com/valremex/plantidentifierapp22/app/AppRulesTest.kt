/*
 * Checks app-level rules under Robolectric: how the remote page count ends onboarding, how the
 * splash and onboarding behave after recreation, how onboarding tips are wired, which toolbar
 * items show where, what back does off home, and when the subscription row appears. Each test sets
 * remote values through AppRun.remote before it launches anything. It then drives activities with
 * AppRun.launch and idle, and reads the intent an activity started with nextStarted. Subscription
 * status and BaseOnboardingActivity's customTag and mFragments are statics that outlive an
 * activity, so unpaid clears them after every test.
 */
package com.valremex.plantidentifierapp22.app

import android.content.Intent
import android.view.Menu
import android.view.View
import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.activities.OnboardingActivity
import com.valremex.plantidentifierapp22.activities.SplashActivity
import com.valremex.plantidentifierapp22.app.AppRun.app
import com.valremex.plantidentifierapp22.app.AppRun.idle
import com.valremex.plantidentifierapp22.app.AppRun.launch
import com.valremex.plantidentifierapp22.app.AppRun.nextStarted
import com.valremex.plantidentifierapp22.app.AppRun.remote
import com.valremex.plantidentifierapp22.core.activities.BaseOnboardingActivity
import com.valremex.plantidentifierapp22.core.activities.SplashInitSingleton
import com.valremex.plantidentifierapp22.core.configurations.OnboardingPage
import com.valremex.plantidentifierapp22.core.dialogs.ExitDialog
import com.valremex.plantidentifierapp22.core.fragments.CommonOnboardingFragment
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The rules the start, the main screen and settings rest on. */
@RunWith(AndroidJUnit4::class)
class AppRulesTest {

    /**
     * Runs after every test so that a paid status or a leftover fragment list cannot reach the
     * next test's launch.
     */
    @After
    fun unpaid() {
        SubscriptionUtils.setSubscriptionStatus(false)
        BaseOnboardingActivity.customTag = null
        BaseOnboardingActivity.mFragments = null
    }

    /**
     * The main_activity extra names the class that the tests expect onboarding to start after its
     * last page.
     */
    private fun onboardingIntent() =
        Intent(app, OnboardingActivity::class.java).putExtra("main_activity", MainActivity::class.java)

    /**
     * ViewPager2's fragment adapter tags each page fragment "f" plus its position, so page 0 is
     * found as "f0". The !! throws if that page was never created.
     */
    private fun page(onboarding: OnboardingActivity, position: Int) =
        onboarding.supportFragmentManager.findFragmentByTag("f$position")!!.requireView()

    /**
     * Launches a fresh MainActivity and idles 500 ms so the nav host and the toolbar menu exist
     * before anything is read.
     */
    private fun main(): MainActivity = launch<MainActivity>(Intent(app, MainActivity::class.java)).also { idle() }

    private fun menu(main: MainActivity): Menu = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu

    /**
     * Visibility comes back in premium, QR code, settings order; for example [false, true, true]
     * means only premium is hidden.
     */
    private fun visible(main: MainActivity) = listOf(R.id.action_premium, R.id.action_qr_code, R.id.action_settings)
        .map { menu(main).findItem(it).isVisible }

    @Test
    fun tutorialPageCountEndsOnboardingOnItsLastCountedPage() {
        // With a count of 2, one Next click reaches position 1, which isLastPage must already
        // treat as last. The second click then starts MainActivity instead of paging on.
        remote("tutorial_page_count" to 2)
        val onboarding = launch<OnboardingActivity>(
            Intent(app, OnboardingActivity::class.java).putExtra("main_activity", MainActivity::class.java))
        idle()
        onboarding.onNextButtonClick()
        // Gives the page change time to settle before currentItem is read.
        idle(1000)
        assertEquals(1, onboarding.viewPager.currentItem)
        assertTrue(onboarding.isLastPage())
        onboarding.onNextButtonClick()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun splashRecreatedBeforeConsentWaitsForItAgain() {
        // Cleared so the splash runs its start work again instead of treating the app as already
        // initiated.
        SplashInitSingleton.isInitiated = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java, AppRun.launcherIntent()).setup()
        idle()
        splash.recreate() // a rotation while the consent form is open
        // Ten seconds pass with nothing started while the dialog is still showing, so the
        // recreated splash waits for consent again. nextStarted then presses the positive button,
        // and only after that does onboarding start.
        idle(10_000)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(OnboardingActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun recreatedOnePageOnboardingStillUnlocksItsButton() {
        // A single page is both first and last. After recreate the page fragment is rebuilt, and
        // its button must still be visible.
        remote("tutorial_page_count" to 1)
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent()).setup()
        idle()
        controller.recreate()
        idle()
        val button = page(controller.get(), 0).findViewById<View>(com.valremex.plantidentifierapp22.base.R.id.tutorial_button)!!
        assertEquals(View.VISIBLE, button.visibility)
    }

    @Test
    fun onboardingTipsPlayOnTheSettledPageThroughOneCallback() {
        val onboarding = launch<OnboardingActivity>(onboardingIntent())
        idle()
        onboarding.onNextButtonClick()
        idle(1000)
        // Page 1 exists here, so the default config has at least two pages; the tips must be
        // visible on the page that has settled.
        assertEquals(View.VISIBLE, page(onboarding, 1).findViewById<View>(R.id.smaragdina_tips)!!.visibility)
        // Reads ViewPager2's private callback list by reflection and counts the callbacks whose
        // class name starts with OnboardingActivity's name plus $. A count of exactly one means
        // the tips are driven by a single registered listener, not several.
        val registered = androidx.viewpager2.widget.ViewPager2::class.java.getDeclaredField("mExternalPageChangeCallbacks")
            .apply { isAccessible = true }.get(onboarding.viewPager)
        val callbacks = registered.javaClass.getDeclaredField("mCallbacks").apply { isAccessible = true }.get(registered) as List<*>
        assertEquals(1, callbacks.count { it!!.javaClass.name.startsWith(OnboardingActivity::class.java.name + "$") })
    }

    @Test
    fun onboardingPageWithoutATextHidesIt() {
        val main = main()
        // A text1Res of 0 means the page has no text resource, so the text view must be GONE
        // rather than shown empty.
        val pages = listOf(CommonOnboardingFragment.newInstance(OnboardingPage(text1Res = 0), R.layout.fragment_onboarding))
        // startFromHome starts onboarding for a result from main. Robolectric only records that
        // start, so the test launches the recorded intent itself.
        BaseOnboardingActivity.startFromHome(main, OnboardingActivity::class.java, "rules", pages, null) {}
        val onboarding = launch<OnboardingActivity>(shadowOf(main).nextStartedActivityForResult.intent)
        idle()
        assertEquals(View.GONE, page(onboarding, 0).findViewById<View>(com.valremex.plantidentifierapp22.base.R.id.tutorial_text_1)!!.visibility)
    }

    @Test
    fun toolbarItemsShowOnHomeOnlyAndPremiumOnlyWithAds() {
        var main = main()
        // On home all three items are visible; on settings all three are hidden.
        assertEquals(listOf(true, true, true), visible(main))
        main.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_settings)
        idle()
        assertEquals(listOf(false, false, false), visible(main))

        // Main is launched again after the change. With ads off, home hides premium but keeps QR
        // code and settings.
        remote("ads_enabled" to false)
        main = main()
        assertEquals(listOf(false, true, true), visible(main))
    }

    @Test
    fun backOffHomeGoesUpAndNoInTheExitDialogKeepsTheApp() {
        val main = main()
        val nav = main.findNavController(R.id.nav_host_fragment_content_main)
        nav.navigate(R.id.nav_botanic_expert)
        idle()
        // The first back, from a destination other than home, navigates up to home without an exit
        // dialog. getLatestDialog may be null here, and the check passes then too.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.nav_home, nav.currentDestination?.id)
        assertFalse(ShadowDialog.getLatestDialog() is ExitDialog)

        // The second back, on home, shows ExitDialog. Its No button must close the dialog and
        // leave the activity running.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as ExitDialog
        dialog.findViewById<View>(com.valremex.plantidentifierapp22.base.R.id.dialog_exit_no)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)
    }

    @Test
    fun subscriptionRowShowsForSubscribersOnly() {
        // Launches a new main each time and opens settings, so the row reflects the status at that
        // launch: GONE while unpaid and VISIBLE once the status is set to true.
        fun row(): Int {
            val main = main()
            main.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_settings)
            idle()
            return main.findViewById<View>(R.id.subs_management_layout)!!.visibility
        }
        assertEquals(View.GONE, row())
        SubscriptionUtils.setSubscriptionStatus(true)
        assertEquals(View.VISIBLE, row())
    }
}
