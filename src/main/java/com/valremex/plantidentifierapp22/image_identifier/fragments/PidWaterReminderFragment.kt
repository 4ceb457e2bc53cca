/*
 * Shows the stored water reminders in a list, and switches between that list and an empty-state
 * layout depending on whether the shared-preferences reminder list is empty. The add button opens
 * the add-reminder screen with an empty bundle. A row's edit area opens the same screen with that
 * reminder in the bundle. A row's delete area opens a confirm dialog; confirming removes the
 * reminder from preferences, cancels its alarm and removes its row. The binding exists only
 * between onCreateView and onDestroyView, and every view access goes through it with safe calls.
 */
package com.valremex.plantidentifierapp22.image_identifier.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.valremex.plantidentifierapp22.apputils.AdapterItemClickListener
import com.valremex.plantidentifierapp22.apputils.NavigationUtils
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.valremex.plantidentifierapp22.image_identifier.R
import com.valremex.plantidentifierapp22.image_identifier.adapters.PidReminderAdapter
import com.valremex.plantidentifierapp22.image_identifier.databinding.PidFragmentWaterReminderBinding
import com.valremex.plantidentifierapp22.image_identifier.dialogs.PidDeleteDialog
import com.valremex.plantidentifierapp22.image_identifier.listeners.PidDeleteListener
import com.valremex.plantidentifierapp22.image_identifier.models.PidReminder
import com.valremex.plantidentifierapp22.image_identifier.receivers.PidReminderAlarmReceiver
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidSharedPrefUtils

class PidWaterReminderFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so calls
     * made after the view is gone do nothing.
     */
    private var binding: PidFragmentWaterReminderBinding? = null
    /**
     * Built in onViewCreated from the stored list; edit and delete look up reminders in it by
     * adapter position.
     */
    private var reminderAdapter: PidReminderAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PidFragmentWaterReminderBinding.inflate(inflater, container, false)
        binding?.reminderRecyclerview?.setHasFixedSize(true)
        // The layout manager is set only with a valid context; without one the RecyclerView lays
        // out no items.
        if (!MymUtils.isContextInvalid(context)) {
            binding?.reminderRecyclerview?.layoutManager = LinearLayoutManager(requireContext())
        }

        binding?.addReminderButton?.setOnScaleClickListener("water_reminder_add_reminder") {
            gotoAddReminderFragment()
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the view tree, because the fragment can outlive its view.
        binding = null
    }

    private fun gotoAddReminderFragment() {
        if (MymUtils.isContextInvalid(this)) return
        if (MymUtils.isContextInvalid(context)) return

        val bundle = Bundle()
        NavigationUtils.navigateSafely(NavHostFragment.findNavController(this), R.id.pid_water_reminder_to_add_reminder, R.id.nav_pid_water_reminder, bundle)
    }

    private fun gotoUpdateReminderFragment(reminder: PidReminder) {
        if (MymUtils.isContextInvalid(this)) return
        if (MymUtils.isContextInvalid(context)) return

        val bundle = Bundle()
        // Uses the same navigation action as adding; the only difference is the reminder parcelled
        // under "reminder_key".
        bundle.putParcelable("reminder_key", reminder)
        NavigationUtils.navigateSafely(NavHostFragment.findNavController(this), R.id.pid_water_reminder_to_add_reminder, R.id.nav_pid_water_reminder, bundle)
    }

    private fun reminderListControl() {
        if (MymUtils.isContextInvalid(context)) return

        // Reads the stored list fresh on each call. For example, with one reminder stored,
        // deleting it makes the list empty, so the empty layout shows and the button reads the
        // set-a-reminder string.
        if (PidSharedPrefUtils.getReminderList().isEmpty()) {
            binding?.reminderLayout?.visibility = View.GONE
            binding?.noReminderLayout?.visibility = View.VISIBLE
            binding?.addReminderButton?.text = getString(R.string.pid_set_a_reminder)
        } else {
            binding?.reminderLayout?.visibility = View.VISIBLE
            binding?.noReminderLayout?.visibility = View.GONE
            binding?.addReminderButton?.text = getString(R.string.pid_add_reminder)
        }
    }

    private fun editReminder(position: Int) {
        // Negative positions are dropped before they reach the adapter.
        if (position<0) return
        reminderAdapter?.getItem(position)?.let { gotoUpdateReminderFragment(it) }
    }

    private fun deleteReminder(position: Int) {
        if (MymUtils.isContextInvalid(context)) return
        if (MymUtils.isContextInvalid(this)) return
        if (position < 0) return

        // Removes the reminder from storage, cancels its alarm and drops its row, and only then
        // rechecks the stored list so the empty-state switch sees the deletion.
        reminderAdapter?.getItem(position)?.let {
            PidSharedPrefUtils.deleteReminder(it)
            PidReminderAlarmReceiver.cancelAlarmManager(requireContext(), it)
            reminderAdapter?.remove(position)
            Toast.makeText(requireContext(), getString(R.string.pid_reminder_deleted), Toast.LENGTH_SHORT).show()
            reminderListControl()
        }
    }

    private fun showDeleteDialog(position: Int) {
        if (MymUtils.isContextInvalid(activity)) return
        if (context==null) return

        // Builds the dialog only when an activity exists and shows it through ?.show();
        // deleteReminder later receives the position captured here.
        activity?.let { activity ->
            PidDeleteDialog(
                activity,
                PidConstants.IDENTIFIER_TYPE.PLANT,
                activity.getString(R.string.pid_delete_reminder),
                activity.getString(R.string.pid_are_you_sure_to_delete_reminder),
                object : PidDeleteListener {
                    // Closing without confirming leaves the reminder untouched.
                    override fun closed() {
                    }

                    override fun deleted() {
                        deleteReminder(position)
                    }
                }
            )
        }?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the water reminder flag on the activity-scoped PidViewModel to false each time this
        // view is created.
        ViewModelProvider(requireActivity()).get(PidViewModel::class.java).setWaterReminder(false)
        reminderListControl()
        if (MymUtils.isContextInvalid(context)) return
        reminderAdapter = PidReminderAdapter(
            PidSharedPrefUtils.getReminderList(),
            object : AdapterItemClickListener {
                override fun onItemClick(v: View?, pos: Int) {
                    if (pos < 0) return

                    // Dispatches on the clicked child view's id; clicks on any other view in the
                    // row do nothing.
                    if (v?.id == R.id.edit_layout) {
                        editReminder(pos)
                    } else if (v?.id == R.id.delete_layout) {
                        showDeleteDialog(pos)
                    }
                }
            }
        )
        binding?.reminderRecyclerview?.adapter = reminderAdapter
    }
}
