/*
 * Binds the pid_list_history layout, whose root must be a RelativeLayout, to six typed child
 * views: two TextViews, an ImageView and three LinearLayouts. The inflate overloads build the tree
 * and hand its root to bind, which finds each child by ID in a fixed order. Construction happens
 * only after every lookup succeeds; the first missing ID stops the search and is reported in a
 * NullPointerException.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

public final class PidListHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView plantImageview;

  @NonNull
  public final TextView plantNameTextview;

  @NonNull
  public final LinearLayout textLayout;

  private PidListHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTextview,
      @NonNull LinearLayout deleteLayout, @NonNull LinearLayout imageLayout,
      @NonNull ImageView plantImageview, @NonNull TextView plantNameTextview,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.dateTextview = dateTextview;
    this.deleteLayout = deleteLayout;
    this.imageLayout = imageLayout;
    this.plantImageview = plantImageview;
    this.plantNameTextview = plantNameTextview;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PidListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the root view itself comes back;
    // parent, if given, only shapes its layout parameters unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.pid_list_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PidListHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Lookups run in the order date_textview, delete_layout, image_layout, plant_imageview,
    // plant_name_textview, text_layout; when several are absent, the earliest in this order is the
    // one named.
    missingId: {
      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // This ID name is also used in the plant identifier result layout; the search is limited to
      // rootView's tree, so only a view inside this row's layout is found.
      id = R.id.plant_imageview;
      ImageView plantImageview = ViewBindings.findChildViewById(rootView, id);
      if (plantImageview == null) {
        break missingId;
      }

      id = R.id.plant_name_textview;
      TextView plantNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (plantNameTextview == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a RelativeLayout.
      return new PidListHistoryBinding((RelativeLayout) rootView, dateTextview, deleteLayout,
          imageLayout, plantImageview, plantNameTextview, textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
