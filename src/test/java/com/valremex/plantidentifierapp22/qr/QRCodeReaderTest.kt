/*
 * Tests the QR reader module. QRCodeReaderActivity is started from a host through its start method
 * and fed camera frames holding real QR codes. The tests then check navigation among home, result
 * and history, the history kept by QRSharedPrefUtils, the clipboard and started intents. They also
 * cover the warning dialog and the camera-permission path. Result actions go through a
 * ModuleAdConfig whose listener queues each interstitial's Runnable in inters instead of running
 * it, so a test can assert that nothing happened before the ad and then run it. open() grants the
 * camera unless told not to, and idles so the reader's first screen and dialogs are shown.
 */
package com.valremex.plantidentifierapp22.qr

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.budiyev.android.codescanner.CodeScannerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.gun0912.tedpermission.TedPermissionActivity
import com.valremex.plantidentifierapp22.core.ModuleAdConfig
import com.valremex.plantidentifierapp22.qrcodereader.R
import com.valremex.plantidentifierapp22.qrcodereader.activities.QRCodeReaderActivity
import com.valremex.plantidentifierapp22.qrcodereader.dialogs.QRDeleteDialog
import com.valremex.plantidentifierapp22.qrcodereader.dialogs.QRWarnDialog
import com.valremex.plantidentifierapp22.qrcodereader.models.QRHistory
import com.valremex.plantidentifierapp22.qrcodereader.utilities.QRSharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class QRCodeReaderTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val url = "https://example.org/qr"

    /** The interstitials asked for through the module's ad config; each waits until the test runs it. */
    private val inters = mutableListOf<Runnable>()
    /**
     * Lazy, so only tests that pass ads build the config; the listener loads no banners and only
     * queues the actions it is given.
     */
    private val ads by lazy {
        object : ModuleAdConfig("qr_test", object : ModuleAdConfig.Listener {
            override fun showModuleAd(activity: Activity?, freq: String?, runnable: Runnable?, tag: String?, forceShow: Boolean) {
                // Queued in request order, so removeAt(0) runs the oldest pending action.
                inters += runnable!!
            }
            override fun loadBottom(activity: Activity?, layout: LinearLayout?) {}
            override fun loadTop(activity: Activity?, layout: LinearLayout?) {}
        }) {}
    }

    /**
     * Shorthands that fail the test at once when the id is missing.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> Dialog.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /**
     * Runs main-looper work due within a second, so results posted back to the main thread are
     * handled.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun open(ads: ModuleAdConfig? = null, camera: Boolean = true): QRCodeReaderActivity {
        // Granting before start lets the reader use the camera without asking; with camera false
        // the permission request flow starts instead.
        if (camera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        QRCodeReaderActivity.start(host, ads)
        // The reader is built from the Intent the start call recorded, so it gets the extras a
        // real caller passes.
        val reader = Robolectric.buildActivity(QRCodeReaderActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        idle()
        return reader
    }

    private fun destination(reader: Activity) =
        reader.findNavController(R.id.nav_host_fragment_content_qrcode_reader).currentDestination?.id

    /** A camera frame showing a QR code of [text], drawn with ZXing's encoder. */
    private fun scan(reader: Activity, text: String) {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        // The pixel at index i sits at column i mod 240 and row i div 240; index 245, for example,
        // is column 5 of row 1. Set modules become black, the rest white.
        val pixels = IntArray(240 * 240) { if (matrix[it % 240, it / 240]) Color.BLACK else Color.WHITE }
        val frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        frame.setPixels(pixels, 0, 240, 0, 0, 240, 240)
        // The frame goes to the scanner view, and idle lets the decoded text move the reader on to
        // its result screen.
        reader.v<CodeScannerView>(R.id.scanner_view).setFrame(frame)
        idle()
    }

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    private fun clip() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString()

    private fun historyRow(reader: Activity, position: Int): View {
        val list = reader.v<RecyclerView>(R.id.history_recyclerview)
        // Measuring and laying the list out at a fixed size creates its rows; otherwise
        // findViewHolderForAdapterPosition can return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun scannedCodeShowsOnResultAndInHistory() {
        val reader = open()
        scan(reader, url)

        assertEquals(R.id.nav_qr_result, destination(reader))
        assertEquals(url, reader.v<TextView>(R.id.text_textview).text.toString())
        // The banner shows on the result screen, and the scanned text becomes the only history
        // entry.
        assertEquals(View.VISIBLE, reader.v<View>(R.id.tut_banner).visibility)
        assertEquals(listOf(url), QRSharedPrefUtils.getHistoryList().map { it.text })

        click(reader.v(R.id.history_layout))
        assertEquals(R.id.nav_qr_history, destination(reader))
        assertEquals(url, historyRow(reader, 0).v<TextView>(R.id.text_textview).text.toString())
    }

    @Test
    fun resultOpensSharesAndCopiesAfterTheInterstitial() {
        val reader = open(ads)
        scan(reader, url)

        click(reader.v(R.id.link_layout))
        // Nothing starts before the queued interstitial runs.
        assertNull(shadowOf(app).nextStartedActivity)
        inters.removeAt(0).run()
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(url, view.dataString)

        click(reader.v(R.id.share_layout))
        inters.removeAt(0).run()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Sharing goes through a chooser wrapping an ACTION_SEND that carries the text as
        // EXTRA_TEXT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT))

        click(reader.v(R.id.copy_layout))
        // The clipboard stays empty until the interstitial's action runs.
        assertNull(clip())
        inters.removeAt(0).run()
        assertEquals(url, clip())
    }

    @Test
    fun historyRowCopiesAndIsDeletedAfterConfirming() {
        // Added with dates 1 and 2 and kept in that order, so row 1 shows the second entry.
        QRSharedPrefUtils.addHistory(QRHistory("first", 1L))
        QRSharedPrefUtils.addHistory(QRHistory("second", 2L))
        val reader = open()
        shadowOf(reader).clickMenuItem(R.id.action_history)
        idle()
        assertEquals(R.id.nav_qr_history, destination(reader))

        click(historyRow(reader, 1).v(R.id.copy_layout))
        assertEquals("second", clip())

        // Deleting row 0 asks for confirmation; only the dialog's delete button removes the entry.
        click(historyRow(reader, 0).v(R.id.delete_layout))
        val dialog = ShadowDialog.getLatestDialog() as QRDeleteDialog
        assertEquals(app.getString(R.string.qr_delete_history), dialog.v<TextView>(R.id.title_textview).text)
        click(dialog.v(R.id.delete_button))

        assertEquals(listOf("second"), QRSharedPrefUtils.getHistoryList().map { it.text })
        // The adapter count drops as well, so the list refreshes from the store.
        assertEquals(1, reader.v<RecyclerView>(R.id.history_recyclerview).adapter!!.itemCount)
    }

    @Test
    fun deniedCameraPermissionClosesTheReaderWithItsToast() {
        val reader = open(camera = false)
        // The permission request runs in TedPermission's own activity, built here from the
        // recorded Intent and answered with a denial.
        val ask = Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        assertEquals(Manifest.permission.CAMERA, shadowOf(ask).lastRequestedPermission.requestedPermissions.single())
        ask.onRequestPermissionsResult(10, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        val denied = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.qr_camera_permission_denied_message), shadowOf(denied).message.toString())
        // Confirming the denial notice ends the flow: a toast names the denied permission in
        // brackets, and the reader finishes.
        click(denied.getButton(AlertDialog.BUTTON_POSITIVE))

        assertEquals(app.getString(R.string.qr_permission_denied, "[${Manifest.permission.CAMERA}]"), ShadowToast.getTextOfLatestToast())
        assertTrue(reader.isFinishing)
    }

    @Test
    fun warningShowsOnceUntilContinued() {
        val first = open()
        val warn = ShadowDialog.getLatestDialog() as QRWarnDialog
        assertTrue(warn.isShowing)
        click(warn.v(R.id.continue_button))
        assertFalse(warn.isShowing)
        // Continuing stores that the warning was seen.
        assertTrue(QRSharedPrefUtils.isShowedWarnDialog())
        first.finish()

        open()
        // The second reader shows no new warning: the only dialog ever shown is the first one.
        assertTrue(ShadowDialog.getShownDialogs().single() === warn)
    }

    @Test
    fun backGoesFromResultToScannerThenClosesTheReader() {
        val reader = open()
        scan(reader, url)
        // Back from the result returns to the scanner home and hides the banner; a second back at
        // home finishes the activity.
        reader.onBackPressed()
        idle()
        assertEquals(R.id.nav_qr_home, destination(reader))
        assertEquals(View.GONE, reader.v<View>(R.id.tut_banner).visibility)
        assertFalse(reader.isFinishing)
        reader.onBackPressed()
        assertTrue(reader.isFinishing)
    }

    @Test
    fun historyKeepsOneEntryPerTextAndDeletesByDate() {
        QRSharedPrefUtils.addHistory(QRHistory("a", 1L))
        QRSharedPrefUtils.addHistory(QRHistory("b", 2L))
        // Adding a text already present drops the old entry and appends the new one with its new
        // date, so a moves behind b.
        QRSharedPrefUtils.addHistory(QRHistory("a", 3L))
        assertEquals(listOf("b" to 2L, "a" to 3L), QRSharedPrefUtils.getHistoryList().map { it.text to it.date })

        // Deletion matches by date alone: the text differs, yet the entry dated 2 is removed.
        QRSharedPrefUtils.deleteHistory(QRHistory("other text", 2L))
        assertEquals(listOf("a"), QRSharedPrefUtils.getHistoryList().map { it.text })
    }
}
