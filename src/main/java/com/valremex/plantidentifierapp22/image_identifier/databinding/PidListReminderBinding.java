/*
 * View binding for the pid_list_reminder layout. The inflate overloads inflate that layout and
 * hand its root to bind. bind looks up seven child views by id, in a fixed order, and throws as
 * soon as one is missing. The root view itself, cast to RelativeLayout, serves as both getRoot()
 * and rootLayout, so the layout's top element must be a RelativeLayout.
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

public final class PidListReminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView plantImageview;

  @NonNull
  public final TextView plantNameTextview;

  /**
   * The same object as rootView; bind passes the one cast root for both.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  private final RelativeLayout rootView;

  private PidListReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull TextView dateTextview,
      @NonNull LinearLayout deleteLayout, @NonNull LinearLayout editLayout,
      @NonNull LinearLayout imageLayout, @NonNull ImageView plantImageview,
      @NonNull TextView plantNameTextview, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.dateTextview = dateTextview;
    this.deleteLayout = deleteLayout;
    this.editLayout = editLayout;
    this.imageLayout = imageLayout;
    this.plantImageview = plantImageview;
    this.plantNameTextview = plantNameTextview;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PidListReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidListReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand keeps root as the inflated layout; with
    // attach true, inflate would return the parent instead. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.pid_list_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PidListReminderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, and the code after the block turns that id into its resource name for the exception.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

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

      id = R.id.edit_layout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new PidListReminderBinding((RelativeLayout) rootView, buttonLayout, dateTextview,
          deleteLayout, editLayout, imageLayout, plantImageview, plantNameTextview, rootLayout);
    }
    // Reached only through a break, so id is always the first required view that was missing, e.g.
    // the name of R.id.date_textview if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
