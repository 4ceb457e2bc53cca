/*
 * Wraps the content_plant_identifier layout, which exposes no child views, only its
 * ConstraintLayout root. Because nothing is looked up, bind just checks and casts the root.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valremex.plantidentifierapp22.image_identifier.R;

public final class ContentPlantIdentifierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentPlantIdentifierBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlantIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPlantIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_plant_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlantIdentifierBinding bind(@NonNull View rootView) {
    // With no child lookups, this check and the cast below are the only failure paths. A null root
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ContentPlantIdentifierBinding((ConstraintLayout) rootView);
  }
}
