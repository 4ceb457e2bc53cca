/*
 * Binds the pid_fragment_plant_identifier layout, a LinearLayout root holding one required Button.
 * inflate creates the tree and calls bind, which looks up that button and throws naming its id
 * when it is absent.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

public final class PidFragmentPlantIdentifierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button selectSourceButton;

  /**
   * Reachable only from bind, after the button lookup has succeeded.
   */
  private PidFragmentPlantIdentifierBinding(@NonNull LinearLayout rootView,
      @NonNull Button selectSourceButton) {
    this.rootView = rootView;
    this.selectSourceButton = selectSourceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PidFragmentPlantIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidFragmentPlantIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. addView below does it, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pid_fragment_plant_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PidFragmentPlantIdentifierBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, a break here always means select_source_button was missing.
    missingId: {
      id = R.id.select_source_button;
      Button selectSourceButton = ViewBindings.findChildViewById(rootView, id);
      if (selectSourceButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PidFragmentPlantIdentifierBinding((LinearLayout) rootView, selectSourceButton);
    }
    // Converts the missing id to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
