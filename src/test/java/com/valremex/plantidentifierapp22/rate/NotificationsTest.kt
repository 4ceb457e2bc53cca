/*
 * Robolectric tests for the app's two notifications: the launcher shortcut notification built by
 * MymLauncherNotification, and the daily reminder that PeriodicNotificationApp schedules and
 * PeriodicNotificationReceiver posts. Each test first sets device state through shadows: a granted
 * permission, fake installed apps, or a remote-config override. It then drives the app by starting
 * activities, clicking views or calling the builders. Finally it reads what the shadow
 * NotificationManager and AlarmManager hold. idle() has to follow every step whose work is posted
 * to the main looper, or the asserts run before that work.
 */
package com.valremex.plantidentifierapp22.rate

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.activities.SplashActivity
import com.valremex.plantidentifierapp22.config.RemoteConfigApp
import com.valremex.plantidentifierapp22.launchernotification.LNConstants
import com.valremex.plantidentifierapp22.launchernotification.LNItem
import com.valremex.plantidentifierapp22.launchernotification.LNPendingActivity
import com.valremex.plantidentifierapp22.launchernotification.MymLauncherNotification
import com.valremex.plantidentifierapp22.periodicnotification.PeriodicNotificationApp
import com.valremex.plantidentifierapp22.periodicnotification.PeriodicNotificationReceiver
import com.valremex.plantidentifierapp22.utilities.RemoteUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class NotificationsTest {

    /**
     * The application Robolectric builds for each test; its shadows supply the fake system
     * services and package manager used below.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, not a stored value, so every read wraps the current NotificationManager;
     * getNotification(id) gives null when nothing with that id is posted.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /**
     * Runs the main-looper tasks that fall due within three seconds of fake time, so work the code
     * under test posted or briefly delayed has happened before asserting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    /**
     * Overrides one key on top of the app's defaults, which must not be null; every other key
     * keeps its default. The built config is not kept, so the tests count on build() itself
     * putting the values in force.
     */
    private fun remote(key: String, value: Any) =
        RemoteConfigApp.Builder(HashMap(RemoteUtils.getDefaults()!!).apply { put(key, value) }).build()
    /** Apps on the phone that answer these shortcuts' intents. */
    private fun install(vararg items: LNItem) = items.forEach {
        // The fake package comes from the item's tag extra, e.g. the tag alarm gives
        // com.example.alarm, so each item gets a package of its own.
        val component = ComponentName("com.example.${it.intent.getStringExtra("tag")}", "Main")
        shadowOf(app.packageManager).apply {
            // The activity is registered first, since an intent filter can only be attached to an
            // activity the package manager already knows.
            addActivityIfNotPresent(component)
            addIntentFilterForActivity(component, IntentFilter(it.intent.action).apply {
                // Implicit activity intents are only matched by filters carrying CATEGORY_DEFAULT,
                // so without it a default-only lookup would not find the app.
                addCategory(Intent.CATEGORY_DEFAULT)
                // An intent with a data URI only matches a filter that names its scheme; items
                // without data add none.
                it.intent.scheme?.let { scheme -> addDataScheme(scheme) }
            })
        }
    }
    private fun reminderAlarms() = alarms.scheduledAlarms.filter {
        // Keeps only alarms whose PendingIntent targets the reminder receiver, so alarms set by
        // other code don't count.
        shadowOf(it.operation).savedIntent.component?.className == PeriodicNotificationReceiver::class.java.name
    }

    @Test
    fun shortcutNotificationShowsAtStart() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // setup() takes the splash through create, start and resume; idle() then lets its posted
        // start-up work finish.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        assertNotNull(notifications.getNotification(LNConstants.ID))
    }

    @Test
    fun settingsSwitchRemovesAndShowsTheShortcutNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        install(LNConstants.DEFAULT_LAUNCH_ITEMS[0], LNConstants.DEFAULT_LAUNCH_ITEMS[1]) // a dialer, an alarm app
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opens the settings screen through the main navigation graph, where the switch row lives.
        main.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_settings)
        idle()
        // The first click turns the shortcut notification off, cancelling it and saving status
        // false; the second click below turns it back on.
        main.findViewById<View>(R.id.launcher_notification_layout)!!.performClick()
        idle()
        assertNull(notifications.getNotification(LNConstants.ID))
        assertFalse(MymLauncherNotification.getStatus(app))
        main.findViewById<View>(R.id.launcher_notification_layout)!!.performClick()
        idle()
        assertNotNull(notifications.getNotification(LNConstants.ID))
        val items = (0 until 6).map { MymLauncherNotification.getLauncherItem(it).intent }
        // With the dialer and alarm apps installed they fill slots 0 and 1 and carry no menu id
        // (getIntExtra's default 0); slots 2 to 5 are the app's own screens, each with its menu
        // id.
        assertEquals(
            listOf(0, 0, R.id.action_qr_code, R.id.plant_identifier_layout, R.id.plant_disease_layout, R.id.tree_identifier_layout),
            items.map { it.getIntExtra(LNConstants.MENU_ID_KEY, 0) }
        )
        // Own items are routed through the splash, as the QR-code slot at index 2 shows.
        assertEquals(SplashActivity::class.java.name, items[2].component?.className)
    }

    @Test
    fun shortcutTapOpensItsTargetUnderTheLoggingActivity() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        install(LNConstants.DEFAULT_LAUNCH_ITEMS[0], LNConstants.DEFAULT_LAUNCH_ITEMS[1]) // a dialer, an alarm app
        MymLauncherNotification.checkAndDisplay(app) // as the start does, through NotificationUtils
        // contentView is the notification's RemoteViews; applying it inflates real views, so
        // clicking a slot fires its PendingIntent.
        val shortcuts = notifications.getNotification(LNConstants.ID).contentView.apply(app, FrameLayout(app))
        // mym_ln_item3 is slot index 2, the QR-code item once the dialer and the alarm app take
        // the first two slots.
        shortcuts.findViewById<View>(R.id.mym_ln_item3)!!.performClick()
        // Robolectric hands back the last started first: the logging activity is on top.
        val top = shadowOf(app).nextStartedActivity
        assertEquals(LNPendingActivity::class.java.name, top.component?.className)
        // The logging activity receives the tapped item's event name, here the ln_qr_code string.
        assertEquals(app.getString(R.string.ln_qr_code), top.getStringExtra(LNPendingActivity.FIREBASE_EVENT))
        // Below it comes the target itself: the app's own QR-code screen.
        assertEquals(R.id.action_qr_code, shadowOf(app).nextStartedActivity.getIntExtra(LNConstants.MENU_ID_KEY, 0))
        // Once set up, the logging activity is already finishing, so only the target stays on
        // screen.
        assertTrue(Robolectric.buildActivity(LNPendingActivity::class.java, top).setup().get().isFinishing)
    }

    @Test
    fun shortcutSlotsSkipMissingAppsAndItemsWithoutMenuIdAndStayWithinSix() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        install(LNConstants.DEFAULT_LAUNCH_ITEMS[1]) // an alarm app, but no dialer
        MymLauncherNotification.checkAndDisplay(app) // the start's four own items
        fun own(menuId: Int) = LNItem(R.string.ln_qr_code, R.drawable.ln_ic_call,
            Intent(app, SplashActivity::class.java).putExtra(LNConstants.MENU_ID_KEY, menuId))
        // Rebuilt with more own items, one of them without a menu id.
        MymLauncherNotification.Builder(app).launcherItems(listOf(1, 0, 2, 3, 4, 5, 6).map { own(it) }).build()
        // The test expects this display to use the item list the Builder has just set.
        MymLauncherNotification.checkAndDisplay(app)

        // Each slot's tap opens the item at its own index.
        val slots = (0 until 6).map { MymLauncherNotification.getLauncherItem(it).intent }
        // The dialer is not installed, so it is skipped and the alarm app moves up to slot 0.
        assertEquals("alarm", slots[0].getStringExtra("tag"))
        // Own items follow in order: the one with menu id 0 is dropped, and of ids 1 to 6 only
        // five fit after the alarm app (1 + 5 = 6 slots), so 6 is left out.
        assertEquals(listOf(1, 2, 3, 4, 5), slots.drop(1).map { it.getIntExtra(LNConstants.MENU_ID_KEY, 0) })
    }

    @Test
    fun shortcutNotificationNeedsPermissionStatusAndRemoteKey() {
        MymLauncherNotification.checkAndDisplay(app) // SDK 35 without POST_NOTIFICATIONS
        // Without the permission nothing is posted, and the saved status reads false.
        assertNull(notifications.getNotification(LNConstants.ID))
        assertFalse(MymLauncherNotification.getStatus(app))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the permission granted, launcher_notif_enable off still keeps the notification from
        // showing.
        remote("launcher_notif_enable", false)
        MymLauncherNotification.checkAndDisplay(app)
        assertNull(notifications.getNotification(LNConstants.ID))
    }

    @Test
    fun reminderIsScheduledAtStartAndItsTapOpensSplash() {
        // No activity is started: the app's own start-up, which Robolectric runs for every test,
        // is expected to have left exactly one reminder alarm, and single() fails on none or on
        // two.
        val alarm = reminderAlarms().single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        // fireAlarm sends the alarm's PendingIntent as if its time had come; idle() lets the
        // broadcast reach the receiver.
        alarms.fireAlarm(alarm)
        idle()
        val posted = notifications.getNotification(PeriodicNotificationApp.NOTIFICATION_ID)
        // With no override, the title is the notif_title default.
        assertEquals(RemoteUtils.getDefaults()!!["notif_title"], posted.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the intent wrapped in the tap's PendingIntent.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        assertTrue(tap.getBooleanExtra("notification_clicked", false))
    }

    @Test
    fun reminderOffByRemoteKeyIsCancelledAndPostsNothing() {
        remote("notif_enable", false)
        // Rebuilding the reminder while notif_enable is off is expected to cancel the alarm set at
        // start, leaving none.
        PeriodicNotificationApp.Builder(app).onClick(Intent(app, SplashActivity::class.java)).build()
        assertTrue(reminderAlarms().isEmpty())
        // Even when the receiver is called directly with an empty intent, it posts nothing while
        // the key is off.
        PeriodicNotificationReceiver().onReceive(app, Intent())
        assertNull(notifications.getNotification(PeriodicNotificationApp.NOTIFICATION_ID))
    }
}
