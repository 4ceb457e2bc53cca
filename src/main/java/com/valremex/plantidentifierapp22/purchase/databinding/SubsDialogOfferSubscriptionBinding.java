/*
 * Wraps the root LinearLayout of R.layout.subs_dialog_offer_subscription, so callers can inflate
 * that layout or bind an existing view and get the root back. Both inflate overloads end in bind,
 * and each instance holds only that root.
 */
package com.valremex.plantidentifierapp22.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valremex.plantidentifierapp22.purchase.R;

public final class SubsDialogOfferSubscriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private SubsDialogOfferSubscriptionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SubsDialogOfferSubscriptionBinding bind(@NonNull View rootView) {
        // A null root throws with message "rootView" despite the annotation. A root that is not a
        // LinearLayout fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new SubsDialogOfferSubscriptionBinding((LinearLayout)rootView);
        }
    }

    @NonNull
    public static SubsDialogOfferSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsDialogOfferSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so addView below is the only attach step. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.subs_dialog_offer_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
