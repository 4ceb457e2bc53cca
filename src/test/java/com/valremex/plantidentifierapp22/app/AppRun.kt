/*
 * Shared helpers for the app tests, built on Robolectric's paused main looper, where nothing
 * posted runs until idle advances its clock. Robolectric records the activities the app starts
 * instead of running them. A test therefore polls nextStarted for the next intent and passes it to
 * launch to build that screen, moving from one screen to the next in that order. remote must be
 * called before the launch that should see its values. clickId and savePng act on a screen that is
 * already launched.
 */
package com.valremex.plantidentifierapp22.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.valremex.plantidentifierapp22.config.RemoteConfigApp
import com.valremex.plantidentifierapp22.utilities.RemoteUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The host's part in the app tests: start activities, let time pass, save screens. */
object AppRun {
    val app: android.app.Application get() = ApplicationProvider.getApplicationContext()

    /** Installs the app's remote defaults with these values on top, as a fetched config would. */
    fun remote(vararg values: Pair<String, Any>) {
        // Copies the defaults, so putAll leaves the map returned by getDefaults untouched. A pair
        // whose key is already in the defaults replaces that value, for example
        // tutorial_page_count to 2.
        RemoteConfigApp.Builder(HashMap(RemoteUtils.getDefaults()!!).apply { putAll(values) }).build()
    }

    /**
     * The sleep is real time, while idleFor moves the looper's fake clock: idle(1000) runs every
     * main-looper task due within the next 1000 ms.
     */
    fun idle(ms: Long = 500) {
        // Background work (timers, HTTP) posts to the main looper; give it a moment first.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** The launcher intent of the manifest, as a phone's launcher would send it. */
    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T {
        // The class comes from the intent's component, so the intent must name one explicitly; an
        // implicit intent fails at the !!.
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Lets time pass until some activity starts another one; its intent, or null. A user answers
     * the consent form (a plain alert with a positive button) on the way.
     */
    fun nextStarted(maxMs: Long = 40_000): Intent? {
        // Each pass advances 250 ms, so the default of 40 000 ms allows 161 passes (0 through 40
        // 000 inclusive) before null is returned.
        var waited = 0L
        while (waited <= maxMs) {
            // nextStartedActivity removes the intent from Robolectric's queue, so each start is
            // returned only once.
            shadowOf(app).nextStartedActivity?.let { return it }
            // button1 is an alert dialog's positive button; a shown dialog that has no such button
            // is left alone.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<View>(android.R.id.button1)?.takeIf { it.visibility == View.VISIBLE }
                ?.performClick()
            idle(250)
            waited += 250
        }
        return null
    }

    fun clickId(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    /** Draws the window and saves it as target/screens/<name>.png. */
    fun savePng(activity: Activity, name: String): File {
        val view = activity.window.decorView
        // A window that was never laid out has zero width, and createBitmap throws on a zero size,
        // so the window is measured and laid out at exactly 1080 by 1920 first.
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 1920)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the test run's working directory, and missing parent directories
        // are created.
        val file = File("target/screens/$name.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
