/*
 * View binding for the dialog_base_common layout, whose root must be a LinearLayout. inflate()
 * creates the view tree and hands it to bind(). bind() looks up each required child by ID and
 * wraps them all in one holder with public final fields. A layout that lacks any of these IDs
 * makes bind() throw instead of returning a partly filled binding.
 */
package com.valremex.plantidentifierapp22.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.base.R;

/**
 * Holds the views of dialog_base_common, used by BaseCommonDialog.
 */
public final class DialogBaseCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgRoundBottomView;

  @NonNull
  public final View bgRoundCenterView;

  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final ImageView topImageview;

  private DialogBaseCommonBinding(@NonNull LinearLayout rootView, @NonNull View bgRoundBottomView,
      @NonNull View bgRoundCenterView, @NonNull ImageView closeImageview,
      @NonNull TextView leftButton, @NonNull TextView messageTextview,
      @NonNull TextView rightButton, @NonNull TextView titleTextview,
      @NonNull ImageView topImageview) {
    this.rootView = rootView;
    this.bgRoundBottomView = bgRoundBottomView;
    this.bgRoundCenterView = bgRoundCenterView;
    this.closeImageview = closeImageview;
    this.leftButton = leftButton;
    this.messageTextview = messageTextview;
    this.rightButton = rightButton;
    this.titleTextview = titleTextview;
    this.topImageview = topImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogBaseCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller places the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the inflater returns the root itself. When
    // attachToParent is true it is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_base_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseCommonBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its ID in id and breaks out to the error below.
    int id;
    // Only the full success path returns from inside this block. Code after it runs only when a
    // lookup found nothing.
    missingId: {
      id = R.id.bg_round_bottom_view;
      // Lookups run in field order, so when several views are missing, the error names the first
      // one in this order.
      View bgRoundBottomView = ViewBindings.findChildViewById(rootView, id);
      if (bgRoundBottomView == null) {
        break missingId;
      }

      id = R.id.bg_round_center_view;
      View bgRoundCenterView = ViewBindings.findChildViewById(rootView, id);
      if (bgRoundCenterView == null) {
        break missingId;
      }

      id = R.id.close_imageview;
      ImageView closeImageview = ViewBindings.findChildViewById(rootView, id);
      if (closeImageview == null) {
        break missingId;
      }

      id = R.id.left_button;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.top_imageview;
      ImageView topImageview = ViewBindings.findChildViewById(rootView, id);
      if (topImageview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogBaseCommonBinding((LinearLayout) rootView, bgRoundBottomView,
          bgRoundCenterView, closeImageview, leftButton, messageTextview, rightButton,
          titleTextview, topImageview);
    }
    // Gives the full resource name, such as <package>:id/left_button, so the error message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
