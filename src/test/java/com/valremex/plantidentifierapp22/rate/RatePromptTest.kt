/*
 * Robolectric tests for the rate prompt: when RateDialog shows its RateAppView, what each rating
 * leads to, and what is reported to the RateClickListener. Some tests click the main screen's
 * botanic-expert tile and check that its navigation waits for the prompt and the store dialog.
 * Others drive RateDialog directly on a bare activity. The saved status in RateSharedPrefs links
 * them: true means not rated yet, false makes later prompts skip. Every completion, shown or
 * skipped, reaches the listener exactly once.
 */
package com.valremex.plantidentifierapp22.rate

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.config.RemoteConfigApp
import com.valremex.plantidentifierapp22.popuprate.common.RateSharedPrefs
import com.valremex.plantidentifierapp22.popuprate.dialog.GoToStoreDialog
import com.valremex.plantidentifierapp22.popuprate.dialog.RateAppView
import com.valremex.plantidentifierapp22.popuprate.dialog.RateDialog
import com.valremex.plantidentifierapp22.popuprate.listeners.RateClickListener
import com.valremex.plantidentifierapp22.utilities.RemoteUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class RatePromptTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * RateSharedPrefs.with must not give null here.
     */
    private val prefs get() = RateSharedPrefs.with(app)!!

    /**
     * Records each completion as (isShowed, thanksClicked, givenRate), so a test can check how
     * often and with what the prompt completed.
     */
    private class Calls : RateClickListener {
        val list = mutableListOf<Triple<Boolean, Boolean, Int>>()
        override fun onRateCompleted(isShowed: Boolean, thanksClicked: Boolean, givenRate: Int) {
            list += Triple(isShowed, thanksClicked, givenRate)
        }
    }

    // RateSharedPrefs is a process-wide singleton; the app's start resets only the counters.
    @Before
    fun notRatedYet() = prefs.saveStatus(true)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    /**
     * A bare Activity to host dialogs, for tests that don't need the app's screens.
     */
    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The newest dialog if it is a RateAppView still on screen, else null; a dismissed prompt or
     * another kind of dialog counts as none.
     */
    private fun shownPrompt() = (ShadowDialog.getLatestDialog() as? RateAppView)?.takeIf { it.isShowing }
    private fun destination(a: Activity) =
        a.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id

    private fun rate(view: RateAppView, stars: Int) {
        // Stars are 1-based: 5 clicks child index 4 of rate_stars; rate_yes then submits the
        // rating.
        view.findViewById<ViewGroup>(R.id.rate_stars)!!.getChildAt(stars - 1).performClick()
        view.findViewById<View>(R.id.rate_yes)!!.performClick()
        idle()
    }

    private fun remote(key: String, value: Any) =
        RemoteConfigApp.Builder(HashMap(RemoteUtils.getDefaults()!!).apply { put(key, value) }).build()

    @Test
    fun tileActionRunsWhenThePromptDecidesNotToShow() {
        remote("inters_after_paywall_enabled", false) // the tile's paywall step is another job's
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With the count for tag app starting fresh, this first tap is not one the prompt shows
        // on, so the tile navigates at once.
        main.findViewById<View>(R.id.botanic_expert_layout)!!.performClick()
        idle()
        assertEquals(null, shownPrompt())
        assertEquals(R.id.nav_botanic_expert, destination(main))
    }

    @Test
    fun tileActionRunsAfterAHighRatingAndTheStoreDialog() {
        // showByTag("app", 2, 6): this tap is the session's second one, so the prompt shows.
        prefs.saveShowByTagCount(RateSharedPrefs.RATE_WITH_INITIAL_SHOW_BY_TAG + "app")
        remote("inters_after_paywall_enabled", false)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.findViewById<View>(R.id.botanic_expert_layout)!!.performClick()
        idle()
        // Five stars clears the default store minimum, which 3 does not (see the low-rating test),
        // so the store dialog follows.
        rate(shownPrompt()!!, 5)
        val store = ShadowDialog.getLatestDialog() as GoToStoreDialog
        // While the store dialog is up, the tile's action waits and the app stays on home.
        assertEquals(R.id.nav_home, destination(main))
        store.findViewById<View>(R.id.rate_yes)!!.performClick()
        idle()
        // Drains every started activity and looks for a store link naming this package.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.dataString.orEmpty().contains("id=" + app.packageName) })
        // Only after the activity resumes does the tile's screen open, and the status is now
        // false, so later prompts skip.
        controller.pause().resume() // back from the store
        idle()
        assertEquals(R.id.nav_botanic_expert, destination(main))
        assertFalse(prefs.getStatus())
    }

    @Test
    fun showByTagShowsOnTheFirstCountThenEveryNth() {
        val a = host()
        val shown = (1..8).map {
            val calls = Calls()
            // Call n shows when n reaches the first value 2 and then every 3rd call after it: 2,
            // 5, 8. rate_no closes each shown prompt before the next call.
            RateDialog(a, calls).showByTag("rule", 2, 3)
            shownPrompt()?.findViewById<View>(R.id.rate_no)?.performClick()
            calls.list.single().first
        }
        assertEquals(listOf(false, true, false, false, true, false, false, true), shown)
    }

    @Test
    fun ratedOrRemoteOffSkipsThePromptButCallsBackAndForceStillShows() {
        val a = host()
        val calls = Calls()
        // Status false (already rated) and rate_enable off each skip the prompt but still report
        // (false, false, 0); show(true) then forces it past the remote key.
        prefs.saveStatus(false)
        RateDialog(a, calls).showByTag("off", 1, 1)
        prefs.saveStatus(true)
        remote("rate_enable", false)
        RateDialog(a, calls).show(false)
        assertEquals(listOf(Triple(false, false, 0), Triple(false, false, 0)), calls.list)
        assertEquals(null, shownPrompt())
        RateDialog(a, calls).show(true)
        assertNotNull(shownPrompt())
    }

    @Test
    fun ratingBelowTheRemoteMinimumThanksWithoutTheStore() {
        val a = host()
        val low = Calls()
        RateDialog(a, low).show(true)
        // Three stars is below the default minimum, so there is no store dialog: the thanks toast
        // shows, the call reports (shown, no thanks click, 3), and the status turns false.
        rate(shownPrompt()!!, 3)
        assertFalse(ShadowDialog.getLatestDialog() is GoToStoreDialog)
        assertEquals(listOf(Triple(true, false, 3)), low.list)
        assertEquals(app.getString(R.string.mym_popup_rate_thanks), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getStatus())

        // With the minimum lowered to 3, the same rating leads to the store dialog, so the limit
        // is inclusive.
        remote("min_rate_limit_to_go_store", 3)
        RateDialog(a, Calls()).show(true)
        rate(shownPrompt()!!, 3)
        assertTrue(ShadowDialog.getLatestDialog() is GoToStoreDialog)
    }

    @Test
    fun decliningTheStoreOrBackingOutCompletesOnce() {
        val a = host()
        val calls = Calls()
        RateDialog(a, calls).show(true)
        val prompt = shownPrompt()!!
        rate(prompt, 5)
        // Declining the store dialog returns to the still-open prompt without reporting; closing
        // the prompt then reports once, with thanksClicked true and the 5 stars.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate_no)!!.performClick()
        assertTrue(prompt.isShowing && calls.list.isEmpty())
        prompt.findViewById<View>(R.id.rate_close)!!.performClick()
        assertEquals(listOf(Triple(true, true, 5)), calls.list)

        val back = Calls()
        RateDialog(a, back).show(true)
        // Backing out with cancel reports shown, no thanks, rating 0.
        shownPrompt()!!.cancel()
        idle()
        assertEquals(listOf(Triple(true, false, 0)), back.list)
    }
}
