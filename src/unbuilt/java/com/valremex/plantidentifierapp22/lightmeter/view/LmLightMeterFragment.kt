/*
 * Runs the live measurement screen. It binds the shared view model, starts a light sensor feed
 * that pushes lux readings into that view model, and shows a camera preview, with both the sensor
 * and the camera scoped to the view lifecycle. The stop button returns to the previous screen
 * through the ad gate.
 */
package com.valremex.plantidentifierapp22.lightmeter.view

import android.hardware.Sensor
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.valremex.plantidentifierapp22.lightmeter.R
import com.valremex.plantidentifierapp22.lightmeter.databinding.LmFragmentLightMeterBinding
import com.valremex.plantidentifierapp22.utils.apputils.LightSensor
import common.BaseFragment
import common.CameraPreviewHelper
import extensions.setSafeClickListener
import helpers.log

class LmLightMeterFragment : BaseFragment<LmFragmentLightMeterBinding>(LmFragmentLightMeterBinding::inflate) {

    companion object {
        @JvmStatic
        fun TextView.setTextResource(resId: Int?) {
            // Null or 0 leaves the current text untouched rather than clearing it.
            if (resId != null && resId != 0) {
                text = context.getString(resId)
            }
        }
    }

    /**
     * Requires selectedItem to hold a value before this runs; a null value throws
     * NullPointerException.
     */
    override fun buildUiState(): BaseFragment.UiState = BaseFragment.UiState(
        viewModel.selectedItem.value!!.titleRes, R.color.light_meter_toolbar_color
    )

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        setupObservers()
        startLightSensor()
        setupStopButton()
        startCamera()
    }

    private fun startLightSensor() {
        LightSensor.observeLux(requireContext(), viewLifecycleOwner, Sensor.TYPE_LIGHT, { values ->
            val lux = values[0].toInt()
            viewModel.setLux(lux)
            log(this, "LUX : $lux")
        })
    }

    private fun startCamera() {
        // Bound to viewLifecycleOwner, matching the sensor observer above.
        CameraPreviewHelper.bindPreview(
            context = requireContext(),
            lifecycleOwner = viewLifecycleOwner,
            previewView = binding.previewView
        )
    }


    /**
     * Stop button
     */
    private fun setupStopButton() {
        binding.btnStopMeasuring.setSafeClickListener {
            // Navigation happens only when runAfterAd runs the action.
            runAfterAd { findNavController().navigateUp() }
        }
    }
}
