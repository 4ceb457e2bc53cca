/*
 * Lists guide contents from the activity-scoped NgViewModel and opens the one the user taps.
 * Loading starts in onCreate, so it runs once per fragment instance rather than on each view
 * recreation. The list is observed with the view lifecycle and fed into a RecyclerView adapter. A
 * tap first goes through the interstitial step, then stores the item in the shared view model and
 * navigates to the detail screen.
 */
package com.valremex.plantidentifierapp22.natureguide.view

import ads.AdManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.valremex.plantidentifierapp22.natureguide.NgViewModel
import com.valremex.plantidentifierapp22.natureguide.data.NgContent
import com.valremex.plantidentifierapp22.natureguide.databinding.NgHomeBinding
import com.valremex.plantidentifierapp22.natureguide.databinding.NgItemGuideBinding
import extensions.launch
import recycler.itemAdapter
import res.NavActions
import res.ViewInflaters

class NgHomeFragment : BaseFragment<NgHomeBinding>(ViewInflaters.ngHome) {

    private val viewModel: NgViewModel by activityViewModels()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadContents(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts empty; rows arrive through the observer below.
        val adapter = binding.recyclerView.itemAdapter<NgContent, NgItemGuideBinding>(
            NgItemGuideBinding::inflate,
            { itemBinding, item, _ ->
                itemBinding.item = item
            },
            emptyList(),
            onItemClick = { item, _, _ ->
                activity?.let {
                    // Opens the selected guide once the interstitial step is done
                    AdManager.showInterstitial("nature_guide", it, "nature_guide_inters_enabled", false, null) {
                        // Stored before navigating so the detail fragment, which shares this view
                        // model, finds the selection already set.
                        viewModel.selectContent(item)
                        activity?.launch {
                            findNavController().navigate(NavActions.toContentDetail)
                        }
                    }
                }
            }
        )

        viewModel.contents.observe(viewLifecycleOwner) { list ->
            list?.let { adapter.submit(it) }
        }
    }

}
