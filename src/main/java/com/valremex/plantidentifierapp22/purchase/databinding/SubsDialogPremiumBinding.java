/*
 * Binding for R.layout.subs_dialog_premium, whose root must be a LinearLayout. inflate builds the
 * view tree and delegates to bind, which wraps it. getRoot returns the same view it was given.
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

public final class SubsDialogPremiumBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private SubsDialogPremiumBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SubsDialogPremiumBinding bind(@NonNull View rootView) {
        // The explicit null check raises the error here rather than later in getRoot callers. A
        // non-LinearLayout root throws ClassCastException on the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new SubsDialogPremiumBinding((LinearLayout)rootView);
        }
    }

    @NonNull
    public static SubsDialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsDialogPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, its layout params apply to the root even though it is not
        // attached yet. A null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.subs_dialog_premium, parent, false);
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
