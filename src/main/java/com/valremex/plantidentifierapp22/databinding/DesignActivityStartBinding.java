/*
 * Wraps the design_activity_start layout, whose ConstraintLayout root holds seven required
 * children: three ImageViews, two TextViews, a RelativeLayout and a LinearProgressIndicator.
 * inflate builds the tree and hands its root to bind. bind looks the children up in a fixed order
 * and, only once all are found, builds one object with a public final field for each. The first
 * lookup that returns null stops the search and becomes a NullPointerException naming that ID, so
 * a caller never gets a partly filled binding.
 */
package com.valremex.plantidentifierapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.valremex.plantidentifierapp22.R;

public final class DesignActivityStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView startAppIconCustom;

  @NonNull
  public final TextView startAppName;

  @NonNull
  public final ImageView startBackgroundImage;

  @NonNull
  public final ImageView startBottomImage;

  @NonNull
  public final LinearProgressIndicator startLinearProgressIndicator;

  @NonNull
  public final RelativeLayout startLoadingLayout;

  @NonNull
  public final TextView startLoadingText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private DesignActivityStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView startAppIconCustom, @NonNull TextView startAppName,
      @NonNull ImageView startBackgroundImage, @NonNull ImageView startBottomImage,
      @NonNull LinearProgressIndicator startLinearProgressIndicator,
      @NonNull RelativeLayout startLoadingLayout, @NonNull TextView startLoadingText) {
    this.rootView = rootView;
    this.startAppIconCustom = startAppIconCustom;
    this.startAppName = startAppName;
    this.startBackgroundImage = startBackgroundImage;
    this.startBottomImage = startBottomImage;
    this.startLinearProgressIndicator = startLinearProgressIndicator;
    this.startLoadingLayout = startLoadingLayout;
    this.startLoadingText = startLoadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asks to attach, so addView below
    // attaches exactly once and needs a non-null parent.
    View root = inflater.inflate(R.layout.design_activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignActivityStartBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its ID in id and breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in declaration order. If start_app_icon_custom and start_loading_text are both
      // absent, the error names only start_app_icon_custom, since the first break skips the rest.
      id = R.id.start_app_icon_custom;
      ImageView startAppIconCustom = ViewBindings.findChildViewById(rootView, id);
      if (startAppIconCustom == null) {
        break missingId;
      }

      id = R.id.start_app_name;
      TextView startAppName = ViewBindings.findChildViewById(rootView, id);
      if (startAppName == null) {
        break missingId;
      }

      id = R.id.start_background_image;
      ImageView startBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (startBackgroundImage == null) {
        break missingId;
      }

      id = R.id.start_bottom_image;
      ImageView startBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (startBottomImage == null) {
        break missingId;
      }

      id = R.id.start_linear_progress_indicator;
      // The result type is inferred from the variable, so a view with this ID that is not a
      // LinearProgressIndicator throws ClassCastException rather than the missing-ID error.
      LinearProgressIndicator startLinearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (startLinearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.start_loading_layout;
      RelativeLayout startLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLoadingLayout == null) {
        break missingId;
      }

      id = R.id.start_loading_text;
      TextView startLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (startLoadingText == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout, and getRoot later
      // returns that same object.
      return new DesignActivityStartBinding((ConstraintLayout) rootView, startAppIconCustom,
          startAppName, startBackgroundImage, startBottomImage, startLinearProgressIndicator,
          startLoadingLayout, startLoadingText);
    }
    // Turns the int ID into its full resource name, e.g.
    // com.valremex.plantidentifierapp22:id/start_loading_text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException even though nothing null was dereferenced,
    // so code that wants to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
