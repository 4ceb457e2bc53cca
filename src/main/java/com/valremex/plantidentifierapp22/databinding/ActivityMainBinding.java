/*
 * Wraps the activity_main layout in a typed holder. inflate builds the view tree and passes its
 * root to bind, which looks up the required child and returns an object holding the root, the
 * nested app bar binding and the root again as drawerLayout.
 */
package com.valremex.plantidentifierapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final LinearLayout drawerLayout;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarMainBinding appBarMain,
      @NonNull LinearLayout drawerLayout) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its ID in id and breaks out to the error below.
    int id;
    missingId: {
      id = R.id.app_bar_main;
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // The nested bind runs its own lookups, so a missing toolbar throws from this call rather
      // than through the label.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      // There is no lookup here: the root itself becomes drawerLayout, so drawerLayout and
      // rootView are one object and the root must be a LinearLayout.
      LinearLayout drawerLayout = (LinearLayout) rootView;

      return new ActivityMainBinding((LinearLayout) rootView, binding_appBarMain, drawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
