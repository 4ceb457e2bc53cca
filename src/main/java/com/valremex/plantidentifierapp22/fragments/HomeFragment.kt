/*
 * Home screen fragment whose tiles all run the same chain on tap: first a rate dialog, then an
 * interstitial shown through MainActivity's mainAds, then navigation to a feature activity, the
 * botanic expert destination or the our-apps screen. Navigation is handed to MainActivity, except
 * for the botanic expert tile, which uses the navigation graph. If either step returns early, the
 * next one never runs and the tap ends there.
 */
package com.valremex.plantidentifierapp22.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.core.othersapps.MymOurAppsManager
import com.valremex.plantidentifierapp22.databinding.FragmentHomeBinding
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.valremex.plantidentifierapp22.popuprate.dialog.RateDialog
import com.valremex.plantidentifierapp22.popuprate.listeners.RateClickListener

class HomeFragment : Fragment() {

    /**
     * Set anew on every onCreateView; the listeners below are attached to the newly inflated
     * views.
     */
    private lateinit var binding: FragmentHomeBinding

    /**
     * Inflates with attachToParent false and registers all seven tile handlers before returning
     * the root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        // The nested lambdas fix the order: navigation runs only inside the ad callback, which
        // runs only after the rate dialog completes. Each tile passes its own tag string.
        binding.plantIdentifierLayout.setOnScaleClickListener("plant_identifier_home_click") {
            showRateDialog {
                showInters {
                    gotoPlantActivity()
                }
            }
        }

        binding.treeIdentifierLayout.setOnScaleClickListener("tree_identifier_home_click") {
            showRateDialog {
                showInters {
                    gotoTreeActivity()
                }
            }
        }

        binding.insectIdentifierLayout.setOnScaleClickListener("insect_identifier_home_click") {
            showRateDialog {
                showInters {
                    gotoInsectActivity()
                }
            }
        }

        binding.mushroomIdentifierLayout.setOnScaleClickListener("mushroom_identifier_home_click") {
            showRateDialog {
                showInters {
                    gotoMushroomActivity()
                }
            }
        }

        binding.plantDiseaseLayout.setOnScaleClickListener("plant_health_home_click") {
            showRateDialog {
                showInters {
                    gotoPlantHealthActivity()
                }
            }
        }

        binding.botanicExpertLayout.setOnScaleClickListener("botanic_expert_home_click") {
            showRateDialog {
                showInters {
                    gotoBotanicExpertFragment()
                }
            }
        }

        // requireContext is read only when the chain finishes, so it throws if the fragment has
        // been detached by then.
        binding.ourAppsButton.setOnScaleClickListener("our_apps_home_click") {
            showRateDialog {
                showInters {
                    MymOurAppsManager.goOurAppsActivity(requireContext())
                }
            }
        }

        return binding.root
    }

    private fun gotoTreeActivity() {
        // The null and type checks guard the cast below; any other host ends the tap silently. The
        // other goto methods follow the same pattern.
        if (activity == null) {
            return
        }

        if (activity !is MainActivity) {
            return
        }

        (activity as MainActivity).gotoTreeActivity()
    }

    private fun gotoMushroomActivity() {
        if (activity == null) {
            return
        }

        if (activity !is MainActivity) {
            return
        }

        (activity as MainActivity).gotoMushroomActivity()
    }

    private fun gotoPlantHealthActivity() {
        if (activity == null) {
            return
        }

        if (activity !is MainActivity) {
            return
        }

        (activity as MainActivity).gotoPlantHealthActivity()
    }

    private fun gotoPlantActivity() {
        if (activity == null) {
            return
        }

        if (activity !is MainActivity) {
            return
        }

        (activity as MainActivity).gotoPlantActivity()
    }

    private fun gotoBotanicExpertFragment() {
        // Unlike the other targets, this goes through the navigation graph and does not need
        // MainActivity as host.
        findNavController().navigate(R.id.nav_botanic_expert)
    }

    private fun gotoInsectActivity() {
        if (activity == null) {
            return
        }

        if (activity !is MainActivity) {
            return
        }

        (activity as MainActivity).gotoInsectActivity()
    }

    /**
     * The runnable is skipped without notice when there is no MainActivity or mainAds is
     * null. Navigation then depends on show() invoking it.
     */
    private fun showInters(runnable: Runnable) {
        if (activity == null) {
            return
        }

        if (activity !is MainActivity) {
            return
        }

        (activity as MainActivity)
                .mainAds
                ?.show(activity, runnable, null, "inters_main")
    }

    /**
     * Both early returns drop the runnable, so an invalid context ends the whole chain before the
     * ad or navigation.
     */
    private fun showRateDialog(runnable: Runnable) {
        if (context == null) {
            return
        }

        if (MymUtils.isContextInvalid(activity)) {
            return
        }

        // The runnable continues once the rate dialog is done, whatever the outcome
        activity?.let {
            RateDialog(it, object : RateClickListener {
                // This callback is the only path onward; if RateDialog never calls it, the
                // interstitial and navigation never run.
                override fun onRateCompleted(isShowed: Boolean, thanksClicked: Boolean, givenRate: Int) {
                    runnable.run()
                }
            }).showByTag("app", 2, 6)
        }
    }
}
