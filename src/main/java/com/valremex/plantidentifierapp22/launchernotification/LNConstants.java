/*
 * Shared constants for the launcher notification. They cover one notification id, a log tag and
 * intent extra keys. Three parallel six-entry arrays hold the view ids of each slot's container,
 * image and title. Six default shortcut items are offered in a fixed order.
 */
package com.valremex.plantidentifierapp22.launchernotification;

import android.content.Intent;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

public class LNConstants {
    /**
     * One id for the whole notification: notify in show and cancel in hide both use it, so hide
     * removes exactly what show posted.
     */
    public static final int ID = 8675 + 580567;
    public static final String LAUNCHER_NOTIF_TAG = "MYM_LauncherNotif";

    public static final String LAUNCHER_ID_KEY = "launcher_id";
    /**
     * Custom items appear in the notification only when their intent carries a non-zero int extra
     * under this key.
     */
    public static final String MENU_ID_KEY = "menu_id";
    /**
     * The arrays are read by the same index, so slot i uses entry i of each; their length of six
     * is the slot count the notification code works against.
     */
    public static final int[] NOTIFICATION_LAUNCHER_ITEMS = new int[]{R.id.mym_ln_item1, R.id.mym_ln_item2, R.id.mym_ln_item3, R.id.mym_ln_item4, R.id.mym_ln_item5, R.id.mym_ln_item6};
    public static final int[] NOTIFICATION_LAUNCHER_IMAGES = new int[]{R.id.mym_ln_image1, R.id.mym_ln_image2, R.id.mym_ln_image3, R.id.mym_ln_image4, R.id.mym_ln_image5, R.id.mym_ln_image6};
    public static final int[] NOTIFICATION_LAUNCHER_TITLES = new int[]{R.id.mym_ln_title1, R.id.mym_ln_title2, R.id.mym_ln_title3, R.id.mym_ln_title4, R.id.mym_ln_title5, R.id.mym_ln_title6};

    /**
     * Order sets priority: earlier defaults claim slots first, and each is placed only if some
     * installed activity resolves its intent. For example, with no calendar handler, gallery and
     * messages move up one slot.
     */
    public static final LNItem[] DEFAULT_LAUNCH_ITEMS = new LNItem[]{
            new LNItem(
                    R.string.ln_phone,
                    R.drawable.ln_ic_call,
                    new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")).putExtra("tag", "phone")
            ),
            new LNItem(
                    R.string.ln_alarm,
                    R.drawable.ln_ic_alarm,
                    new Intent(AlarmClock.ACTION_SHOW_ALARMS).putExtra("tag", "alarm")
            ),
            new LNItem(
                    R.string.ln_calendar,
                    R.drawable.ln_ic_calendar,
                    new Intent(Intent.ACTION_VIEW)
                            .setData(
                                    CalendarContract.CONTENT_URI
                                            .buildUpon()
                                            .appendPath("time")
                                            .build()
                            ).putExtra("tag", "calendar")
            ),
            new LNItem(
                R.string.ln_gallery,
                R.drawable.ln_ic_gallery,
                new Intent(Intent.ACTION_VIEW).setType("image/*").putExtra("tag", "gallery")
            ),
            new LNItem(
                R.string.ln_messages,
                R.drawable.ln_ic_messages,
                new Intent(Intent.ACTION_VIEW).setData(Uri.parse("sms:")).putExtra("tag", "messages")
            ),
            new LNItem(
                R.string.ln_contacts,
                R.drawable.ln_ic_contacts,
                new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI).putExtra("tag", "contacts")
            )
    };
}
