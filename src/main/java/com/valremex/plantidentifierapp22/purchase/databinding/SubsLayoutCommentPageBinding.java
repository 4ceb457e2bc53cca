/*
 * Binding for R.layout.subs_layout_comment_page, holding its LinearLayout root. Callers inflate
 * the layout, with or without a parent, or pass an existing view to bind. Every path returns a
 * wrapper whose getRoot gives that same view.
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

public final class SubsLayoutCommentPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private SubsLayoutCommentPageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SubsLayoutCommentPageBinding bind(@NonNull View rootView) {
        // A null view throws with message "rootView". A view that is not a LinearLayout throws
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new SubsLayoutCommentPageBinding((LinearLayout)rootView);
        }
    }

    @NonNull
    public static SubsLayoutCommentPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsLayoutCommentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching, then calling addView, keeps the parent's layout params on
        // the root. This needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.subs_layout_comment_page, parent, false);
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
