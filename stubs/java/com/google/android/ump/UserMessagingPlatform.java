// Stand-in for Google's User Messaging Platform (UMP) consent SDK, which can't be had here:
// the entry point that hands out the consent information and loads the form.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        // This builds a new object on each call, unlike UMP's shared instance, though the status
        // still carries over through the preferences file.
        return new ConsentInformation(context);
    }

    /**
     * The form loads once an update has set a status.
     */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
                                       OnConsentFormLoadFailureListener failure) {
        ConsentInformation information = getConsentInformation(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (information.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
                failure.onConsentFormLoadFailure(new FormError(2, "consent information not updated"));
            } else {
                success.onConsentFormLoadSuccess(new ConsentForm(information));
            }
        });
    }
}
