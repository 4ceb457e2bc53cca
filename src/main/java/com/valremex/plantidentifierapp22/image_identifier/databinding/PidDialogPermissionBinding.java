/*
 * Binds the pid_dialog_permission layout, a RelativeLayout root with an allow button and a later
 * button. inflate builds the views and defers to bind, which finds both buttons by id beneath the
 * root. If either is absent, bind throws a NullPointerException naming the first one missing;
 * otherwise the binding exposes them as final fields alongside getRoot.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

public final class PidDialogPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button allowButton;

  @NonNull
  public final Button laterButton;

  private PidDialogPermissionBinding(@NonNull RelativeLayout rootView, @NonNull Button allowButton,
      @NonNull Button laterButton) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.laterButton = laterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PidDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout parameters. The explicit addView
    // below does the attaching, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pid_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PidDialogPermissionBinding bind(@NonNull View rootView) {
    int id;
    // If allow_button is missing, id still holds its value when the block is left, so the message
    // names allow_button even if later_button is also absent.
    missingId: {
      id = R.id.allow_button;
      Button allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.later_button;
      Button laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      return new PidDialogPermissionBinding((RelativeLayout) rootView, allowButton, laterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
