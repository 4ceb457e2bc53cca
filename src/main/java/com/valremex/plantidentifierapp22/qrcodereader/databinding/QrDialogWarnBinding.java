/*
 * Binds the single continue button of qr_dialog_warn to a field after checking that it exists.
 * Callers get the root view and the button without lookups. inflate and bind are the only ways to
 * get an instance.
 */
package com.valremex.plantidentifierapp22.qrcodereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.qrcodereader.R;

/**
 * Holds the continue button of qr_dialog_warn under a LinearLayout root.
 */
public final class QrDialogWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null on every instance, since bind throws before construction if the button is missing.
   */
  @NonNull
  public final Button continueButton;

  private QrDialogWarnBinding(@NonNull LinearLayout rootView, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrDialogWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrDialogWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The root is added to the parent afterwards only when asked, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.qr_dialog_warn, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrDialogWarnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one required view, the block has a single way out: either the binding is returned, or
    // id still names continue_button.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new QrDialogWarnBinding((LinearLayout) rootView, continueButton);
    }
    // Throws NullPointerException rather than returning null, so callers never get a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
