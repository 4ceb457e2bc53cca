/*
 * Binds the pid_fragment_water_reminder layout, whose root must be a RelativeLayout, to five typed
 * fields: a button, three LinearLayouts and a RecyclerView. Either inflate overload turns the
 * layout into a view tree and passes its root to bind. bind looks the five views up by ID in
 * declaration order and builds the object only when all are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

public final class PidFragmentWaterReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addReminderButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout noReminderLayout;

  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final RecyclerView reminderRecyclerview;

  private PidFragmentWaterReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addReminderButton, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout noReminderLayout, @NonNull LinearLayout reminderLayout,
      @NonNull RecyclerView reminderRecyclerview) {
    this.rootView = rootView;
    this.addReminderButton = addReminderButton;
    this.buttonLayout = buttonLayout;
    this.noReminderLayout = noReminderLayout;
    this.reminderLayout = reminderLayout;
    this.reminderRecyclerview = reminderRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PidFragmentWaterReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is inflated without a container and
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidFragmentWaterReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pid_fragment_water_reminder, parent, false);
    // Passing true with a null parent fails here with a NullPointerException, because addView is
    // called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PidFragmentWaterReminderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each null result breaks out of this block; id then holds the ID that failed, which the code
    // after the block turns into a resource name. For example, if reminder_layout is absent, the
    // first three lookups succeed and the message names reminder_layout.
    missingId: {
      id = R.id.add_reminder_button;
      Button addReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (addReminderButton == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.no_reminder_layout;
      LinearLayout noReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (noReminderLayout == null) {
        break missingId;
      }

      id = R.id.reminder_layout;
      LinearLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.reminder_recyclerview;
      RecyclerView reminderRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (reminderRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a RelativeLayout.
      return new PidFragmentWaterReminderBinding((RelativeLayout) rootView, addReminderButton,
          buttonLayout, noReminderLayout, reminderLayout, reminderRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
