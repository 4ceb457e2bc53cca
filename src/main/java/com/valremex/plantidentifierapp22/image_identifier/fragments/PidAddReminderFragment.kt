/*
 * Creates a new plant reminder or edits an existing one, then saves it and schedules its alarm.
 * The optional reminder argument read in onCreate selects edit mode; otherwise an empty reminder
 * is filled in. The view handlers all write into that one reminder object: day toggles, the time
 * picker and the photo picker, whose bitmap the view model loads and the fragment observes. The
 * set button checks the fields in a fixed order. It may route through the host activity's
 * subscription dialog, then stores the reminder in shared preferences, schedules its alarm and
 * pops the back stack.
 */
package com.valremex.plantidentifierapp22.image_identifier.fragments

import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment

import com.valremex.plantidentifierapp22.image_identifier.R
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity
import com.valremex.plantidentifierapp22.image_identifier.databinding.PidFragmentAddReminderBinding
import com.valremex.plantidentifierapp22.image_identifier.models.PidReminder
import com.valremex.plantidentifierapp22.image_identifier.receivers.PidReminderAlarmReceiver
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidSharedPrefUtils
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidUtils

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PidAddReminderFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every view access goes through ?. so
     * that calls arriving after the view is gone do nothing.
     */
    private var binding: PidFragmentAddReminderBinding? = null

    /**
     * True only when the arguments carried a reminder; it selects the button label and whether
     * saving updates an entry or adds a new one.
     */
    private var updateReminder = false
    /**
     * The single mutable model that every handler writes into; onCreate replaces it when a
     * reminder is being edited.
     */
    private var reminder = PidUtils.emptyReminder()

    /**
     * Both colors stay 0 until onViewCreated resolves them; the init functions for the days run
     * after that, so they style with the resolved values.
     */
    private var colorActive = 0
    private var colorPassive = 0

    /**
     * Scoped to this fragment; its bitmap LiveData is what finally reaches setBitmap.
     */
    private val viewModel: PidAddReminderViewModel by viewModels()

    companion object {
        const val REMINDER_KEY = "reminder_key"
    }

    /**
     * Registered in a property initializer, while the fragment is being constructed; the Activity
     * Result API requires registration before the fragment is created.
     */
    var imagePickerActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result?.let {
                // The branch depends only on whether the returned intent holds a data URI; any
                // return without one shows the warning.
                val uri = it.data?.data
                if (uri != null) {
                    // The URI string is stored on the reminder first, so it is saved with it and
                    // initReminder can reload the image when the view is rebuilt.
                    reminder.photoUriString = uri.toString()
                    viewModel.getBitmapFromUriString(reminder.photoUriString)
                } else {
                    showNoImageFoundWarning()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no bundle was set, so opening the screen for a new reminder
        // still needs an arguments bundle, just without REMINDER_KEY.
        val bundle = requireArguments()
        // API 33 and above use the typed overload; older versions use the untyped call with a safe
        // cast, so a value of another type yields null and the screen opens as a new reminder.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(REMINDER_KEY, PidReminder::class.java)
        } else {
            bundle.getParcelable<Parcelable>(REMINDER_KEY) as? PidReminder
        }
        if (result != null) {
            reminder = result
            updateReminder = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = PidFragmentAddReminderBinding.inflate(inflater, container, false)

        // Each day layout toggles its own enable flag on the reminder and then restyles that day.
        binding?.mondayLayout?.setOnScaleClickListener("reminder_change_monday") {
            changeMonday()
        }
        binding?.tuesdayLayout?.setOnScaleClickListener("reminder_change_tuesday") {
            changeTuesday()
        }
        binding?.wednesdayLayout?.setOnScaleClickListener("reminder_change_wednesday") {
            changeWednesday()
        }
        binding?.thursdayLayout?.setOnScaleClickListener("reminder_change_thursday") {
            changeThursday()
        }
        binding?.fridayLayout?.setOnScaleClickListener("reminder_change_friday") {
            changeFriday()
        }
        binding?.saturdayLayout?.setOnScaleClickListener("reminder_change_saturday") {
            changeSaturday()
        }
        binding?.sundayLayout?.setOnScaleClickListener("reminder_change_sunday") {
            changeSunday()
        }
        binding?.plantImageviewLayout?.setOnScaleClickListener("reminder_add_photo") {
            addPhoto()
        }
        binding?.timeTextview?.setOnScaleClickListener("reminder_select_time") {
            selectTime()
        }
        binding?.setButton?.setOnScaleClickListener("reminder_control") {
            addReminderControl()
        }
        // Observing with viewLifecycleOwner ties the observer to the view, so no bitmap is
        // delivered after binding has been cleared.
        viewModel.bitmap.observe(viewLifecycleOwner) { setBitmap(it) }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // The colors are resolved here, before the init calls below read them to style the day
            // buttons.
            colorActive = ContextCompat.getColor(requireContext(), R.color.pid_time_active)
            colorPassive = ContextCompat.getColor(requireContext(), R.color.pid_time_passive)
        }
        // The order is day labels, then day styling from the reminder's flags, then the button
        // label, then the field values in initReminder.
        initDayLocalize()
        initMonday()
        initTuesday()
        initWednesday()
        initThursday()
        initFriday()
        initSaturday()
        initSunday()
        if (updateReminder) {
            binding?.setButton?.text = getString(R.string.pid_set_a_reminder)
        } else {
            binding?.setButton?.text = getString(R.string.pid_add_reminder)
        }
        initReminder()
    }

    private fun addPhoto() {
        if (MymUtils.isContextInvalid(context)) return
        if (MymUtils.isContextInvalid(this)) return

        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        imagePickerActivityResult.launch(intent)
    }

    private fun addReminder() {
        if (MymUtils.isContextInvalid(context)) return
        if (MymUtils.isContextInvalid(this)) return

        // In edit mode the stored entry is replaced in place; otherwise the reminder is appended.
        if (updateReminder) {
            PidSharedPrefUtils.updateReminder(reminder)
            Toast.makeText(
                requireContext(),
                getString(R.string.pid_reminder_updated),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Only new reminders take the next index from PidSharedPrefUtils.getReminderIndex()
            // before being stored; an edited reminder keeps the index it already had.
            reminder.plantIndex = PidSharedPrefUtils.getReminderIndex()
            PidSharedPrefUtils.addReminder(reminder)
            Toast.makeText(
                requireContext(),
                getString(R.string.pid_reminder_added_successfully),
                Toast.LENGTH_SHORT
            ).show()
        }
        // The alarm is scheduled in both modes from the final reminder state, after it has been
        // stored.
        PidReminderAlarmReceiver.setAlarmManager(requireContext(), reminder)

        gotoBack()
    }

    private fun addReminderControl() {
        if (MymUtils.isContextInvalid(context)) return
        if (MymUtils.isContextInvalid(this)) return

        // The checks run in a fixed order: plant name, alarm name, time, then days. The first one
        // that fails shows a toast, focuses its view and stops the save.
        val plantName = binding?.plantNameEdittext?.text.toString()
        if (plantName.isEmpty()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.pid_plant_name_can_t_blank),
                Toast.LENGTH_SHORT
            ).show()
            binding?.plantNameEdittext?.requestFocus()
            return
        }
        // Each name is written to the reminder as soon as it passes, so a later failure leaves it
        // set in memory but not saved.
        reminder.plantName = plantName

        val alarmName = binding?.alarmNameEdittext?.text.toString()
        if (alarmName.isEmpty()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.pid_alarm_name_can_t_blank),
                Toast.LENGTH_SHORT
            ).show()
            binding?.alarmNameEdittext?.requestFocus()
            return
        }
        reminder.alarmName = alarmName

        val timeString = binding?.timeTextview?.text.toString()
        // "00:00" counts as no time, so midnight cannot be saved. For example, hour 0 and minute 0
        // render as "00:00" in initReminder and are rejected here until a time is picked.
        if (timeString.isEmpty() || timeString == "00:00") {
            Toast.makeText(
                requireContext(),
                getString(R.string.pid_time_can_t_blank),
                Toast.LENGTH_SHORT
            ).show()
            binding?.timeTextview?.requestFocus()
            return
        }

        // The day flags are read from the reminder rather than the views, because the change
        // functions keep the flags as the source of truth.
        val isAnyDayEnable = reminder.mondayEnable || reminder.tuesdayEnable ||
                reminder.wednesdayEnable || reminder.thursdayEnable ||
                reminder.fridayEnable || reminder.saturdayEnable ||
                reminder.sundayEnable

        if (!isAnyDayEnable) {
            Toast.makeText(
                requireContext(),
                getString(R.string.pid_one_day_must_select),
                Toast.LENGTH_SHORT
            ).show()
            binding?.mondayTextview?.requestFocus()
            return
        }

        // Only when exactly one reminder is already stored does the save go through the host's
        // subscription dialog, with addReminder as its callback; with 0 or 2 or more it saves
        // directly. This also applies in edit mode, and the cast requires the host to be
        // ImageIdentifierActivity.
        if (PidSharedPrefUtils.getReminderList().size == 1) {
            (activity as ImageIdentifierActivity).showSubscriptionDialog("water_reminder") {
                addReminder()
            }
        } else {
            addReminder()
        }
    }

    private fun changeFriday() {
        // The toggles all follow the same pattern: flip the flag, then rerun the matching init
        // function so the background and text color follow the new value.
        reminder.fridayEnable = !reminder.fridayEnable
        initFriday()
    }

    private fun changeMonday() {
        reminder.mondayEnable = !reminder.mondayEnable
        initMonday()
    }

    private fun changeSaturday() {
        reminder.saturdayEnable = !reminder.saturdayEnable
        initSaturday()
    }

    private fun changeSunday() {
        reminder.sundayEnable = !reminder.sundayEnable
        initSunday()
    }

    private fun changeThursday() {
        reminder.thursdayEnable = !reminder.thursdayEnable
        initThursday()
    }

    private fun changeTuesday() {
        reminder.tuesdayEnable = !reminder.tuesdayEnable
        initTuesday()
    }

    private fun changeWednesday() {
        reminder.wednesdayEnable = !reminder.wednesdayEnable
        initWednesday()
    }

    private fun gotoBack() {
        if (MymUtils.isContextInvalid(this)) return
        if (MymUtils.isContextInvalid(context)) return

        NavHostFragment.findNavController(this).popBackStack()
    }

    private fun initDayLocalize() {
        if (MymUtils.isContextInvalid(context)) return

        // shortWeekdays is indexed by the Calendar day constants, from SUNDAY = 1 to SATURDAY = 7,
        // so each constant picks its localized short name directly.
        val weekdays = DateFormatSymbols(Locale.getDefault()).shortWeekdays
        binding?.sundayTextview?.text = weekdays[Calendar.SUNDAY]
        binding?.mondayTextview?.text = weekdays[Calendar.MONDAY]
        binding?.tuesdayTextview?.text = weekdays[Calendar.TUESDAY]
        binding?.wednesdayTextview?.text = weekdays[Calendar.WEDNESDAY]
        binding?.thursdayTextview?.text = weekdays[Calendar.THURSDAY]
        binding?.fridayTextview?.text = weekdays[Calendar.FRIDAY]
        binding?.saturdayTextview?.text = weekdays[Calendar.SATURDAY]
    }

    private fun initFriday() {
        if (MymUtils.isContextInvalid(context)) return

        // The init functions for each day map the flag to a drawable and color pair: active uses
        // pid_bg_day_active with colorActive, and passive uses pid_bg_day_passive with
        // colorPassive.
        if (reminder.fridayEnable) {
            binding?.fridayLayout?.setBackgroundResource(R.drawable.pid_bg_day_active)
            binding?.fridayTextview?.setTextColor(colorActive)
        } else {
            binding?.fridayLayout?.setBackgroundResource(R.drawable.pid_bg_day_passive)
            binding?.fridayTextview?.setTextColor(colorPassive)
        }
    }

    private fun initMonday() {
        if (MymUtils.isContextInvalid(context)) return

        if (reminder.mondayEnable) {
            binding?.mondayLayout?.setBackgroundResource(R.drawable.pid_bg_day_active)
            binding?.mondayTextview?.setTextColor(colorActive)
        } else {
            binding?.mondayLayout?.setBackgroundResource(R.drawable.pid_bg_day_passive)
            binding?.mondayTextview?.setTextColor(colorPassive)
        }
    }

    private fun initReminder() {
        if (MymUtils.isContextInvalid(context)) return

        binding?.plantNameEdittext?.setText(reminder.plantName)
        binding?.alarmNameEdittext?.setText(reminder.alarmName)
        // Hour and minute are zero-padded to two digits each; for example, hour 7 and minute 5
        // give "07:05", the same shape the time picker writes.
        binding?.timeTextview?.text = String.format("%02d", reminder.hour) +
                ":" + String.format("%02d", reminder.minute)
        // The image is reloaded only when a URI was stored; otherwise the image view keeps its
        // layout default.
        if (reminder.photoUriString.isNotEmpty()) {
            viewModel.getBitmapFromUriString(reminder.photoUriString)
        }
    }

    private fun initSaturday() {
        if (MymUtils.isContextInvalid(context)) return

        if (reminder.saturdayEnable) {
            binding?.saturdayLayout?.setBackgroundResource(R.drawable.pid_bg_day_active)
            binding?.saturdayTextview?.setTextColor(colorActive)
        } else {
            binding?.saturdayLayout?.setBackgroundResource(R.drawable.pid_bg_day_passive)
            binding?.saturdayTextview?.setTextColor(colorPassive)
        }
    }

    private fun initSunday() {
        if (MymUtils.isContextInvalid(context)) return

        if (reminder.sundayEnable) {
            binding?.sundayLayout?.setBackgroundResource(R.drawable.pid_bg_day_active)
            binding?.sundayTextview?.setTextColor(colorActive)
        } else {
            binding?.sundayLayout?.setBackgroundResource(R.drawable.pid_bg_day_passive)
            binding?.sundayTextview?.setTextColor(colorPassive)
        }
    }

    private fun initThursday() {
        if (MymUtils.isContextInvalid(context)) return

        if (reminder.thursdayEnable) {
            binding?.thursdayLayout?.setBackgroundResource(R.drawable.pid_bg_day_active)
            binding?.thursdayTextview?.setTextColor(colorActive)
        } else {
            binding?.thursdayLayout?.setBackgroundResource(R.drawable.pid_bg_day_passive)
            binding?.thursdayTextview?.setTextColor(colorPassive)
        }
    }

    private fun initTuesday() {
        if (MymUtils.isContextInvalid(context)) return

        if (reminder.tuesdayEnable) {
            binding?.tuesdayLayout?.setBackgroundResource(R.drawable.pid_bg_day_active)
            binding?.tuesdayTextview?.setTextColor(colorActive)
        } else {
            binding?.tuesdayLayout?.setBackgroundResource(R.drawable.pid_bg_day_passive)
            binding?.tuesdayTextview?.setTextColor(colorPassive)
        }
    }

    private fun initWednesday() {
        if (MymUtils.isContextInvalid(context)) return

        if (reminder.wednesdayEnable) {
            binding?.wednesdayLayout?.setBackgroundResource(R.drawable.pid_bg_day_active)
            binding?.wednesdayTextview?.setTextColor(colorActive)
        } else {
            binding?.wednesdayLayout?.setBackgroundResource(R.drawable.pid_bg_day_passive)
            binding?.wednesdayTextview?.setTextColor(colorPassive)
        }
    }

    private fun selectTime() {
        // The calendar is seeded from the reminder, so the dialog opens at the stored time and not
        // at the current time.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = reminder.hour
        calendar[Calendar.MINUTE] = reminder.minute

        // The reminder is updated before the context check, so the picked time is kept even if the
        // label cannot be refreshed.
        val timeSetListener = TimePickerDialog.OnTimeSetListener { _: TimePicker?, hourOfDay: Int, minute: Int ->
            reminder.hour = hourOfDay
            reminder.minute = minute

            calendar[Calendar.HOUR_OF_DAY] = hourOfDay
            calendar[Calendar.MINUTE] = minute

            if (!MymUtils.isContextInvalid(context)) {
                //Şuanki alarm zamanı
                binding?.timeTextview?.text =
                    SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.time)
            }
        }

        if (!MymUtils.isContextInvalid(context)) {
            // The final true puts the picker in 24-hour mode, which matches the HH:mm label.
            TimePickerDialog(
                context, timeSetListener, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE],
                true
            ).show()
        }
    }

    private fun setBitmap(bitmap: Bitmap?) {
        // A null bitmap is ignored, so whatever image is already shown stays in place.
        if (bitmap != null) {
            binding?.plantImageview?.setImageBitmap(bitmap)
        }
    }

    private fun showInters(runnable: Runnable) {
        activity ?: return
        if (activity !is ImageIdentifierActivity) return
        (activity as ImageIdentifierActivity).showInters(runnable)
    }

    private fun showNoImageFoundWarning() {
        // The toast is shown only while MymUtils.isContextInvalid reports the context as usable,
        // because requireContext would throw once the fragment is detached.
        if (!MymUtils.isContextInvalid(context)) {
            Toast.makeText(
                requireContext(),
                getString(R.string.pid_no_image_found),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
