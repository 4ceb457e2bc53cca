/*
 * Hosts the QR reader's navigation graph under a toolbar and shows a bottom banner only on the
 * result and history screens. An optional ModuleAdConfig arrives as a serializable intent extra
 * written by start. When it is null, banner loads do nothing and showInters runs its callback
 * directly. Back and up presses pop the graph first and close the activity once nothing is left to
 * pop.
 */
package com.valremex.plantidentifierapp22.qrcodereader.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.ModuleAdConfig
import com.valremex.plantidentifierapp22.qrcodereader.R
import com.valremex.plantidentifierapp22.qrcodereader.databinding.ActivityQrcodeReaderBinding

class QRCodeReaderActivity : AppCompatActivity() {
    var ads: ModuleAdConfig? = null
    private lateinit var binding: ActivityQrcodeReaderBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController

    private fun initNative() {
        ads?.loadBottom(this, binding.tutBanner)
    }

    /**
     * Finishes only when navigateUp reports nothing was popped, as on the graph's start
     * destination.
     */
    override fun onBackPressed() {
        if (navController.navigateUp().not()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        binding = ActivityQrcodeReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Typed lookup on API 33+, safe cast on older versions
        ads = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("ads", ModuleAdConfig::class.java)
        } else {
            intent.getSerializableExtra("ads") as? ModuleAdConfig
        }

        setSupportActionBar(binding.toolbar)

        navController = findNavController(R.id.nav_host_fragment_content_qrcode_reader)
        // The graph's start destination becomes the only top-level screen, so it alone shows no up
        // arrow.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.toolbar.title = "Camera"

        // Also fires right away for the current destination, and each arrival at result or history
        // requests a fresh banner load.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.nav_qr_result || destination.id == R.id.nav_qr_history) {
                initNative()
                binding.tutBanner.visibility = View.VISIBLE
            } else {
                binding.tutBanner.visibility = View.GONE
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if (RemoteConfigHelper.areAdsEnabled()) {
            // On the result screen the reload depends on remote config enabling ads. The history
            // check below reloads regardless of that flag.
            if (navController.currentDestination != null && navController.currentDestination!!.id == R.id.nav_qr_result) {
                initNative()
            }
        }

        if (navController.currentDestination != null && navController.currentDestination!!.id == R.id.nav_qr_history) {
            initNative()
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        // Tries the graph first, then default up handling; if neither moves, the activity closes
        // and the press counts as handled.
        val handled = (navController.navigateUp()
                || super.onSupportNavigateUp())
        if (!handled) {
            finish()
            return true
        }
        return handled
    }

    companion object {

        fun start(context: Context, ads: ModuleAdConfig?) {
            val intent = Intent(context, QRCodeReaderActivity::class.java)
            intent.putExtra("ads", ads)
            context.startActivity(intent)
        }
    }


    /**
     * Hands the runnable to ads.show with this activity when a config exists; otherwise runs it at
     * once on the caller's thread.
     */
    fun showInters(runnable: Runnable) {
        if (ads != null) {
            ads!!.show(this, runnable, null)
        } else {
            runnable.run()

        }
    }


}
