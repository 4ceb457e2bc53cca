/*
 * Invisible step at the top of a notification tap's activity stack. It reads the tapped item's
 * title from an extra, lowercases it with the default locale, turns spaces into underscores and
 * sends it as an analytics event with the notif_launcher_ prefix. It then finishes at once. A
 * title "Phone" gives "notif_launcher_phone".
 */
package com.valremex.plantidentifierapp22.launchernotification;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.valremex.plantidentifierapp22.utils.MymFirebaseEventUtils;

import java.util.Locale;

public class LNPendingActivity extends AppCompatActivity {
    public static final String EVENT_PREFIX = "notif_launcher_";
    public static final String FIREBASE_EVENT = "firebase_event";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            String firebaseEvent = getIntent().getStringExtra(FIREBASE_EVENT);
            if (firebaseEvent != null && !firebaseEvent.isEmpty()) {
                // Uses the device locale, so the event name follows the displayed title's
                // language.
                firebaseEvent = firebaseEvent.toLowerCase(Locale.getDefault()).replace(" ", "_");
                MymFirebaseEventUtils.INSTANCE.sendEvent(this, EVENT_PREFIX + firebaseEvent, null);
                Log.d(LNConstants.LAUNCHER_NOTIF_TAG, "LNPendingActivity firebaseEvent:"+EVENT_PREFIX+firebaseEvent);
            }
        }
        // Finishes even when no event was sent, so the activity beneath it, the shortcut's target,
        // is what stays on screen.
        finish();
    }
}
