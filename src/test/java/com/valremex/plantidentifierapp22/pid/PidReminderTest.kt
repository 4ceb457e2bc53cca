/*
 * Drives the watering-reminder screens of ImageIdentifierActivity under Robolectric and checks
 * what they leave behind. That covers the reminder list kept by PidSharedPrefUtils, the toasts,
 * the navigation destination, and the alarms set for PidReminderAlarmReceiver. The UI tests go
 * through openAddScreen, type, pickTime and save. Each of these helpers clicks through PidRun and
 * then lets the main looper idle, so results are in place before an assertion reads them. The
 * receiver tests call setAlarmManager directly and read back trigger times, intervals and the
 * posted notification. The paid status one test turns on is reset by unpaid() after every test.
 */
package com.valremex.plantidentifierapp22.pid

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valremex.plantidentifierapp22.image_identifier.R
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity
import com.valremex.plantidentifierapp22.image_identifier.receivers.PidReminderAlarmReceiver
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidSharedPrefUtils
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidUtils
import com.valremex.plantidentifierapp22.pid.PidRun.app
import com.valremex.plantidentifierapp22.pid.PidRun.click
import com.valremex.plantidentifierapp22.pid.PidRun.clickInDialog
import com.valremex.plantidentifierapp22.pid.PidRun.destination
import com.valremex.plantidentifierapp22.pid.PidRun.idle
import com.valremex.plantidentifierapp22.pid.PidRun.launch
import com.valremex.plantidentifierapp22.pid.PidRun.row
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class PidReminderTest {
    /**
     * A getter, so each use wraps the current application's AlarmManager; its shadow records every
     * alarm set, with trigger time, interval and PendingIntent.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    // The watering alarms alone; other modules schedule their own.
    private val scheduled
        get() = alarms.scheduledAlarms.filter {
            // An alarm counts only when the Intent saved in its PendingIntent names the receiver
            // class; an Intent with no component gives null and is left out.
            shadowOf(it.operation).savedIntent.component?.className == PidReminderAlarmReceiver::class.java.name
        }

    /**
     * Runs after every test, failed ones included, so a test that turned on the paid status cannot
     * let the next one skip the paywall.
     */
    @After
    fun unpaid() = SubscriptionUtils.setSubscriptionStatus(false)

    private fun openAddScreen(): ImageIdentifierActivity {
        // Opens the screen as an outside caller would, on the reminder list, then taps Add; both
        // destinations are asserted so a later failure points at the form rather than at
        // navigation.
        val activity = launch { ImageIdentifierActivity.startWaterReminder(it, null) }
        assertEquals(R.id.nav_pid_water_reminder, destination(activity))
        click(activity, R.id.add_reminder_button)
        assertEquals(R.id.nav_pid_add_reminder, destination(activity))
        return activity
    }

    /**
     * Sets the text directly, with no click or idle; the form reads it only when set_button is
     * pressed.
     */
    private fun type(activity: ImageIdentifierActivity, id: Int, text: String) =
        activity.findViewById<EditText>(id)!!.setText(text)

    private fun save(activity: ImageIdentifierActivity): String {
        click(activity, R.id.set_button)
        // The form reports both validation errors and success as toasts; if a tap showed none,
        // this returns whatever toast came last before it.
        return ShadowToast.getTextOfLatestToast()
    }

    private fun pickTime(activity: ImageIdentifierActivity, hour: Int, minute: Int) {
        // Tapping the time field opens a TimePickerDialog; updateTime sets it, the positive button
        // hands the time to the screen, and idle lets the label refresh.
        click(activity, R.id.time_textview)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun reminderIsAddedEditedAndDeleted() {
        val activity = openAddScreen()
        // An empty form fails on the plant name first; the checks run plant name, alarm name,
        // time, day, and the second test walks the rest.
        assertEquals(app.getString(R.string.pid_plant_name_can_t_blank), save(activity))
        type(activity, R.id.plant_name_edittext, "Fern")
        type(activity, R.id.alarm_name_edittext, "Morning")
        click(activity, R.id.monday_layout)
        assertEquals(app.getString(R.string.pid_reminder_added_successfully), save(activity))
        assertEquals(R.id.nav_pid_water_reminder, destination(activity))
        val added = PidSharedPrefUtils.getReminderList().single()
        // No time is ever picked, so 10 and 0 are the form's starting hour and minute; only Monday
        // was tapped.
        assertTrue(added.mondayEnable && !added.tuesdayEnable && added.hour == 10 && added.minute == 0)
        // One enabled day gives exactly one repeating alarm.
        assertEquals(1, scheduled.size)

        // Saving while one reminder exists is behind the paywall; a paid user saves at once.
        SubscriptionUtils.setSubscriptionStatus(true)
        // Row 0 is the only reminder; its edit action reopens the form filled from the stored
        // reminder.
        row(activity, R.id.reminder_recyclerview, 0).findViewById<View>(R.id.edit_layout)!!.performClick()
        idle()
        assertEquals("Fern", activity.findViewById<EditText>(R.id.plant_name_edittext)!!.text.toString())
        type(activity, R.id.plant_name_edittext, "Big fern")
        click(activity, R.id.friday_layout)
        assertEquals(app.getString(R.string.pid_reminder_updated), save(activity))
        val edited = PidSharedPrefUtils.getReminderList().single()
        // Editing keeps plantIndex, so the stored entry is replaced rather than a second one
        // added.
        assertEquals(added.plantIndex to "Big fern", edited.plantIndex to edited.plantName)
        // Monday plus the newly tapped Friday give two alarms.
        assertEquals(2, scheduled.size)

        // Delete asks first: the dialog's title is checked before its delete button is pressed.
        row(activity, R.id.reminder_recyclerview, 0).findViewById<View>(R.id.delete_layout)!!.performClick()
        idle()
        assertEquals(
            app.getString(R.string.pid_delete_reminder),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title_textview)!!.text.toString()
        )
        clickInDialog(R.id.delete_button)
        assertEquals(app.getString(R.string.pid_reminder_deleted), ShadowToast.getTextOfLatestToast())
        assertTrue(PidSharedPrefUtils.getReminderList().isEmpty())
        // Deleting cancels the reminder's alarms as well as removing it from the stored list.
        assertTrue(scheduled.isEmpty())
        // With the list empty the screen switches to its empty-state layout.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_reminder_layout)!!.visibility)
    }

    @Test
    fun reminderNeedsAlarmNameTimeAndADayBeforeItIsSaved() {
        val activity = openAddScreen()
        type(activity, R.id.plant_name_edittext, "Fern")
        assertEquals(app.getString(R.string.pid_alarm_name_can_t_blank), save(activity))
        type(activity, R.id.alarm_name_edittext, "Morning")
        // Midnight is picked on purpose: the label reads 00:00, yet saving still reports the time
        // as blank, so 0:00 counts as no time chosen.
        pickTime(activity, 0, 0)
        assertEquals("00:00", activity.findViewById<TextView>(R.id.time_textview)!!.text.toString())
        assertEquals(app.getString(R.string.pid_time_can_t_blank), save(activity))
        // A real time passes the time check, and the form stops at the missing weekday.
        pickTime(activity, 8, 15)
        assertEquals(app.getString(R.string.pid_one_day_must_select), save(activity))
        // None of the refused saves stored a reminder or set an alarm.
        assertTrue(PidSharedPrefUtils.getReminderList().isEmpty())
        assertTrue(scheduled.isEmpty())
    }

    @Test
    fun alarmPostsTheWateringNotificationThatOpensTheList() {
        // Only Friday is enabled, so exactly one alarm is set and single() picks it.
        val reminder = PidUtils.emptyReminder().apply {
            plantIndex = 1; plantName = "Fern"; alarmName = "Water the fern"; fridayEnable = true
        }
        PidReminderAlarmReceiver.setAlarmManager(app, reminder)
        // fireAlarm delivers the PendingIntent's broadcast to the receiver; idle lets the receiver
        // post its notification.
        alarms.fireAlarm(scheduled.single())
        idle()
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()
        assertEquals("Water the fern", shadowOf(notification).contentTitle)
        assertEquals(app.getString(R.string.pid_watering_time_notif_message), shadowOf(notification).contentText)
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The tap intent is started from a host activity, as the system would start it, to show it
        // lands on the reminder list.
        val activity = launch { it.startActivity(tap) }
        assertEquals(R.id.nav_pid_water_reminder, destination(activity))
    }

    @Test
    fun alarmsFollowWeekdaysAndTimeAndDropDaysSwitchedOff() {
        val reminder = PidUtils.emptyReminder().apply {
            plantIndex = 3; hour = 7; minute = 30; mondayEnable = true; thursdayEnable = true
        }
        PidReminderAlarmReceiver.setAlarmManager(app, reminder)
        // Each trigger must be later than this moment and at most a week ahead, so the next coming
        // occurrence of each weekday is chosen.
        val now = System.currentTimeMillis()
        val week = AlarmManager.INTERVAL_DAY * 7
        // Maps each watering alarm to weekday, hour and minute in the default time zone, after
        // asserting it lies in the coming week and repeats weekly; the set ignores order.
        fun days() = scheduled.map { alarm ->
            assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + week)
            assertEquals(week, alarm.interval)
            val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
            Triple(at[Calendar.DAY_OF_WEEK], at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE])
        }.toSet()
        assertEquals(setOf(Triple(Calendar.MONDAY, 7, 30), Triple(Calendar.THURSDAY, 7, 30)), days())

        // Scheduling again with Thursday off must leave Monday alone, so setAlarmManager also
        // drops alarms for days no longer enabled.
        reminder.thursdayEnable = false
        PidReminderAlarmReceiver.setAlarmManager(app, reminder)
        assertEquals(setOf(Triple(Calendar.MONDAY, 7, 30)), days())
    }

    @Test
    fun reminderIndexStaysUniqueAndDeleteTakesThatReminderOnly() {
        // Each reminder takes its plantIndex from getReminderIndex before being added, so the two
        // plants named A differ only by index.
        fun add(name: String) = PidUtils.emptyReminder().apply {
            plantName = name
            plantIndex = PidSharedPrefUtils.getReminderIndex()
            PidSharedPrefUtils.addReminder(this)
        }
        val first = add("A")
        add("A")
        // Deleting the first A leaves the second, so deletion goes by index, not by name.
        PidSharedPrefUtils.deleteReminder(first)
        // The index handed out after a delete must not match the remaining A, or updating C would
        // touch that entry.
        val third = add("C")
        // copy keeps plantIndex, so updateReminder finds the stored C by it; the untouched A keeps
        // emptyReminder's empty alarm name.
        PidSharedPrefUtils.updateReminder(third.copy(alarmName = "changed"))
        assertEquals(
            listOf("A" to "", "C" to "changed"),
            PidSharedPrefUtils.getReminderList().map { it.plantName to it.alarmName }
        )
    }
}
