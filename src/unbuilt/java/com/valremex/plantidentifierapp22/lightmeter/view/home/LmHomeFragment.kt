/*
 * Shows the light-meter home menu as a list of every HomeMenuItem entry. Each row binds its item
 * to the row layout. A tap runs inside withValidSource; there openDetail logs an analytics event,
 * stores the item in the shared home view model and navigates to either the info or the detail
 * screen.
 */
package com.valremex.plantidentifierapp22.lightmeter.view.home

import analytics.Analytics
import android.os.Bundle
import android.view.View
import base.BaseFragment
import com.valremex.plantidentifierapp22.lightmeter.R
import com.valremex.plantidentifierapp22.lightmeter.databinding.LmFragmentHomeBinding
import com.valremex.plantidentifierapp22.lightmeter.databinding.LmItemHomeMenuBinding
import com.valremex.plantidentifierapp22.lightmeter.view.LmInfoFragment
import extensions.setupAdapter
import java.util.Locale
import model.HomeMenuItem

class LmHomeFragment :
    BaseFragment<LmFragmentHomeBinding>(LmFragmentHomeBinding::inflate) {

    override fun buildLayoutType(): BaseFragment.LayoutType =
        BaseFragment.LayoutType(R.string.lm_home_title, R.drawable.lm_home_icon)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
    }

    private fun setupRecycler() {

        // HomeMenuItem.entries keeps the enum's declaration order, so rows appear in that order.
        binding.recyclerView.setupAdapter<HomeMenuItem, LmItemHomeMenuBinding>(
            bindingInflater = LmItemHomeMenuBinding::inflate,
            bindItem = ::bindItem,
            dataSet = HomeMenuItem.entries,
            onItemClicked = ::onItemClicked
        )
    }

    private fun bindItem(
        itemBinding: LmItemHomeMenuBinding,
        item: HomeMenuItem,
        position: Int,
    ) {
        itemBinding.item = item
    }

    private fun onItemClicked(
        item: HomeMenuItem,
        position: Int,
        view: View,
    ) {
        // openDetail runs only if withValidSource invokes this block.
        withValidSource {
            openDetail(item)
        }
    }


    private fun openDetail(item: HomeMenuItem) {
        // An item named FOO logs light_meter_foo_click; Locale.ENGLISH keeps the lowercasing the
        // same on every device locale.
        Analytics.logEvent(
            requireContext(),
            "light_meter_${item.name.lowercase(Locale.ENGLISH)}_click"
        )

        // The selection is stored before navigating, so it is already set when either screen
        // opens.
        sharedHomeViewModel.selectItem(item)

        // The info screen is opened first until it has been shown
        navigate(
            if (LmInfoFragment.isInfoShown()) R.id.action_home_to_detail
            else R.id.action_home_to_info
        )
    }

}
