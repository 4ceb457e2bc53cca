/*
 * Checks the our-apps screen against a local HTTP server that serves the contents of a temporary
 * JSON file. serve writes a group of three entries, one of them carrying this app's own package.
 * It starts the server on a free port and points the JVM's plain HTTP proxy properties at it, so
 * plain http requests go to that server; stop undoes all three steps. shownList opens the screen
 * from main and waits until every row is laid out, and names reads the rows back. Each test's
 * expectations therefore follow directly from the file.
 */
package com.valremex.plantidentifierapp22.app

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.app.AppRun.app
import com.valremex.plantidentifierapp22.app.AppRun.clickId
import com.valremex.plantidentifierapp22.app.AppRun.idle
import com.valremex.plantidentifierapp22.app.AppRun.launch
import com.valremex.plantidentifierapp22.app.AppRun.nextStarted
import com.valremex.plantidentifierapp22.app.AppRun.remote
import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.core.activities.OurAppsActivity
import com.valremex.plantidentifierapp22.core.dialogs.OpenAppDialog
import com.valremex.plantidentifierapp22.core.othersapps.GroupType
import com.valremex.plantidentifierapp22.core.othersapps.MYMAppsListener
import com.valremex.plantidentifierapp22.core.othersapps.MymApps
import com.valremex.plantidentifierapp22.core.othersapps.MymOtherApps
import com.sun.net.httpserver.HttpServer
import ourappsserver.OurAppsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/** Our apps: the list comes from the publisher's server (its stand-in, reached as an HTTP proxy). */
@RunWith(AndroidJUnit4::class)
class OurAppsTest {

    private lateinit var server: HttpServer
    private lateinit var file: File

    /**
     * Builds one app record as JSON, with its icon and store addresses derived from the package.
     */
    private fun entry(name: String, pkg: String) =
        """{"app_name":"$name","package_name":"$pkg","app_icon_url":"http://icons.example.com/$pkg.png","app_store_url":"https://play.google.com/store/apps/details?id=$pkg"}"""

    @Before
    fun serve() {
        file = File.createTempFile("our_apps", ".json").apply {
            // The middle entry uses this app's package. The expected list omits it, so the screen
            // must drop the running app from its own list.
            writeText("""{"appwest_others_apps":[${entry("Leaf Notes", "com.example.leaf")},""" +
                "${entry("Self", app.packageName)},${entry("Tree Book", "com.example.tree")}]}")
        }
        // Port 0 takes any free port; the port actually bound is read back from server.address.
        server = OurAppsServer.start(0, file.toPath())
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.address.port.toString())
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        file.delete()
    }

    private fun shownList(): RecyclerView {
        // Both flags are set before main is launched, because remote values apply to the launches
        // that follow.
        remote("rate_enable" to false, "inters_after_paywall_enabled" to false)
        val main = launch<MainActivity>(Intent(app, MainActivity::class.java))
        idle()
        clickId(main, com.valremex.plantidentifierapp22.R.id.our_apps_button)
        // 3000 ms bounds the wait for the intent that the button's tap starts.
        val screen = launch<OurAppsActivity>(nextStarted(3000)!!)
        val list = screen.findViewById<RecyclerView>(R.id.design_recycler_view_others_apps)!!
        // The list arrives on the HTTP client's thread here (Retrofit posts to the main thread only
        // on a Dalvik VM), so the host lays the rows out on the following frames. Its layout request
        // from that thread can stop at the window (wrong thread), so the request starts at the window.
        var waited = 0
        // Stops once every adapter item has a child view, or after 100 passes of 100 ms, which is
        // about ten seconds.
        while ((list.adapter!!.itemCount == 0 || list.childCount < list.adapter!!.itemCount) && waited++ < 100) {
            screen.window.decorView.requestLayout()
            idle(100)
        }
        return list
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
     * depends on shownList having laid out every row.
     */
    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.our_apps_item_app_name)!!.text.toString()
    }

    @Test
    fun listsServedAppsAndARowOpensItsStorePage() {
        val list = shownList()
        assertEquals(listOf("Leaf Notes", "Tree Book"), names(list))

        // Tapping the second row, Tree Book, opens OpenAppDialog. Because that package is not
        // installed, yes starts a view intent on its store address.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is OpenAppDialog && dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.dialog_open_app_yes)!!.performClick()
        idle()
        val store = nextStarted(3000)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.tree"), store.data)
    }

    @Test
    fun installedAppIsLaunched() {
        // Registers com.example.leaf with a launcher activity in the shadow package manager, so it
        // counts as installed. Yes on its row then starts that app instead of its store page.
        val leaf = android.content.ComponentName("com.example.leaf", "com.example.leaf.Main")
        shadowOf(app.packageManager).apply {
            installPackage(android.content.pm.PackageInfo().apply { packageName = leaf.packageName })
            addActivityIfNotPresent(leaf)
            addIntentFilterForActivity(leaf, android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val list = shownList()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialog_open_app_yes)!!.performClick()
        assertEquals("com.example.leaf", nextStarted(3000)!!.component!!.packageName)
    }

    @Test
    fun anErrorStatusFromTheServerIsReportedAsAFailure() {
        file.writeText("{}") // the server knows no such group: 404
        // getApps reports back asynchronously. The loop idles up to 50 times 100 ms until a
        // callback replaces "loading", and only onFailed is accepted.
        val outcome = AtomicReference("loading")
        MymOtherApps().setListener(object : MYMAppsListener {
            override fun onLoading() {}
            override fun onSuccessful(apps: List<MymApps>) = outcome.set("apps")
            override fun onFailed(message: String) = outcome.set("failed")
        }).getApps(GroupType.APPWEST)
        var waited = 0
        while (outcome.get() == "loading" && waited++ < 50) idle(100)
        assertEquals("failed", outcome.get())
    }

    @Test
    fun aSecondVisitTheSameDayIsServedFromTheCache() {
        // The first visit fetches the list. The server is then stopped, and the second visit still
        // shows both names, which must therefore come from the cache.
        assertEquals(2, shownList().adapter!!.itemCount)
        server.stop(0)
        assertEquals(listOf("Leaf Notes", "Tree Book"), names(shownList()))
    }
}
