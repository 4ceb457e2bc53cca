/*
 * Binds the pid_dialog_select_photo layout: a RelativeLayout root holding a background image and
 * camera and gallery buttons. Callers get an instance through either inflate overload, which
 * creates the view tree and passes it to bind. They can also call bind directly on a view already
 * inflated from the same layout. bind resolves the three children in a fixed order and fails fast
 * on the first one absent.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

public final class PidDialogSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImageview;

  @NonNull
  public final Button cameraButton;

  @NonNull
  public final Button galleryButton;

  private PidDialogSelectPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImageview, @NonNull Button cameraButton,
      @NonNull Button galleryButton) {
    this.rootView = rootView;
    this.backgroundImageview = backgroundImageview;
    this.cameraButton = cameraButton;
    this.galleryButton = galleryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PidDialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: with no parent, the root gets no layout parameters from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidDialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pid_dialog_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PidDialogSelectPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is background, camera, gallery. id is overwritten before each lookup, so after
    // a break it identifies exactly the view that returned null, and the message below names it.
    missingId: {
      id = R.id.background_imageview;
      ImageView backgroundImageview = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageview == null) {
        break missingId;
      }

      id = R.id.camera_button;
      Button cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      Button galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      return new PidDialogSelectPhotoBinding((RelativeLayout) rootView, backgroundImageview,
          cameraButton, galleryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
