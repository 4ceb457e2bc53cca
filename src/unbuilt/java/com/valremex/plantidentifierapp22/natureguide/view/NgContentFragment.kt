/*
 * Binds the activity-scoped NgViewModel, in which NgHomeFragment stores the chosen guide, into
 * this layout. It also shows the app toolbar while the view exists and hides it again when the
 * view is destroyed.
 */
package com.valremex.plantidentifierapp22.natureguide.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import appbar.ToolbarProvider.getAppToolbar
import base.BaseFragment
import com.valremex.plantidentifierapp22.natureguide.NgViewModel
import com.valremex.plantidentifierapp22.natureguide.databinding.NgContentBinding
import extensions.hide
import extensions.show
import res.ViewInflaters

class NgContentFragment : BaseFragment<NgContentBinding>(ViewInflaters.ngContent) {

    private val viewModel: NgViewModel by activityViewModels()



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        getAppToolbar(requireActivity())?.show()


        // Pops this destination off the navigation stack, returning to the screen that opened it.
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getAppToolbar(requireActivity()).hide()
    }
}
