/*
 * Holds the root LinearLayout of the activity_base_tutorial layout as a ViewBinding, without
 * fields for child views. The short inflate delegates with no parent, and the long one inflates,
 * optionally attaches, then hands the root to bind.
 */
package com.valremex.plantidentifierapp22.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valremex.plantidentifierapp22.base.R;

public final class ActivityBaseTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityBaseTutorialBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root the parent's layout params,
    // and attaching happens below only if asked.
    View root = inflater.inflate(R.layout.activity_base_tutorial, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTutorialBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException at this cast.
    return new ActivityBaseTutorialBinding((LinearLayout) rootView);
  }
}
