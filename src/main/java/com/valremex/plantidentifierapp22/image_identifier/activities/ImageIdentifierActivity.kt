/*
 * Hosts the image identifier screens: onCreate reads the launch extras (ad config, identifier
 * type, water reminder flag) into the activity and its PidViewModel, ties the toolbar to a
 * NavController, and loads two label text assets into view model lists on the IO dispatcher. Back
 * and up move through the nav graph and finish the activity when nothing is left to pop. The
 * history menu item shows only on the result destination, and tapping it runs the action through
 * showInters before navigating. The companion builds the launch intents with the same extra keys
 * that onCreate reads.
 */
package com.valremex.plantidentifierapp22.image_identifier.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.valremex.plantidentifierapp22.apputils.NavigationUtils
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.ModuleAdConfig
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.image_identifier.ImageIdentifierApp
import com.valremex.plantidentifierapp22.image_identifier.R
import com.valremex.plantidentifierapp22.image_identifier.databinding.ActivityPlantIdentifierBinding
import com.valremex.plantidentifierapp22.image_identifier.fragments.PidViewModel
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants
import com.valremex.plantidentifierapp22.utils.MymScreenUtils
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionListener
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageIdentifierActivity : AppCompatActivity(),
    SubscriptionListener {
    /**
     * Activity-scoped view model; onCreate fills its identifier type, water flag and the two label
     * lists.
     */
    private val viewModel: PidViewModel by viewModels()
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityPlantIdentifierBinding
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private lateinit var navController: NavController
    /**
     * Null when the launch intent had no usable "ads" extra; then showInters runs the action at
     * once and initNative does nothing.
     */
    var ads: ModuleAdConfig? = null

    /**
     * Stays null when the "identifier_type_name" extra is missing or empty, as with the water
     * reminder intents.
     */
    var identifierType: PidConstants.IDENTIFIER_TYPE? = null

    var waterReminder: Boolean = false

    /**
     * Returns the asset's lines as UTF-8 without line terminators, so "a\nb\n" gives ["a", "b"];
     * on an IOException it prints the trace and returns whatever lines were read before it,
     * possibly none.
     */
    private fun convertTxtFileToList(name: String): List<String> {
        val list = ArrayList<String>()
        var bufferedReader: BufferedReader? = null
        try {
            bufferedReader = BufferedReader(
                InputStreamReader(
                    assets.open(name),
                    StandardCharsets.UTF_8
                )
            )
            while (true) {
                val line = bufferedReader.readLine() ?: break
                list.add(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Close sits in its own try so a failing close cannot discard the lines already
            // collected.
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return list
    }


    private suspend fun getPlantLabelsEnglishList() {
        withContext(Dispatchers.IO) {
            // addAll appends the lines to whatever the view model list already holds, on the IO
            // thread.
            viewModel.plantLabelEnglishList.addAll(convertTxtFileToList("plant_labels_english.txt"))
        }
    }

    private suspend fun getPlantLabelsList() {
        withContext(Dispatchers.IO) {
            viewModel.plantLabelList.addAll(convertTxtFileToList("plant_labels.txt"))
        }
    }

    /**
     * Navigates [NavController] from the identifier result screen to the history screen
     */
    private fun gotoHistoryFragment() {
        // Returns early when MymUtils reports the context invalid, since this runs as the callback
        // passed to showInters.
        if (MymUtils.isContextInvalid(this)) {
            return
        }
        val bundle = Bundle()
        // The history screen gets the type in its enum string form, the same form start() puts in
        // the intent.
        bundle.putString("identifier_type_name", identifierType.toString())

        // Navigates with the result-to-history action, passing the result screen as the
        // destination the controller should currently be on.
        NavigationUtils.navigateSafely(
            navController,
            R.id.pid_plant_identifier_result_to_nav_pid_history,
            R.id.nav_pid_plant_identifier_result,
            bundle
        )

    }

    private fun initNative() {
        // Also called from onResume when remote config enables ads, so a fresh start can run it
        // from both onCreate and onResume.
        ads?.loadBottom(
            this,
            binding.appBarPlantIdentifier.tutBanner
        )
    }


    // Back goes up one screen through the NavController alone, and finishes on the start screen.
    override fun onBackPressed() {
        // navigateUp returns false when there is nothing left to pop.
        if (!navController.navigateUp()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlantIdentifierBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MymScreenUtils.setLightStatusBar(this)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // API 33 and up use the typed lookup; older versions cast with as?, so an extra of another
        // type yields null.
        ads = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("ads", ModuleAdConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("ads") as? ModuleAdConfig
        }

        waterReminder = intent.getBooleanExtra("water_reminder_name", false)
        val identifierTypeName = intent.getStringExtra("identifier_type_name")
        if (!identifierTypeName.isNullOrEmpty()) {
            // Converts the string written by start() back into the enum.
            identifierType = PidConstants.IDENTIFIER_TYPE.toEnum(identifierTypeName)
        }
        // The view model type is only set when a type was parsed.
        identifierType?.let { viewModel.setIdentifierType(it) }
        viewModel.setWaterReminder(waterReminder)


        // Đảm bảo gọi setSupportActionBar
        setSupportActionBar(binding.appBarPlantIdentifier.toolbar)

        navController = findNavController(R.id.nav_host_fragment_content_plant_identitier)
        // Built with no top-level destination ids; the listener below resets the toolbar icon to
        // the back arrow after every destination change and invalidates the menu so
        // onPrepareOptionsMenu re-decides the history item.
        appBarConfiguration = AppBarConfiguration.Builder().build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener { _, _, _ ->
            binding.appBarPlantIdentifier.toolbar.setNavigationIcon(R.drawable.pid_ic_back_black)
            invalidateOptionsMenu()

        }
        initNative()
        // Each load runs in its own lifecycle-bound coroutine that switches to IO, so the two
        // files read in parallel; onCreate does not wait for them, so readers may see empty lists
        // until they finish.
        lifecycleScope.launch(Dispatchers.Main) {
            getPlantLabelsList()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            getPlantLabelsEnglishList()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.pid_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId
        if (id == R.id.action_history) {
            // Only acts on the result screen, yet returns true anyway, so the click is consumed on
            // other screens too.
            if (navController.currentDestination?.id == R.id.nav_pid_plant_identifier_result) {
                showInters {
                    gotoHistoryFragment()
                }
            }
            return true
        } else return false
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        val item = menu?.findItem(R.id.action_history)
        // Hidden first, then shown only when the current destination is the result screen.
        item?.isVisible = false
        item?.isVisible = NavigationUtils.isCurrent(navController, R.id.nav_pid_plant_identifier_result)
        return true
    }

    override fun onResume() {
        super.onResume()
        if (RemoteConfigHelper.areAdsEnabled()) {
            initNative()
        }
    }

    override fun onStatusChanged(subscribed: Boolean?) {

    }

    override fun onSupportNavigateUp(): Boolean {
        // Tries the nav graph, then the default handling; if neither moves up, the activity
        // finishes and reports the event as handled.
        val navigatedUp = navController.navigateUp() || super.onSupportNavigateUp()
        if (!navigatedUp) {
            finish()
            return true
        }
        return navigatedUp
    }

    fun showInters(runnable: Runnable) {
        // Local copy lets the mutable property be smart-cast to non-null.
        val ads = ads
        if (ads != null) {
            // Hands the action to the ad config's show, with null as the third argument.
            ads.show(this, runnable, null)
        } else {
            runnable.run()
        }
    }

    fun showSubscriptionDialog(
        tag: String,
        runnable: Runnable?
    ) {
        // Does nothing when either the app instance or its subsHelper is null; otherwise the
        // runnable runs from the dialog's callback.
        val identifierApp = ImageIdentifierApp.instance
        if (identifierApp != null) {
            val helper = identifierApp.subsHelper
            if (helper != null) {
                helper.showDialog(this, tag) {
                    runnable?.run()
                }
            }
        }
    }

    companion object {
        /**
         * Sets the same "ads" and "identifier_type_name" keys that onCreate reads.
         */
        fun start(context: Context, ads: ModuleAdConfig?, identifierType: PidConstants.IDENTIFIER_TYPE) {
            val intent = Intent(context, ImageIdentifierActivity::class.java)
            intent.putExtra("ads", ads)
            intent.putExtra("identifier_type_name", identifierType.toString())
            context.startActivity(intent)
        }

        fun startWaterReminder(context: Context, ads: ModuleAdConfig?) {
            context.startActivity(waterReminderIntent(context, ads))
        }

        // Also the target of the watering notification (PidReminderAlarmReceiver).
        fun waterReminderIntent(context: Context, ads: ModuleAdConfig?): Intent {
            val intent = Intent(context, ImageIdentifierActivity::class.java)
            intent.putExtra("ads", ads)
            // No identifier type extra is set, so onCreate leaves identifierType null and only
            // pushes the water flag to the view model.
            intent.putExtra("water_reminder_name", true)
            return intent
        }
    }
}
