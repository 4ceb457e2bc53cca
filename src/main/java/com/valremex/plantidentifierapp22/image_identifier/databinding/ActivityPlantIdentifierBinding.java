/*
 * Wraps the inflated activity_plant_identifier layout, whose root is a DrawerLayout, and exposes
 * its app bar as a nested AppBarPlantIdentifierBinding. Callers either inflate the layout through
 * one of the inflate overloads or pass an already inflated root to bind. Both paths end in bind,
 * which finds and binds the required child, then builds the instance. A missing child ends in a
 * NullPointerException naming that view's resource.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

public final class ActivityPlantIdentifierBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarPlantIdentifierBinding appBarPlantIdentifier;

  /**
   * Same object as rootView. The layout's top view is the drawer itself, so bind casts the root
   * instead of searching for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  private ActivityPlantIdentifierBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarPlantIdentifierBinding appBarPlantIdentifier,
      @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.appBarPlantIdentifier = appBarPlantIdentifier;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlantIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlantIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, and attaches
    // by hand below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_plant_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlantIdentifierBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_plant_identifier;
      View appBarPlantIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (appBarPlantIdentifier == null) {
        break missingId;
      }
      // Binding the app bar also checks the app bar's own children, so a missing toolbar or
      // tut_banner is reported from this call with that inner id.
      AppBarPlantIdentifierBinding binding_appBarPlantIdentifier = AppBarPlantIdentifierBinding.bind(appBarPlantIdentifier);

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Casting the root requires the layout's top view to be a DrawerLayout. Any other type
      // throws ClassCastException here.
      return new ActivityPlantIdentifierBinding((DrawerLayout) rootView, binding_appBarPlantIdentifier,
          drawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
