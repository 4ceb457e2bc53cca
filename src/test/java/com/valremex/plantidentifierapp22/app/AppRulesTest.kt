package com.valremex.plantidentifierapp22.app

import android.content.Intent
import android.view.Menu
import android.view.View
import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.activities.OnboardingActivity
import com.valremex.plantidentifierapp22.app.AppRun.app
import com.valremex.plantidentifierapp22.app.AppRun.idle
import com.valremex.plantidentifierapp22.app.AppRun.launch
import com.valremex.plantidentifierapp22.app.AppRun.nextStarted
import com.valremex.plantidentifierapp22.app.AppRun.remote
import com.valremex.plantidentifierapp22.core.dialogs.ExitDialog
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** The rules the start, the main screen and settings rest on. */
@RunWith(AndroidJUnit4::class)
class AppRulesTest {

    @After
    fun unpaid() = SubscriptionUtils.setSubscriptionStatus(false)

    private fun main(): MainActivity = launch<MainActivity>(Intent(app, MainActivity::class.java)).also { idle() }

    private fun menu(main: MainActivity): Menu = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu

    private fun visible(main: MainActivity) = listOf(R.id.action_premium, R.id.action_qr_code, R.id.action_settings)
        .map { menu(main).findItem(it).isVisible }

    @Test
    fun tutorialPageCountEndsOnboardingOnItsLastCountedPage() {
        remote("tutorial_page_count" to 2)
        val onboarding = launch<OnboardingActivity>(
            Intent(app, OnboardingActivity::class.java).putExtra("main_activity", MainActivity::class.java))
        idle()
        onboarding.onNextButtonClick()
        idle(1000)
        assertEquals(1, onboarding.viewPager.currentItem)
        assertTrue(onboarding.isLastPage())
        onboarding.onNextButtonClick()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun toolbarItemsShowOnHomeOnlyAndPremiumOnlyWithAds() {
        var main = main()
        assertEquals(listOf(true, true, true), visible(main))
        main.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_settings)
        idle()
        assertEquals(listOf(false, false, false), visible(main))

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
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.nav_home, nav.currentDestination?.id)
        assertFalse(ShadowDialog.getLatestDialog() is ExitDialog)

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
