/*
 * Drives the image identifier through PidRun: it launches the identifier for an IDENTIFIER_TYPE,
 * feeds it a gallery or camera photo, and reads the navigation destination it reaches. The tests
 * check the ranked result screen against the bundled label files and the history that
 * PidSharedPrefUtils keeps separately for each type. They also cover a denied camera, an
 * unreadable photo, the not-found path and the paywall on more info. unpaid resets the
 * subscription status after each test because that status outlives an activity.
 */
package com.valremex.plantidentifierapp22.pid

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valremex.plantidentifierapp22.image_identifier.R
import com.valremex.plantidentifierapp22.image_identifier.models.PidHistory
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants.IDENTIFIER_TYPE
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidSharedPrefUtils
import com.valremex.plantidentifierapp22.object_detection.LiveObjectDetectionActivity
import com.valremex.plantidentifierapp22.pid.PidRun.app
import com.valremex.plantidentifierapp22.pid.PidRun.click
import com.valremex.plantidentifierapp22.pid.PidRun.clickInDialog
import com.valremex.plantidentifierapp22.pid.PidRun.destination
import com.valremex.plantidentifierapp22.pid.PidRun.idle
import com.valremex.plantidentifierapp22.pid.PidRun.launch
import com.valremex.plantidentifierapp22.pid.PidRun.photo
import com.valremex.plantidentifierapp22.pid.PidRun.row
import com.valremex.plantidentifierapp22.purchase.SubscriptionDialog
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

@RunWith(AndroidJUnit4::class)
class PidIdentifierTest {

    @After
    fun unpaid() = SubscriptionUtils.setSubscriptionStatus(false)

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /**
     * Scores are shown as "% " followed by the number, so "% 42.5" parses to 42.5f.
     */
    private fun score(activity: Activity, id: Int) = text(activity, id).removePrefix("% ").toFloat()

    @Test
    fun galleryPhotoIsIdentifiedRankedAndSavedToHistory() {
        // A TREE identifier stores its history under TREE only, which the last assertion confirms
        // by finding PLANT empty.
        val activity = launch(IDENTIFIER_TYPE.TREE)
        val uri = photo(Color.rgb(40, 170, 60))
        val picker = PidRun.identifyFromGallery(activity, uri)
        // The picker is requested with ACTION_OPEN_DOCUMENT, and the identifier must end on the
        // result screen.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)

        assertEquals(R.id.nav_pid_plant_identifier_result, destination(activity))
        val name = text(activity, R.id.plant_name)
        // The two label files are parallel: the line index of the shown name selects the English
        // name that must appear beside it.
        val labels = app.assets.open("plant_labels.txt").bufferedReader().readLines()
        val english = app.assets.open("plant_labels_english.txt").bufferedReader().readLines()
        assertEquals(english[labels.indexOf(name)], text(activity, R.id.plant_name_english))
        // Rows 2 to 5 follow the top result, each a share of the total no larger than the row above.
        val scores = listOf(R.id.plant_score, R.id.plant_2_score, R.id.plant_3_score, R.id.plant_4_score, R.id.plant_5_score)
            .map { score(activity, it) }
        // The five scores are in descending order, the top is strictly above the second, and the
        // total is at most 100, with 0.01 spare for rounding in the shown text.
        assertEquals(scores.sortedDescending(), scores)
        assertTrue(scores[0] > scores[1])
        assertTrue(scores.sum() <= 100.01f)

        val history = PidSharedPrefUtils.getHistoryList(IDENTIFIER_TYPE.TREE)
        // There is exactly one history entry, pairing the shown name with the picked photo's Uri.
        assertEquals(listOf(name to uri.toString()), history.map { it.plantName to it.photoUriString })
        assertTrue(PidSharedPrefUtils.getHistoryList(IDENTIFIER_TYPE.PLANT).isEmpty())
    }

    @Test
    fun cameraScreenReturnsThePhotoItTookForIdentification() {
        // CAMERA is granted in advance, so no permission request comes between the camera button
        // and the camera screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = launch(IDENTIFIER_TYPE.PLANT)
        click(activity, R.id.identifier_layout)
        clickInDialog(R.id.camera_button)
        val cameraRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LiveObjectDetectionActivity::class.java.name, cameraRequest.intent.component!!.className)

