/*
 * Gives typed access to the LinearLayout root of R.layout.subs_dialog_subscription, created either
 * by inflating the layout or by wrapping an existing view in bind. The private constructor means
 * instances come only through bind, directly or via inflate.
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

public final class SubsDialogSubscriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private SubsDialogSubscriptionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SubsDialogSubscriptionBinding bind(@NonNull View rootView) {
        // Rejects null with message "rootView". Any view other than a LinearLayout fails the cast
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new SubsDialogSubscriptionBinding((LinearLayout)rootView);
        }
    }

    @NonNull
    public static SubsDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflating, so the parent must exist whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.subs_dialog_subscription, parent, false);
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
