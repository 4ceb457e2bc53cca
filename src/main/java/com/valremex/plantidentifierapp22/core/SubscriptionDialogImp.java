/*
 * Declares showing a dialog over an activity, taking a standard Android dismiss listener from the
 * caller.
 */
package com.valremex.plantidentifierapp22.core;

import android.app.Activity;
import android.content.DialogInterface;

public interface SubscriptionDialogImp {
    void showDialog(Activity activity, DialogInterface.OnDismissListener dismissListener);
}
