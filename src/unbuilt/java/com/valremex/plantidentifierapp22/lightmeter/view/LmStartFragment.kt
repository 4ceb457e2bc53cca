/*
 * Shows the light meter start screen and gates the move to measuring. The measure button checks
 * LightSensor.hasPermission first; a false result shows a toast and stops, otherwise the
 * permission request is made through runAfterAd. PermissionResultListener receives the outcome and
 * navigates to the measuring screen only on a grant.
 */
package com.valremex.plantidentifierapp22.lightmeter.view

import android.hardware.Sensor
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.NavOptions
import com.valremex.plantidentifierapp22.lightmeter.R
import com.valremex.plantidentifierapp22.lightmeter.databinding.LmFragmentStartBinding
import com.valremex.plantidentifierapp22.utils.apputils.LightSensor
import common.BaseFragment
import extensions.setSafeClickListener
import helpers.PermissionHelper

class LmStartFragment : BaseFragment<LmFragmentStartBinding>(LmFragmentStartBinding::inflate) {

    /**
     * Requires selectedItem to hold a value before this runs; a null value throws
     * NullPointerException.
     */
    override fun buildUiState(): BaseFragment.UiState = BaseFragment.UiState(
        viewModel.selectedItem.value!!.titleRes, R.color.light_meter_toolbar_color
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        setupObservers()
        setupMeasureButton()
    }

    /**
     * Measure button
     */
    private fun setupMeasureButton() {
        binding.btnMeasureNow.setSafeClickListener {

            // Returning here exits only the click lambda, skipping both the ad and the request.
            if (!LightSensor.hasPermission(requireContext(), Sensor.TYPE_LIGHT)) {
                showPermissionDeniedToast()
                return@setSafeClickListener
            }

            runAfterAd {
                requestLightPermission()
            }

        }
    }

    private fun requestLightPermission() {
        // The callback is a named class holding this fragment, so the result is routed back to it.
        PermissionHelper.request(requireContext(), PermissionResultListener(this))
    }

    private fun showPermissionDeniedToast() {
        Toast.makeText(
            context,
            getString(R.string.light_meter_permission_denied),
            Toast.LENGTH_SHORT
        ).show()
    }


    /**
     * A denial does nothing, leaving the user on this screen.
     */
    private class PermissionResultListener(private val fragment: LmStartFragment) : PermissionHelper.ResultCallback {
        override fun onPermissionResult(granted: Boolean) {
            if (granted) {
                // Popping start_fragment inclusively drops this screen from the back stack, so
                // leaving the meter does not land back here.
                fragment.navigate(
                    R.id.light_meter_fragment, null, NavOptions.Builder().setPopUpTo(R.id.start_fragment, true).build()
                )
            }
        }
    }
}
