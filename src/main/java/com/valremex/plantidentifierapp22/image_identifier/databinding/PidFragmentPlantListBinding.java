/*
 * Binds the pid_fragment_plant_list layout, whose root must be a LinearLayout, and exposes its
 * RecyclerView as plantRecyclerview. The inflate overloads build the view tree and pass its root
 * to bind, which either finds the RecyclerView by ID or throws a NullPointerException naming that
 * ID.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

public final class PidFragmentPlantListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView plantRecyclerview;

  private PidFragmentPlantListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView plantRecyclerview) {
    this.rootView = rootView;
    this.plantRecyclerview = plantRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PidFragmentPlantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidFragmentPlantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is the layout's own view; attaching, when asked, is
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.pid_fragment_plant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PidFragmentPlantListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.plant_recyclerview;
      RecyclerView plantRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (plantRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new PidFragmentPlantListBinding((LinearLayout) rootView, plantRecyclerview);
    }
    // Only one ID is ever looked up here, so the message always names plant_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
