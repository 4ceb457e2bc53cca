/*
 * Holds the toolbar and tut_banner views of the app_bar_plant_identifier layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which finds each view under the root in a
 * fixed order. If a view is absent, bind throws a NullPointerException naming the first one it
 * cannot find. The activity binding also calls bind directly on its app bar child.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

public final class AppBarPlantIdentifierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout tutBanner;

  private AppBarPlantIdentifierBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout tutBanner) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tutBanner = tutBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarPlantIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarPlantIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params while inflating. The root is added to it afterwards,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_plant_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarPlantIdentifierBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The found view is cast to Toolbar on assignment. An id that points at another view type
      // fails with ClassCastException rather than the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tut_banner;
      LinearLayout tutBanner = ViewBindings.findChildViewById(rootView, id);
      if (tutBanner == null) {
        break missingId;
      }

      return new AppBarPlantIdentifierBinding((LinearLayout) rootView, toolbar, tutBanner);
    }
    // getResourceName turns the int id into a name of the form package:id/entry. For example, it
    // ends in id/toolbar when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