        // The camera screen hands the shot to the device's camera app, which writes the app's file.
        val camera = Robolectric.buildActivity(LiveObjectDetectionActivity::class.java, cameraRequest.intent).setup().get()
        val capture = shadowOf(camera).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // EXTRA_OUTPUT carries the Uri the camera app must write to, and the test writes a 32 by
        // 32 yellow PNG there.
        val output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        app.contentResolver.openOutputStream(output)!!.use {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Returning RESULT_OK makes the camera screen finish with a result of its own, which is
        // then passed on to the identifier.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null)
        assertTrue(camera.isFinishing)
        shadowOf(activity).receiveResult(cameraRequest.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        idle()

        assertEquals(R.id.nav_pid_plant_identifier_result, destination(activity))
        // The single PLANT entry must point at the camera's output Uri and carry the name shown on
        // the result screen.
        val history = PidSharedPrefUtils.getHistoryList(IDENTIFIER_TYPE.PLANT).single()
        assertEquals(output.toString(), history.photoUriString)
        assertEquals(text(activity, R.id.plant_name), history.plantName)
    }

    @Test
    fun cameraRefusedOpensNoCameraScreen() {
        val activity = launch(IDENTIFIER_TYPE.PLANT)
        click(activity, R.id.identifier_layout)
        clickInDialog(R.id.camera_button)
        val request = shadowOf(activity).lastRequestedPermission
        // Answers the recorded permission request with a denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // Drains every recorded start. The camera screen must not be among them, and the
        // identifier stays on home.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(LiveObjectDetectionActivity::class.java.name in started)
        assertEquals(R.id.nav_pid_home, destination(activity))
    }

    @Test
    fun photoThatCannotBeDecodedEndsLoadingWithTheFailureMessage() {
        val activity = launch(IDENTIFIER_TYPE.PLANT)
        // The picked photo is gone by the time it is read.
        PidRun.identifyFromGallery(activity, Uri.fromFile(File(app.cacheDir, "deleted_photo.png")))
        // Loading must be hidden, and the toast must begin with the failure string; any text after
        // it is allowed.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_layout)!!.visibility)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.pid_download_failure)))
    }

    @Test
    fun photoWhoseTopLabelIsInvalidReachesNotFoundAndTryAgainGoesHome() {
        val activity = launch(IDENTIFIER_TYPE.INSECT)
        // A plain grey photo is expected to land on not found, and no INSECT history entry may be
        // stored.
        PidRun.identifyFromGallery(activity, photo(Color.GRAY))
        assertEquals(R.id.nav_pid_plant_not_found, destination(activity))
        assertTrue(PidSharedPrefUtils.getHistoryList(IDENTIFIER_TYPE.INSECT).isEmpty())
        // Try again must return to the identifier's home.
        click(activity, R.id.try_again_button)
        assertEquals(R.id.nav_pid_home, destination(activity))
    }

    @Test
    fun historyEntryOpensWithoutNewEntryAndDeletes() {
        // An app image as the stored photo: a thumbnail from a file or content Uri needs
        // ImageDecoder, which Robolectric's legacy graphics can't run.
        val uri = Uri.parse("android.resource://${app.packageName}/drawable/pid_ic_insect")
        val activity = launch(IDENTIFIER_TYPE.INSECT)
        // A fixed afternoon time lets the row's date text be compared exactly, including the
        // 24-hour clock.
        val afternoon = Calendar.getInstance().apply { set(2024, Calendar.MAY, 3, 15, 30, 0) }.timeInMillis
        // Stored directly, so the history screen holds exactly one entry when it opens.
        PidSharedPrefUtils.addHistory(PidHistory("Honey bee", 0.5f, uri.toString(), afternoon), IDENTIFIER_TYPE.INSECT)
        click(activity, R.id.history_layout)
        assertEquals(R.id.nav_pid_history, destination(activity))
        assertEquals("03.05.2024 15:30:00", row(activity, R.id.history_recyclerview, 0).findViewById<TextView>(R.id.date_textview)!!.text.toString())

        row(activity, R.id.history_recyclerview, 0).findViewById<View>(R.id.text_layout)!!.performClick()
        idle()
        idle()
        assertEquals(R.id.nav_pid_plant_identifier_result, destination(activity))
        assertTrue(text(activity, R.id.plant_name).isNotEmpty())
        // Opening a stored entry must not add a second history entry.
        assertEquals(listOf("Honey bee"), PidSharedPrefUtils.getHistoryList(IDENTIFIER_TYPE.INSECT).map { it.plantName })

        // Back goes one screen: to the history list, not past it.
        activity.onBackPressed()
        idle()
        assertEquals(R.id.nav_pid_history, destination(activity))
        // Deleting through the dialog must empty both the stored list and the adapter and show the
        // empty layout.
        row(activity, R.id.history_recyclerview, 0).findViewById<View>(R.id.delete_layout)!!.performClick()
        idle()
        clickInDialog(R.id.delete_button)
        assertTrue(PidSharedPrefUtils.getHistoryList(IDENTIFIER_TYPE.INSECT).isEmpty())
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.history_recyclerview)!!.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.history_empty_layout)!!.visibility)

        // Back from history returns to home, and back on home finishes the activity.
        activity.onBackPressed()
        idle()
        assertEquals(R.id.nav_pid_home, destination(activity))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun moreInfoIsBehindThePaywallForUnpaidAndOpenForPaid() {
        val unpaid = launch(IDENTIFIER_TYPE.PLANT)
        PidRun.identifyFromGallery(unpaid, photo(Color.rgb(60, 90, 220)))
        // Unpaid, more info shows SubscriptionDialog and the result screen stays in place.
        click(unpaid, R.id.more_info_button)
        assertTrue(ShadowDialog.getLatestDialog() is SubscriptionDialog)
        assertEquals(R.id.nav_pid_plant_identifier_result, destination(unpaid))

        // A fresh identifier is launched after the status changes to paid.
        SubscriptionUtils.setSubscriptionStatus(true)
        val paid = launch(IDENTIFIER_TYPE.PLANT)
        PidRun.identifyFromGallery(paid, photo(Color.rgb(60, 90, 220)))
        click(paid, R.id.more_info_button)
        assertFalse(ShadowDialog.getLatestDialog() is SubscriptionDialog)
        // Paid, no dialog appears and more info navigates to the plant list.
        assertEquals(R.id.nav_pid_plant_list, destination(paid))
        // The list holds the best 12 of the 16 plant labels.
        assertEquals(12, paid.findViewById<RecyclerView>(R.id.plant_recyclerview)!!.adapter!!.itemCount)
    }
}
