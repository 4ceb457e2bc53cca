/*
 * Binds the pid_fragment_not_found layout, whose root is a NestedScrollView, to three typed
 * fields: an image, its enclosing layout and a try-again control. inflate builds the tree and
 * passes it to bind. bind checks the three ids in order and constructs the object only when all
 * exist, else it throws naming the missing id.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

public final class PidFragmentNotFoundBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView plantImageview;

  @NonNull
  public final LinearLayout plantLayout;

  /**
   * Declared as a TextView, so callers get TextView methods on it. The layout's view with this id
   * must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView tryAgainButton;

  /**
   * Private, so every instance passes bind's null checks first.
   */
  private PidFragmentNotFoundBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView plantImageview, @NonNull LinearLayout plantLayout,
      @NonNull TextView tryAgainButton) {
    this.rootView = rootView;
    this.plantImageview = plantImageview;
    this.plantLayout = plantLayout;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PidFragmentNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidFragmentNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pid_fragment_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PidFragmentNotFoundBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out, leaving id set to that view's id. For
    // example, a layout lacking try_again_button reaches the throw with id equal to
    // R.id.try_again_button.
    missingId: {
      id = R.id.plant_imageview;
      ImageView plantImageview = ViewBindings.findChildViewById(rootView, id);
      if (plantImageview == null) {
        break missingId;
      }

      id = R.id.plant_layout;
      LinearLayout plantLayout = ViewBindings.findChildViewById(rootView, id);
      if (plantLayout == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      TextView tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed.
      return new PidFragmentNotFoundBinding((NestedScrollView) rootView, plantImageview,
          plantLayout, tryAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
