/*
 * Checks the ad helper's rules on a Robolectric activity with virtual time. Each test builds an
 * AdHelper from adapters, calls show or showOne, then advances the main looper. The shared
 * listener records whether each finished show was displayed, and the assertions compare that list
 * with what the rule should allow.
 */
package com.valremex.plantidentifierapp22.ads

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.admost.AdMostIntersAdapter
import com.valremex.plantidentifierapp22.config.RemoteConfigApp
import com.valremex.plantidentifierapp22.core.AdHelper
import com.valremex.plantidentifierapp22.core.AdHelperBuilder
import com.valremex.plantidentifierapp22.core.Adapter
import com.valremex.plantidentifierapp22.core.DummyAdapter
import com.valremex.plantidentifierapp22.utilities.RemoteUtils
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
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class AdRulesTest {

    /**
     * setup runs the activity up to resumed, so it can start another activity and be finished.
     */
    private val host: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** The displayed flag of each finished show, in order. */
    private val shows = mutableListOf<Boolean>()
    /**
     * Only the displayed flag is recorded; the order, adapter class and barrier arguments are
     * ignored.
     */
    private val listener = object : AdHelper.AAdapterListener() {
        override fun finished(activity: Activity?, order: Int, clz: Class<out Adapter>?, displayed: Boolean, showOneBarrier: Boolean) {
            shows += displayed
        }
    }

    /**
     * idleFor moves Robolectric's clock and runs the main-looper tasks that become due, without
     * real waiting. idle(61) passes a 60 s cap at once.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Map plus an array of pairs gives the defaults with the listed keys overridden. Building the
     * config makes the ad code read these values.
     */
    private fun remote(vararg values: Pair<String, Any>) =
        RemoteConfigApp.Builder(RemoteUtils.getDefaults()!! + values).build()

    /**
     * The subscription status is held for the whole process, so a test that sets it would
     * otherwise keep ads off in later tests.
     */
    @After
    fun unpaid() = SubscriptionUtils.setSubscriptionStatus(false)

    @Test
    fun adThatNeverLoadsGivesWayToTheNextScreenAfterItsTimeout() {
        // isLoaded never turns true, so only the timeout ends the wait.
        val never = object : Adapter("never", null) {
            override fun init() {}
            override fun isLoaded() = false
            override fun show(tag: String?) {}
        }
        AdHelperBuilder(host).add(never.withTimeout(5000)).listener(listener)
            .thenStart(Intent(host, MainActivity::class.java)).build().setTag("inters_start").show()
        // After 4 s the 5000 ms timeout has not passed, so nothing has started and the host stays
        // open.
        idle(4)
        assertNull(shadowOf(host).nextStartedActivity)
        assertFalse(host.isFinishing)
        // By 6 s the timeout has passed. The queued intent starts, the host finishes, and one
        // undisplayed show is recorded.
        idle(2)
        assertEquals(MainActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        assertTrue(host.isFinishing)
        assertEquals(listOf(false), shows)
    }

    @Test
    fun timeCapKeepsTheNextAdBackUntilItHasPassed() {
        val helper = AdHelperBuilder(host).add(DummyAdapter()).listener(listener).timecap(60).build()
        // Lets the dummy adapter finish loading before the first show.
        idle()
        var runs = 0
        helper.showOne { runs++ }
        idle()
        // This second call comes well inside the 60 s cap.
        helper.showOne { runs++ }
        assertEquals("a capped show continues at once", 2, runs)
        // Moves past the cap, so the next call may show again.
        idle(61)
        helper.showOne { runs++ }
        idle()
        assertEquals(3, runs)
        // The shows are displayed, then capped, then displayed again after the cap.
        assertEquals(listOf(true, false, true), shows)
    }

    @Test
    fun noAdForSubscribersNorWhenAnEnableKeyIsOff() {
        remote("tutorial_inters_enable" to false)
        // Each case sets up one reason to skip the ad and returns the adapter to try. The three
        // reasons are a subscriber, an adapter whose enable key is off, and ads_enabled off.
        val cases = listOf(
            { SubscriptionUtils.setSubscriptionStatus(true); DummyAdapter() },
            { SubscriptionUtils.setSubscriptionStatus(false); AdMostIntersAdapter("tutorial_inters_enable") },
            { remote("ads_enabled" to false); DummyAdapter() },
        )
        for (case in cases) {
            val helper = AdHelperBuilder(host).add(case()).listener(listener).build()
            idle()
            var ran = false
            helper.showOne { ran = true }
            // A skipped ad still runs the action, so a blocked ad never stalls the caller.
            assertTrue(ran)
        }
        assertEquals(listOf(false, false, false), shows)
    }
}
