// Stand-in for Google's User Messaging Platform (UMP) consent SDK, which can't be had here:
// the consent status of this app, kept in its own preferences file. With no consent server, a
// user in the EEA (here: the EEA debug geography) needs consent until the form is answered.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final String PREFS = "ump_stand_in";
    private static final String KEY_STATUS = "consent_status";

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    /**
     * The failure listener is never called and nothing is fetched, whereas the UMP SDK asks
     * Google's consent server and reports network or setup errors through failure.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean eea = params.debugSettings != null && params.debugSettings.debugGeography
                    == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
            if (!eea) setConsentStatus(ConsentStatus.NOT_REQUIRED);
            else if (getConsentStatus() != ConsentStatus.OBTAINED) setConsentStatus(ConsentStatus.REQUIRED);
            success.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return prefs.getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
    }

    void setConsentStatus(int status) {
        prefs.edit().putInt(KEY_STATUS, status).apply();
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
    }
}
