/*
 * Hosts the light meter screens in one activity. It sets the data-bound layout, takes the
 * NavController from the nav host fragment, wires the toolbar to navigation, and swaps the root
 * background whenever the destination changes. The toolbar's navigation icon closes the activity
 * on the start destination and otherwise goes through the back dispatcher. start() launches the
 * activity, and runAfterAd forwards an action to the inherited runWithAd with fixed false and null
 * arguments, while the overridden keys and screen name are fixed strings handed to BaseActivity.
 */
package com.valremex.plantidentifierapp22.lightmeter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import base.BaseActivity
import com.valremex.plantidentifierapp22.lightmeter.databinding.LightMeterActivityBinding
import extensions.applyInsets

class LightMeterActivity : BaseActivity() {

    /**
     * Assigned in onCreate from the nav host; reading it before onCreate runs throws
     * UninitializedPropertyAccessException, as with any lateinit property.
     */
    lateinit var navController: NavController

    lateinit var binding: LightMeterActivityBinding

    override val screenName: String
        get() = "light_meter"

    override val nativeEnabledKey: String
        get() = "light_meter_native_enabled"

    override val bannerEnabledKey: String
        get() = "light_meter_banner_enabled"

    override val interstitialEnabledKey: String
        get() = "light_meter_inters_enabled"

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, LightMeterActivity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Must run before the fragment lookup below, since the nav host fragment only exists once
        // this layout is set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_light_meter)
        binding.root.applyInsets()

        // The cast throws if nav_host_fragment is missing or is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // An empty top-level set means no destination counts as top level, so the Up arrow shows
        // on every screen, the start one included; the fallback listener returns false, so an Up
        // with nothing to pop is reported as unhandled.
        navController.setupToolbar(
            activity = this,
            toolbar = binding.toolbar,
            appBarConfiguration = AppBarConfiguration.Builder(emptySet()).setOpenableLayout(null).setFallbackOnNavigateUpListener {
                false
            }.build()
        )
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                Log.d(javaClass.simpleName, "onDestinationChanged: ${destination.id} ")
                // The start destination gets the start background; every other destination gets
                // the measure background.
                binding.root.setBackgroundResource(
                    if (destination.id == R.id.light_meter_start) R.drawable.light_meter_start_background else R.drawable.light_meter_measure_background
                )
            }
        })

        // Installed after setupToolbar so it replaces the navigation click listener that
        // setupWithNavController put on the toolbar; on the start destination the activity
        // finishes, elsewhere the press goes through the back dispatcher like a system back.
        binding.toolbar.setNavigationOnClickListener {
            if (navController.currentDestination?.id == R.id.light_meter_start) {
                finish()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun NavController.setupToolbar(activity: AppCompatActivity, toolbar: Toolbar, appBarConfiguration: AppBarConfiguration) {
        // The action bar must be set first because setupActionBarWithNavController drives the
        // activity's supportActionBar.
        activity.setSupportActionBar(toolbar)
        activity.setupActionBarWithNavController(this, appBarConfiguration)
        toolbar.setupWithNavController(this, appBarConfiguration)
    }

    fun runAfterAd(action: Runnable) {
        super.runWithAd(false, null, action)
    }
}
