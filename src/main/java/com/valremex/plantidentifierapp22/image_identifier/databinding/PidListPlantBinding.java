/*
 * Binds the pid_list_plant layout, whose root must be a LinearLayout, to its two TextViews,
 * plantNameTextview and plantScoreTextview. The inflate overloads build the tree and pass its root
 * to bind, which looks up the name view first and the score view second, throwing a
 * NullPointerException that names the first ID not found.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

public final class PidListPlantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView plantNameTextview;

  @NonNull
  public final TextView plantScoreTextview;

  private PidListPlantBinding(@NonNull LinearLayout rootView, @NonNull TextView plantNameTextview,
      @NonNull TextView plantScoreTextview) {
    this.rootView = rootView;
    this.plantNameTextview = plantNameTextview;
    this.plantScoreTextview = plantScoreTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PidListPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidListPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so bind receives the layout's own top view; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pid_list_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PidListPlantBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Breaking out of this block skips the constructor and leaves id naming the view that was
    // missing; with both views absent, plant_name_textview is reported.
    missingId: {
      id = R.id.plant_name_textview;
      TextView plantNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (plantNameTextview == null) {
        break missingId;
      }

      id = R.id.plant_score_textview;
      TextView plantScoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (plantScoreTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a LinearLayout.
      return new PidListPlantBinding((LinearLayout) rootView, plantNameTextview, plantScoreTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
