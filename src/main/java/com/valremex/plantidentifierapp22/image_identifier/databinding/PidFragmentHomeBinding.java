/*
 * Binds the pid_fragment_home layout, whose root is a NestedScrollView, and exposes fifteen child
 * views as typed final fields. The fields fall into three parallel sets named history, identifier
 * and watering reminder. Each set has a RelativeLayout, a LinearLayout, two ImageViews and a
 * TextView. inflate creates the tree and passes it to bind. bind looks up each id in a fixed order
 * and builds the instance only when all of them resolve. Otherwise it throws a
 * NullPointerException naming the first id it could not find. Callers reach the views through
 * these fields and the tree through getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

/**
 * Keeps no mutable state. All sixteen references are final and fixed when bind constructs the
 * object.
 */
public final class PidFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The history fields are filled from ids with the history_ prefix. Like every field here, each
   * is guaranteed non-null because bind refuses to construct otherwise.
   */
  @NonNull
  public final ImageView historyImage;

  @NonNull
  public final LinearLayout historyImageLayout;

  @NonNull
  public final RelativeLayout historyLayout;

  @NonNull
  public final ImageView historyRightImageview;

  @NonNull
  public final TextView historyTextview;

  /**
   * The identifier fields repeat the history set's view types, looked up from ids with the
   * identifier_ prefix.
   */
  @NonNull
  public final LinearLayout identifierImageLayout;

  @NonNull
  public final ImageView identifierImageview;

  @NonNull
  public final RelativeLayout identifierLayout;

  @NonNull
  public final ImageView identifierRightImageview;

  @NonNull
  public final TextView identifierTextview;

  /**
   * The watering reminder fields are the third set of the same shape, resolved last in bind.
   */
  @NonNull
  public final ImageView wateringReminderImage;

  @NonNull
  public final LinearLayout wateringReminderImageLayout;

  @NonNull
  public final RelativeLayout wateringReminderLayout;

  @NonNull
  public final ImageView wateringReminderRightImageview;

  @NonNull
  public final TextView wateringReminderTextview;

  /**
   * Argument order must match the order bind passes the found views, because several neighbouring
   * parameters share a type. Swapping two ImageView arguments would still compile but wire the
   * wrong views.
   */
  private PidFragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView historyImage, @NonNull LinearLayout historyImageLayout,
      @NonNull RelativeLayout historyLayout, @NonNull ImageView historyRightImageview,
      @NonNull TextView historyTextview, @NonNull LinearLayout identifierImageLayout,
      @NonNull ImageView identifierImageview, @NonNull RelativeLayout identifierLayout,
      @NonNull ImageView identifierRightImageview, @NonNull TextView identifierTextview,
      @NonNull ImageView wateringReminderImage,
      @NonNull LinearLayout wateringReminderImageLayout,
      @NonNull RelativeLayout wateringReminderLayout,
      @NonNull ImageView wateringReminderRightImageview,
      @NonNull TextView wateringReminderTextview) {
    this.rootView = rootView;
    this.historyImage = historyImage;
    this.historyImageLayout = historyImageLayout;
    this.historyLayout = historyLayout;
    this.historyRightImageview = historyRightImageview;
    this.historyTextview = historyTextview;
    this.identifierImageLayout = identifierImageLayout;
    this.identifierImageview = identifierImageview;
    this.identifierLayout = identifierLayout;
    this.identifierRightImageview = identifierRightImageview;
    this.identifierTextview = identifierTextview;
    this.wateringReminderImage = wateringReminderImage;
    this.wateringReminderImageLayout = wateringReminderImageLayout;
    this.wateringReminderLayout = wateringReminderLayout;
    this.wateringReminderRightImageview = wateringReminderRightImageview;
    this.wateringReminderTextview = wateringReminderTextview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that bind cast and stored, so callers get the scrolling
    // container rather than a child.
    return rootView;
  }

  @NonNull
  public static PidFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params, for callers that attach the view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. Attaching happens only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.pid_fragment_home, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers wanting attachment
    // must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PidFragmentHomeBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so at a break it still holds the id that just failed.
    int id;
    // The lookups run in field-declaration order and stop at the first null. For example, if
    // history_image is found but history_image_layout is not, id is still
    // R.id.history_image_layout at the break, the message names it, and the remaining ids are
    // never looked up.
    missingId: {
      id = R.id.history_image;
      ImageView historyImage = ViewBindings.findChildViewById(rootView, id);
      if (historyImage == null) {
        break missingId;
      }

      id = R.id.history_image_layout;
      LinearLayout historyImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyImageLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      RelativeLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_right_imageview;
      ImageView historyRightImageview = ViewBindings.findChildViewById(rootView, id);
      if (historyRightImageview == null) {
        break missingId;
      }

      id = R.id.history_textview;
      TextView historyTextview = ViewBindings.findChildViewById(rootView, id);
      if (historyTextview == null) {
        break missingId;
      }

      id = R.id.identifier_image_layout;
      LinearLayout identifierImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (identifierImageLayout == null) {
        break missingId;
      }

      id = R.id.identifier_imageview;
      ImageView identifierImageview = ViewBindings.findChildViewById(rootView, id);
      if (identifierImageview == null) {
        break missingId;
      }

      id = R.id.identifier_layout;
      RelativeLayout identifierLayout = ViewBindings.findChildViewById(rootView, id);
      if (identifierLayout == null) {
        break missingId;
      }

      id = R.id.identifier_right_imageview;
      ImageView identifierRightImageview = ViewBindings.findChildViewById(rootView, id);
      if (identifierRightImageview == null) {
        break missingId;
      }

      id = R.id.identifier_textview;
      TextView identifierTextview = ViewBindings.findChildViewById(rootView, id);
      if (identifierTextview == null) {
        break missingId;
      }

      id = R.id.watering_reminder_image;
      ImageView wateringReminderImage = ViewBindings.findChildViewById(rootView, id);
      if (wateringReminderImage == null) {
        break missingId;
      }

      id = R.id.watering_reminder_image_layout;
      LinearLayout wateringReminderImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (wateringReminderImageLayout == null) {
        break missingId;
      }

      id = R.id.watering_reminder_layout;
      RelativeLayout wateringReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (wateringReminderLayout == null) {
        break missingId;
      }

      id = R.id.watering_reminder_right_imageview;
      ImageView wateringReminderRightImageview = ViewBindings.findChildViewById(rootView, id);
      if (wateringReminderRightImageview == null) {
        break missingId;
      }

      id = R.id.watering_reminder_textview;
      TextView wateringReminderTextview = ViewBindings.findChildViewById(rootView, id);
      if (wateringReminderTextview == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. The cast requires the layout root to be a
      // NestedScrollView, otherwise a ClassCastException is thrown here rather than the
      // missing-view error.
      return new PidFragmentHomeBinding((NestedScrollView) rootView, historyImage,
          historyImageLayout, historyLayout, historyRightImageview, historyTextview,
          identifierImageLayout, identifierImageview, identifierLayout, identifierRightImageview,
          identifierTextview, wateringReminderImage, wateringReminderImageLayout,
          wateringReminderLayout, wateringReminderRightImageview, wateringReminderTextview);
    }
    // Only the first missing id is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
