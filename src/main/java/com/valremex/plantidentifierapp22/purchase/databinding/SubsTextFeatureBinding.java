/*
 * Binding for R.layout.subs_text_feature, whose root is a single TextView rather than a layout
 * container. inflate creates the view and passes it to bind, which wraps it for getRoot.
 */
package com.valremex.plantidentifierapp22.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valremex.plantidentifierapp22.purchase.R;

public final class SubsTextFeatureBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private SubsTextFeatureBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SubsTextFeatureBinding bind(@NonNull View rootView) {
        // Null throws with message "rootView". A root that is not a TextView fails the cast with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new SubsTextFeatureBinding((TextView)rootView);
        }
    }

    @NonNull
    public static SubsTextFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsTextFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, then added to parent only if attachToParent is true.
        // That case needs a non-null parent.
        View root = inflater.inflate(R.layout.subs_text_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
