/*
 * Binds the pid_fragment_dialog_permission layout, a RelativeLayout root with allow and later
 * buttons and a message text. Both inflate overloads end in bind, which resolves the three views
 * under the root in that order. It builds the binding only when every view is found. The first
 * absent view is reported through a NullPointerException carrying its resource name.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

public final class PidFragmentDialogPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button allowButton;

  @NonNull
  public final Button laterButton;

  @NonNull
  public final TextView messageTextview;

  private PidFragmentDialogPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button allowButton, @NonNull Button laterButton,
      @NonNull TextView messageTextview) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.laterButton = laterButton;
    this.messageTextview = messageTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PidFragmentDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidFragmentDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The root is added to it afterwards,
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.pid_fragment_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PidFragmentDialogPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.allow_button;
      Button allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      // allowButton and laterButton are both Button, so only their position in the constructor
      // call below tells them apart.
      id = R.id.later_button;
      Button laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      // The delete dialog binding also looks up message_textview. Each search runs under its own
      // root, so the two layouts do not interfere.
      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout, or ClassCastException
      // is thrown.
      return new PidFragmentDialogPermissionBinding((RelativeLayout) rootView, allowButton,
          laterButton, messageTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
