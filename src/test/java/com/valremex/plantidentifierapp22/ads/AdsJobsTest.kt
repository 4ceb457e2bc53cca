/*
 * Tests ad flows that cross into other parts of the app. These are the module interstitial on
 * MainActivity and the plant module, the consent form reaching AdMost, and an impression's revenue
 * becoming Adjust cpm events. Each runs on Robolectric and advances the main looper by two virtual
 * seconds per idle. The Adjust test reads back the SDK's own queue file, because offline mode
 * keeps the events unsent.
 */
package com.valremex.plantidentifierapp22.ads

import admost.sdk.base.AdMost
import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.adjust.sdk.ActivityPackage
import com.adjust.sdk.Adjust
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.adjust.MymAdjust
import com.valremex.plantidentifierapp22.admost.AdMostConsent
import com.valremex.plantidentifierapp22.config.RemoteConfigApp
import com.valremex.plantidentifierapp22.core.AdHelper
import com.valremex.plantidentifierapp22.core.AdHelperBuilder
import com.valremex.plantidentifierapp22.core.Adapter
import com.valremex.plantidentifierapp22.utilities.AppUtils
import com.valremex.plantidentifierapp22.utilities.RemoteUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.io.ObjectInputStream
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class AdsJobsTest {

    /**
     * Two seconds of virtual main-looper time, enough for the test adapters to load, show and
     * close.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun remote(vararg values: Pair<String, Any>) =
        RemoteConfigApp.Builder(RemoteUtils.getDefaults()!! + values).build()

    /**
     * The idle lets MainActivity's startup work, including loading its ads, finish before a test
     * uses it.
     */
    private fun main(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main
    }

    @Test
    fun moduleInterstitialRunsTheActionAfterTheAdAndAtOnceWhenItsKeyIsOff() {
        remote("inters_after_paywall_enabled" to false)
        val main = main()
        var ran = false
        // The null third argument leaves only the action to run after the ad.
        main.mainAds!!.show(main, { ran = true }, null)
        assertFalse("the action waits for the ad to close", ran)
        // Once the ad has closed within the idle, the action has run.
        idle()
        assertTrue(ran)

        // The plant module's key is off by default, while main's ad, loaded again, would show.
        ran = false
        PlantAdsConfig(main).show(main, { ran = true }, null)
        assertTrue("no ad: the action runs at once", ran)
    }

    /** AdMost is one object per process; its consent switch starts open in every test. */
    @After
    fun consentSwitchOpen() = AdMost.getInstance().setCanRequestAds(true)

    @Test
    fun consentFormReachesAdMostAndTheListener() {
        remote("notif_permission" to "before_tut")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The switch is closed first, so the assertion below can show that the form's answer
        // opened it again.
        AdMost.getInstance().setCanRequestAds(false)
        var closed: Boolean? = null
        // The last lambda gets the form's result, and stays null until the form is closed.
        AdMostConsent.showGDPRDialog(activity, false, { _, _ -> }) { closed = it }
        idle()
        val form = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(form.isShowing)
        assertEquals(null, closed)
        // The positive button gives consent. AdMost may then request ads, and the callback
        // receives true.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(AdMost.getInstance().canRequestAds())
        assertEquals(true, closed)
    }

    /** Adjust keeps the packages it has not sent in this file; offline mode keeps them there. */
    private fun adjustEventTokens(): List<String?> {
        val file = File(ApplicationProvider.getApplicationContext<Application>().filesDir, "AdjustIoPackageQueue")
        // Tries up to 50 times with 100 ms sleeps, about five real seconds, because the SDK writes
        // from its own thread.
        repeat(50) {
            // Adjust writes the file from its own thread: a half-written one is read again later.
            val events = runCatching {
                @Suppress("UNCHECKED_CAST")
                val queue = ObjectInputStream(file.inputStream()).use { it.readObject() } as List<ActivityPackage>
                // Keeps only event packages, taking each one's event_token parameter in queue
                // order.
                queue.filter { it.activityKind.toString() == "event" }.map { it.parameters["event_token"] }
            }.getOrNull()
            // At least two events are needed because the test expects two. Fewer means the file is
            // not complete yet.
            if (events != null && events.size >= 2) return events
            Thread.sleep(100)
        }
        // An empty list makes the assertion fail with a visible difference, instead of the test
        // hanging.
        return emptyList()
    }

    @Test
    fun impressionWithRevenueSendsTheAdjustCpmEvents() {
        // Robolectric grants no permission by itself, and Adjust starts only with INTERNET.
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        // Starts the Adjust wrapper with the app token from resources, so events can be queued.
        MymAdjust.init(app, R.string.adjust_app_token, null, null)
        // Set before the impression, so the events stay in the queue file for adjustEventTokens to
        // read.
        Adjust.setOfflineMode(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val paid = object : Adapter("paid", null) {
            // Reports itself loaded at once. The show then reports one 0.12 impression and closes.
            override fun init() = loaded()
            override fun isLoaded() = true
            override fun show(tag: String?) {
                impression(0.12)
                closed()
            }
        }
        // The impression listener passes the revenue to AppUtils.sendCpmEventNew, the path under
        // test.
        AdHelperBuilder(activity).add(paid)
            .impressionListener(AdHelper.ImpressionListener { _, _, _, revenue ->
                AppUtils.sendCpmEventNew(activity, revenue)
            })
            .build().showOne(null)
        idle()
        // One impression of 0.12 must yield exactly these two event tokens, in this order.
        assertEquals(listOf("cpm005", "cpm100"), adjustEventTokens())
    }
}
