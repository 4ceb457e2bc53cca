// Stand-in for Google's User Messaging Platform (UMP) consent SDK, which can't be had here:
// the consent form, a dialog with a consent and a no-consent answer. Either answer records the
// consent as obtained and dismisses the form.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public class ConsentForm {
    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            listener.onConsentFormDismissed(new FormError(1, "activity is gone"));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Ad privacy")
                .setMessage("This app and its ad partners ask for your consent to use your data for personalised ads.")
                .setPositiveButton("Consent", null)
                .setNegativeButton("Do not consent", null)
                .setCancelable(false)
                .setOnDismissListener(d -> {
                    information.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }
}
