/*
 * Shared helpers for the identifier-module tests. They launch ImageIdentifierActivity from a plain
 * host activity, read its navigation destination, click views and dialog buttons, fetch
 * RecyclerView rows and write photo files. Every action that changes the UI ends with idle(), so
 * the next assertion sees the result. launch also waits until PidViewModel's plant label lists are
 * filled, so tests begin once the module's data is loaded.
 */
package com.valremex.plantidentifierapp22.pid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.valremex.plantidentifierapp22.image_identifier.R
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity
import com.valremex.plantidentifierapp22.image_identifier.fragments.PidViewModel
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The host's and the user's part in the identifier tests. */
object PidRun {
    val app: android.app.Application get() = ApplicationProvider.getApplicationContext()

    fun idle() {
        // The short real sleep gives work off the main thread time to post its results; then the
        // main looper runs everything due within the next 300 ms of its clock.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** Starts ImageIdentifierActivity the way a caller does, from another activity. */
    fun launch(start: (Activity) -> Unit): ImageIdentifierActivity {
        // The system starts the app's content providers with the app.
        app.contentResolver.acquireContentProviderClient(app.packageName + ".fileprovider")!!.close()
        // Callers start the screen from an Activity, so a started host is built; the Intent it
        // starts is then used to build the real activity.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        val activity = Robolectric.buildActivity(
            ImageIdentifierActivity::class.java, shadowOf(host).nextStartedActivity
        ).setup().get()
        val labels = ViewModelProvider(activity)[PidViewModel::class.java]
        // Idles up to 100 times while either label list is still empty; once both are filled the
        // remaining rounds do nothing, and the final idle settles work the loading posted.
        repeat(100) { if (labels.plantLabelEnglishList.isEmpty() || labels.plantLabelList.isEmpty()) idle() }
        idle()
        return activity
    }

    fun launch(type: PidConstants.IDENTIFIER_TYPE) =
        launch { ImageIdentifierActivity.start(it, null, type) }

    fun destination(activity: ImageIdentifierActivity) =
        activity.findNavController(R.id.nav_host_fragment_content_plant_identitier).currentDestination?.id

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    fun clickInDialog(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()
        idle()
    }

    fun row(activity: Activity, recyclerId: Int, position: Int): View =
        activity.findViewById<RecyclerView>(recyclerId)!!.findViewHolderForAdapterPosition(position)!!.itemView

    /** A one-colour photo file, as a picker hands it. */
    fun photo(color: Int, name: String = "photo_$color"): Uri {
        val file = File(app.cacheDir, "$name.png")
        // A 32 by 32 bitmap in one colour, written as PNG at full quality to the cache directory;
        // reusing a name overwrites the earlier file.
        val bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Home: identify card, then Gallery in the source dialog; the document picker answers [uri]. */
    fun identifyFromGallery(activity: ImageIdentifierActivity, uri: Uri): Intent {
        click(activity, R.id.identifier_layout)
        clickInDialog(R.id.gallery_button)
        // The gallery tap starts an activity for result; answering it with RESULT_OK and the Uri
        // feeds the photo back, and two idles let the handling and the work it posts finish.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
        idle()
        return request.intent
    }
}
