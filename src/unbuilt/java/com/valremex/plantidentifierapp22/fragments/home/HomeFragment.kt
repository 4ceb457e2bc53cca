/*
 * Shows the home screen: a plant identifier button, a nature guide list fed by an activity-scoped
 * view model, and a grid of menu entries. onCreate asks the view model to load contents before any
 * view exists. onViewCreated then wires the button and both recyclers, and the guide list fills in
 * through an observer on the view model's contents. Identifier and menu clicks first pass through
 * runAfterAdForHome and then through runWithMainActivity before navigating, while guide clicks
 * skip the dialog step.
 */
package com.valremex.plantidentifierapp22.fragments.home

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import base.BindingFragment
import callback.DialogCallback
import com.google.android.flexbox.FlexboxLayoutManager
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.databinding.FragmentHomeBinding
import com.valremex.plantidentifierapp22.databinding.ItemHomeMenuBinding
import com.valremex.plantidentifierapp22.natureguide.NgViewModel
import com.valremex.plantidentifierapp22.natureguide.data.NgContent
import com.valremex.plantidentifierapp22.natureguide.databinding.NgItemGuideOnActivityBinding
import dialog.AppDialog
import extensions.setTrackedClickListener
import menu.HomeMenu
import menu.HomeMenuNavigator
import recycler.setupRecycler
import utils.isPurchasedOrDataSaver
import java.util.Locale

class HomeFragment : BindingFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {

    // SHARED VIEWMODEL (ACTIVITY-SCOPED)
    val viewModel: NgViewModel by activityViewModels()

    // ===== ENTRY =====
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupIdentifierButton()
        setupGuideRecycler()
        setupMenuRecycler()
    }

    // ===== LOAD =====
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here runs once per fragment instance, not again each time the view is rebuilt
        // from the back stack; the results reach the screen through the observer set up in
        // setupGuideRecycler.
        viewModel.loadContents(requireContext())
    }

    // =================================================
    // ===== IDENTIFIER FLOW =====
    // =================================================

    private fun setupIdentifierButton() {
        binding.btnPlantIdentifier.setTrackedClickListener(
            eventName = "plant_identifier_home_click"
        ) { runAfterAdForHome { runWithMainActivity { openPlantIdentifier() } } }
    }

    private fun openPlantIdentifier() {
        // The cast is reached only through runWithMainActivity, which passes the runnable on only
        // when the host is a MainActivity.
        HomeMenuNavigator.navigate(
            HomeMenu.PlantIdentifier,
            requireActivity() as MainActivity
        )
    }

    // Runs the action from the app dialog's callback
    private fun runAfterAdForHome(runnable: Runnable) {
        if (context != null) {
            // The runnable runs from the dialog callback, whatever isCanceled reports, or at once
            // for a purchased or data-saver user; with no context or activity nothing runs.
            if (!isPurchasedOrDataSaver(activity)) {
                activity?.let {
                    val appDialog = AppDialog(
                        it,
                        object : DialogCallback {
                            override fun onDialogResult(
                                isCanceled: Boolean,
                                partialResult: Boolean,
                                valueInt: Int
                            ) {
                                // All three callback arguments are ignored, so closing or
                                // cancelling the dialog leads to the same navigation.
                                runnable.run()
                            }
                        }
                    )
                    appDialog.show("app", 2, 6)
                }
            } else {
                runnable.run()
            }
        }
    }

    /**
     * A null or non-MainActivity host turns the safe cast into null and drops the runnable
     * silently; when it runs is left to runAction.
     */
    private fun runWithMainActivity(runnable: Runnable) {
        (activity as? MainActivity)?.runAction(runnable)
    }

    // =================================================
    // ===== MENU =====
    // =================================================

    private fun setupMenuRecycler() {
        val layoutManager = FlexboxLayoutManager(requireContext())
        layoutManager.T2(2)
        binding.recyclerViewMenu.layoutManager = layoutManager

        binding.recyclerViewMenu.setupRecycler(
            binding = ItemHomeMenuBinding::inflate,
            bindItem = { b, item, _ -> b.bind(item) },
            items = HomeMenu.entries.filter { it.iconRes != null },
            onItemSelected = { item, _, _ ->
                Analytics.logEvent(
                    requireContext(),
                    getMenuEventName(item)
                )
                runAfterAdForHome {
                    runWithMainActivity {
                        HomeMenuNavigator.navigate(item, requireActivity() as MainActivity)
                    }
                }
            }
        )
    }

    fun getMenuEventName(homeMenu: HomeMenu): String {
        // For example, an entry named PlantIdentifier gives "plantidentifier_home_click";
        // Locale.ENGLISH keeps the lowercasing the same whatever the device locale is.
        return "${homeMenu.name.lowercase(Locale.ENGLISH)}_home_click"
    }

    // =================================================
    // ===== NATURE GUIDE (SHARED VIEWMODEL) =====
    // =================================================

    private fun setupGuideRecycler() {
        val adapter = binding.recyclerViewNatureGuide.setupRecycler(
            binding = NgItemGuideOnActivityBinding::inflate,
            bindItem = { itemBinding, item, _ -> itemBinding.bind(item) },
            items = emptyList(),
            onItemClick = { item, _, _ ->
                runWithMainActivity {
                    openGuideContent(item)
                }
            }
        )

        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed; a
        // null list is skipped and the current items stay.
        viewModel.contents.observe(viewLifecycleOwner) { contentList ->
            contentList?.let { adapter.submitList(it) }
        }

        // Unlike the identifier button and the menu items, this button goes straight to
        // MainActivity without the dialog step.
        binding.btnNatureGuide.setOnClickListener {
            runWithMainActivity { openNatureGuide() }
        }
    }

    private fun openNatureGuide() {
        HomeMenuNavigator.navigate(HomeMenu.NatureGuide, requireActivity() as MainActivity)
    }

    private fun openGuideContent(content: NgContent) {
        // The selection is stored in the shared view model before navigating, so the detail
        // destination can read it from there.
        viewModel.selectContent(content)
        findNavController().navigate(
            R.id.action_homeFragment_to_ng_detail_viewpager
        )
    }
}
