/*
 * Runs the app's main user paths through its real activities with Robolectric and the AppRun
 * helpers. These cover the splash and tutorial, a launcher shortcut, home tiles, the toolbar, the
 * FAQ list, the settings rows and exit on back. Each test starts MainActivity or SplashActivity,
 * taps views by id, idles the looper, and asserts the next started intent or the navigation
 * destination. The @Before values apply to every test.
 */
package com.valremex.plantidentifierapp22.app

import android.content.Intent
import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.activities.OnboardingActivity
import com.valremex.plantidentifierapp22.activities.SplashActivity
import com.valremex.plantidentifierapp22.app.AppRun.app
import com.valremex.plantidentifierapp22.app.AppRun.clickId
import com.valremex.plantidentifierapp22.app.AppRun.idle
import com.valremex.plantidentifierapp22.app.AppRun.launch
import com.valremex.plantidentifierapp22.app.AppRun.nextStarted
import com.valremex.plantidentifierapp22.app.AppRun.remote
import com.valremex.plantidentifierapp22.core.activities.OurAppsActivity
import com.valremex.plantidentifierapp22.core.dialogs.ExitDialog
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity
import com.valremex.plantidentifierapp22.launchernotification.MymLauncherNotification
import com.valremex.plantidentifierapp22.qrcodereader.activities.QRCodeReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 8's jobs, one short test each, run through the app's own screens. */
@RunWith(AndroidJUnit4::class)
class AppJobsTest {

    // The rate prompt and the paywall after interstitials have their own tests; here they stay out
    // of the way so that each tap goes straight through.
    @Before
    fun quietPrompts() = remote("rate_enable" to false, "inters_after_paywall_enabled" to false)

    private fun main(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
        launch<MainActivity>(intent).also { idle() }

    /**
     * Reads the current destination of MainActivity's navigation host, for screens that are
     * fragments rather than activities.
     */
    private fun destination(main: MainActivity) =
        main.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id

    @Test
    fun laterStartGoesSplashMain() {
        remote("rate_enable" to false, "tutorial_frequency" to "once")
        launch<SplashActivity>(AppRun.launcherIntent())
        // The intent the splash started is launched as the onboarding screen. Finishing the
        // tutorial there must lead to MainActivity.
        val onboarding = launch<OnboardingActivity>(nextStarted()!!)
        onboarding.finishTutorial()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)

        // The tutorial is already finished and set to run once, so the second start goes from
        // splash straight to main.
        launch<SplashActivity>(AppRun.launcherIntent())
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun launcherShortcutOpensItsModule() {
        remote("tutorial_frequency" to "none")
        // menu_id names the home tile that the start should open.
        val shortcut = Intent(app, SplashActivity::class.java).putExtra("menu_id", R.id.plant_disease_layout)
        launch<SplashActivity>(shortcut)
        val toMain = nextStarted()!!
        // The extra must survive from splash to main; 0 would mean it was dropped.
        assertEquals(R.id.plant_disease_layout, toMain.getIntExtra("menu_id", 0))

        // Launching MainActivity with the splash's intent makes it open the module at once.
        main(toMain)
        val module = nextStarted()!!
        assertEquals(ImageIdentifierActivity::class.java.name, module.component!!.className)
        assertEquals("PLANT_HEALTH", module.getStringExtra("identifier_type_name"))
    }

    @Test
    fun eachHomeTileReachesItsScreen() {
        val main = main()
        // Maps each tile id to the identifier_type_name that its ImageIdentifierActivity must
        // receive.
        val identifiers = mapOf(
            R.id.plant_identifier_layout to "PLANT", R.id.tree_identifier_layout to "TREE",
            R.id.insect_identifier_layout to "INSECT", R.id.mushroom_identifier_layout to "MUSHROOM",
            R.id.plant_disease_layout to "PLANT_HEALTH"
        )
        identifiers.forEach { (tile, type) ->
            clickId(main, tile)
            val started = nextStarted(3000)!!
            assertEquals(ImageIdentifierActivity::class.java.name, started.component!!.className)
            assertEquals(type, started.getStringExtra("identifier_type_name"))
        }
        clickId(main, R.id.our_apps_button)
        assertEquals(OurAppsActivity::class.java.name, nextStarted(3000)!!.component!!.className)

        clickId(main, R.id.botanic_expert_layout)
        // The botanic expert is a navigation destination inside MainActivity, not a separate
        // activity.
        assertEquals(R.id.nav_botanic_expert, destination(main))
    }

    @Test
    fun toolbarOpensQrReaderAndSettings() {
        val main = main()
        // Clicks the options-menu item, as a tap on the toolbar action would.
        shadowOf(main).clickMenuItem(R.id.action_qr_code)
        idle()
        assertEquals(QRCodeReaderActivity::class.java.name, nextStarted(3000)!!.component!!.className)
        shadowOf(main).clickMenuItem(R.id.action_settings)
        idle()
        assertEquals(R.id.nav_settings, destination(main))
    }

    @Test
    fun botanicExpertRowExpandsAndCollapses() {
        val main = main()
        clickId(main, R.id.botanic_expert_layout)
        val list = main.findViewById<RecyclerView>(R.id.rvFAQ)!!
        idle()
        // The FAQ list holds 40 rows.
        assertEquals(40, list.adapter!!.itemCount)

        // Row 0 must be laid out; findViewHolderForAdapterPosition returns null for a row that is
        // not.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val answer = row.findViewById<View>(R.id.tvAnswer)!!
        assertEquals(View.GONE, answer.visibility)
        row.findViewById<View>(R.id.layoutQuestion)!!.performClick()
        idle()
        // The holder is looked up again after each click, because the change can rebind or replace
        // the row's views.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvAnswer)!!.visibility)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutQuestion)!!.performClick()
        idle()
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvAnswer)!!.visibility)
    }

    @Test
    fun settingsRowsDoTheirWork() {
        // Robolectric grants no permission by itself. This one is granted so the notification row
        // acts without a permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val main = main()
        main.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_settings)
        idle()

        clickId(main, R.id.share_layout)
        val share = nextStarted(3000)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser carries the send intent in EXTRA_INTENT. This typed getParcelableExtra form
        // needs API 33 or later.
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)

        clickId(main, R.id.licences_layout)
        assertEquals("com.mikepenz.aboutlibraries.ui.LibsActivity", nextStarted(3000)!!.component!!.className)

        val before = MymLauncherNotification.getStatus(main)
        clickId(main, R.id.launcher_notification_layout)
        // One tap flips the stored launcher notification status.
        assertEquals(!before, MymLauncherNotification.getStatus(main))
        val switch = main.findViewById<android.widget.ImageView>(R.id.launcher_notification_switch_image)!!
        // The switch image shows the new state: off when the status was on before the tap, on
        // otherwise.
        assertEquals(if (before) R.drawable.ic_switch_off else R.drawable.ic_switch_on,
            shadowOf(switch.drawable).createdFromResId)
    }

    @Test
    fun backOnHomeOpensExitDialogAndYesCloses() {
        val main = main()
        // Back on home opens the exit dialog instead of finishing.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ExitDialog && dialog.isShowing)
        assertFalse(main.isFinishing)

        // The yes button's id comes from the base module's resources, which is where ExitDialog's
        // layout is defined.
        dialog.findViewById<View>(com.valremex.plantidentifierapp22.base.R.id.dialog_exit_yes)!!.performClick()
        idle()
        assertTrue(main.isFinishing)
    }
}
