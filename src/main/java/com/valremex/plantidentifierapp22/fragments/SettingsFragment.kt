/*
 * Runs a settings screen that inflates a layout, wires each row to an action, and shows or hides
 * rows based on feature flags, consent and subscription state. The view binding is set in
 * onCreateView and cleared in onDestroyView, so code that can run after the view is gone reaches
 * it through null checks. The launcher-notification row reads the stored status, writes its
 * inverse, and redraws the switch image once the write reports done. Most actions act only when
 * the host is MainActivity and otherwise do nothing.
 */
package com.valremex.plantidentifierapp22.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.valremex.plantidentifierapp22.MyApplication
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.GoogleConsentUtils
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.core.ShareUtils
import com.valremex.plantidentifierapp22.databinding.FragmentSettingsBinding
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.valremex.plantidentifierapp22.launchernotification.LNSetStatusListener
import com.valremex.plantidentifierapp22.launchernotification.MymLauncherNotification
import com.valremex.plantidentifierapp22.popuprate.dialog.RateDialog
import com.valremex.plantidentifierapp22.popuprate.listeners.RateClickListener
import com.valremex.plantidentifierapp22.purchase.dialog_premium.PremiumMenu
import com.valremex.plantidentifierapp22.utilities.AppUtils
import com.valremex.plantidentifierapp22.utils.MymFirebaseEventUtils
import com.valremex.plantidentifierapp22.utils.MymLicenceUtils
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils

class SettingsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that may arrive later
     * must check it before touching views.
     */
    private var binding: FragmentSettingsBinding? = null

    private fun changeLauncherNotification() {
        // Bail out before requireContext, which throws when the fragment is not attached.
        if (MymUtils.isContextInvalid(context)) return
        val status =
            MymLauncherNotification.getStatus(requireContext())
        // Toggle the status and refresh the switch once it is stored
        MymLauncherNotification.setStatus(activity, !status,
            object : LNSetStatusListener {
                override fun done() {
                    initLauncherNotification()
                }
            })
    }

    /**
     * Events are sent only when hosted by MainActivity; for any other host they are dropped
     * without notice.
     */
    private fun firebaseEvent(event: String) {
        if (activity == null) return
        if (activity is MainActivity) {
            MymFirebaseEventUtils.sendEvent(
                requireContext(),
                event
            )
        }
    }

    /**
     * Chooses the switch image from the stored status, for example true gives ic_switch_on.
     * Nothing is drawn when the binding is already null, as when the done callback returns after
     * the view is destroyed.
     */
    private fun initLauncherNotification() {
        if (MymLauncherNotification.getStatus(requireContext())) {
            if (binding != null) {
                binding!!.launcherNotificationSwitchImage.setImageResource(
                    R.drawable.ic_switch_on
                )
            }
        } else {
            if (binding != null) {
                binding!!.launcherNotificationSwitchImage.setImageResource(
                    R.drawable.ic_switch_off
                )
            }
        }
    }

    /**
     * Hands the localized share text to ShareUtils together with a fixed true flag.
     */
    private fun shareApp() {
        if (context == null) return
        if (activity == null) return
        if (activity != null) {
            ShareUtils.shareApp(
                requireActivity(),
                requireActivity().getString(R.string.share_text),
                true
            )
        }
    }

    /**
     * Delegates to the host, so the dialog appears only under MainActivity.
     */
    private fun showGdprDialog() {
        if (activity == null) return
        if (activity is MainActivity) {
            (activity as MainActivity).showGdprDialog()
        }
    }

    /**
     * Each premium menu entry logs its own Firebase event and then asks MainActivity to navigate.
     * If MyApplication.instance or its subscription helper is null, no dialog is shown.
     */
    private fun showPremiumDialog() {
        if (MymUtils.isContextInvalid(activity)) return
        if (activity !is MainActivity) return
        val hostActivity = activity
        if (hostActivity != null) {
            MyApplication.instance?.getSubsHelper()?.showPremiumDialog(
                hostActivity,
                PremiumMenu(R.string.sub_shortcut_1_plant_identifier) {
                    firebaseEvent("plant_identifier_premium_click")
                    (activity as MainActivity).gotoPlantActivity()
                },
                PremiumMenu(R.string.sub_shortcut_2_water_reminder) {
                    firebaseEvent("water_reminder_premium_click")
                    (activity as MainActivity).gotoWaterReminderFragment()
                },
                PremiumMenu(R.string.sub_shortcut_3_mushroom_identifier) {
                    firebaseEvent("mushroom_identifier_premium_click")
                    (activity as MainActivity).gotoMushroomActivity()
                },
                PremiumMenu(R.string.sub_shortcut_4_insect_identifier) {
                    firebaseEvent("insect_identifier_premium_click")
                    (activity as MainActivity).gotoInsectActivity()
                }
            )
        }
    }

    private fun showRateDialog() {
        if (MymUtils.isContextInvalid(activity)) return
        // The listener ignores the rate result, so closing or rating the dialog triggers nothing
        // further here.
        val dialog = RateDialog(requireActivity(),
            object : RateClickListener {
                override fun onRateCompleted(
                    isShowed: Boolean,
                    thanksClicked: Boolean,
                    givenRate: Int
                ) = Unit
            })
        dialog.show(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the QR-code and settings actions in the host toolbar while this screen is created;
        // the safe calls skip items the menu does not contain.
        if (activity != null) {
            val toolbar =
                requireActivity().findViewById<View>(R.id.toolbar) as Toolbar
            val menu = toolbar.menu
            val itemQrCode = menu.findItem(R.id.action_qr_code)
            val itemSetting = menu.findItem(R.id.action_settings)
            itemQrCode?.isVisible = false
            itemSetting?.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // Each row passes an event name string along with its handler to setOnScaleClickListener.
        binding!!.rateLayout.setOnScaleClickListener("setting_rate_click") { showRateDialog() }
        binding!!.shareLayout.setOnScaleClickListener("setting_share_click") { shareApp() }
        binding!!.licencesLayout.setOnScaleClickListener("setting_licences_click") {
            MymLicenceUtils.openLicenceActivity(
                context
            )
        }
        binding!!.showAdGdprLayout.setOnScaleClickListener("setting_ad_click") { showGdprDialog() }
        binding!!.launcherNotificationLayout.setOnScaleClickListener("setting_notifications_click") {
            changeLauncherNotification()
        }
        binding!!.subsManagementLayout.setOnScaleClickListener("setting_subscription_management_click") {
            showPremiumDialog()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment from holding views after they are destroyed,
        // since the fragment can outlive its view.
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the row's visibility depends on this flag; the switch image is still set just
        // after.
        if (AppUtils.isEnableLauncherNotification()) {
            binding?.launcherNotificationLayout?.visibility = View.VISIBLE
        } else {
            binding?.launcherNotificationLayout?.visibility = View.GONE
        }
        initLauncherNotification()
        // The consent result arrives in a callback that may run after the fragment is detached,
        // hence the validity check and the null-safe binding access. The GDPR row is shown only
        // when consent is required.
        if (activity != null) GoogleConsentUtils.checkGoogleConsentRequired(
            requireActivity()
        ) { isRequired ->
            if (MymUtils.isContextInvalid(this)) return@checkGoogleConsentRequired
            if (isRequired) {
                binding?.showAdGdprLayout?.visibility = View.VISIBLE
            } else {
                binding?.showAdGdprLayout?.visibility = View.GONE
            }
        }
        // Subscription row: ads enabled and subscribed gives VISIBLE, ads enabled and not
        // subscribed gives GONE, and ads disabled gives VISIBLE whatever the subscription state.
        if (RemoteConfigHelper.areAdsEnabled()) {
            if (SubscriptionUtils.hasSubscribed()) {
                val subsManagementLayout: View? =
                    if (binding != null) binding!!.subsManagementLayout else null
                subsManagementLayout?.visibility = View.VISIBLE
            } else {
                val subsManagementLayout: View? =
                    if (binding != null) binding!!.subsManagementLayout else null
                subsManagementLayout?.visibility = View.GONE
            }
        } else {
            val subsManagementLayout: View? =
                if (binding != null) binding!!.subsManagementLayout else null
            subsManagementLayout?.visibility = View.VISIBLE
        }
    }
}
