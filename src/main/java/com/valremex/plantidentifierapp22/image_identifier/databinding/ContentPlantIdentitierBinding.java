/*
 * Wraps the content_plant_identitier layout, whose root is a ConstraintLayout, so callers reach it
 * through getRoot instead of findViewById. Both inflate overloads create the view and hand it to
 * bind, which rejects null and casts the root. No child views are looked up, so the binding
 * exposes only the root.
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

public final class ContentPlantIdentitierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentPlantIdentitierBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlantIdentitierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPlantIdentitierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters; attaching happens below, and
    // only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_plant_identitier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlantIdentitierBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentPlantIdentitierBinding((ConstraintLayout) rootView);
  }
}
