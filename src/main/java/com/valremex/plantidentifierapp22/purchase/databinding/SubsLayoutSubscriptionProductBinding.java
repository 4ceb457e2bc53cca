/*
 * Wraps the LinearLayout root of R.layout.subs_layout_subscription_product. Both inflate overloads
 * inflate the layout and hand the result to bind, which casts and stores it. getRoot returns that
 * stored view unchanged.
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

public final class SubsLayoutSubscriptionProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private SubsLayoutSubscriptionProductBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SubsLayoutSubscriptionProductBinding bind(@NonNull View rootView) {
        // Fails fast on null with message "rootView". The cast requires the layout's root to be a
        // LinearLayout, or a ClassCastException follows.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new SubsLayoutSubscriptionProductBinding((LinearLayout)rootView);
        }
    }

    @NonNull
    public static SubsLayoutSubscriptionProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsLayoutSubscriptionProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens only through parent.addView below, so a null parent with
        // attachToParent true throws there.
        View root = inflater.inflate(R.layout.subs_layout_subscription_product, parent, false);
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
