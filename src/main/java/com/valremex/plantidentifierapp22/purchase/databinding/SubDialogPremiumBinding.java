/*
 * Binds the sub_dialog_premium layout: a LinearLayout root containing close controls, a comment
 * field, several feature rows, a link text and action texts. inflate creates the views and calls
 * bind, which resolves every child by id in a fixed order and takes the root itself as
 * subsDialogRoot. bind then either returns a binding holding all of them or throws a
 * NullPointerException naming the first child not found. Fields are public and final, so callers
 * read views directly and cannot swap them after construction.
 */
package com.valremex.plantidentifierapp22.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valremex.plantidentifierapp22.purchase.R;

public final class SubDialogPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final TextInputEditText commentEdittext;

  /**
   * Declared as a LinearLayout, matching the view found under description_textview; the assignment
   * in bind relies on that type.
   */
  @NonNull
  public final LinearLayout descriptionTextview;

  @NonNull
  public final TextView googleSubscriptionLinkTextview;

  @NonNull
  public final LinearLayout insectIdentifierLayout;

  @NonNull
  public final LinearLayout mushroomIdentifierLayout;

  @NonNull
  public final LinearLayout plantIdentifierLayout;

  @NonNull
  public final TextView radioTextview;

  @NonNull
  public final TextView sendTextview;

  @NonNull
  public final ImageView subsDialogClose;

  @NonNull
  public final LinearLayout subsDialogRoot;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final LinearLayout wateringReminderLayout;

  private SubDialogPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull FrameLayout closeLayout,
      @NonNull TextInputEditText commentEdittext, @NonNull LinearLayout descriptionTextview,
      @NonNull TextView googleSubscriptionLinkTextview,
      @NonNull LinearLayout insectIdentifierLayout,
      @NonNull LinearLayout mushroomIdentifierLayout,
      @NonNull LinearLayout plantIdentifierLayout, @NonNull TextView radioTextview,
      @NonNull TextView sendTextview, @NonNull ImageView subsDialogClose,
      @NonNull LinearLayout subsDialogRoot, @NonNull TextView titleTextview,
      @NonNull LinearLayout wateringReminderLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.closeLayout = closeLayout;
    this.commentEdittext = commentEdittext;
    this.descriptionTextview = descriptionTextview;
    this.googleSubscriptionLinkTextview = googleSubscriptionLinkTextview;
    this.insectIdentifierLayout = insectIdentifierLayout;
    this.mushroomIdentifierLayout = mushroomIdentifierLayout;
    this.plantIdentifierLayout = plantIdentifierLayout;
    this.radioTextview = radioTextview;
    this.sendTextview = sendTextview;
    this.subsDialogClose = subsDialogClose;
    this.subsDialogRoot = subsDialogRoot;
    this.titleTextview = titleTextview;
    this.wateringReminderLayout = wateringReminderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubDialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubDialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent, if given, only determines the
    // root's layout parameters, and attaching is done by addView afterwards.
    View root = inflater.inflate(R.layout.sub_dialog_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubDialogPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run inside this labeled block, and each stores its id before searching, so
    // a break leaves id pointing at the one that failed and the code after the block reports it.
    // For example, a layout lacking send_textview passes the first nine checks and fails on the
    // tenth, and the message then names send_textview.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.close_layout;
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.comment_edittext;
      TextInputEditText commentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (commentEdittext == null) {
        break missingId;
      }

      id = R.id.description_textview;
      LinearLayout descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = R.id.google_subscription_link_textview;
      TextView googleSubscriptionLinkTextview = ViewBindings.findChildViewById(rootView, id);
      if (googleSubscriptionLinkTextview == null) {
        break missingId;
      }

      id = R.id.insect_identifier_layout;
      LinearLayout insectIdentifierLayout = ViewBindings.findChildViewById(rootView, id);
      if (insectIdentifierLayout == null) {
        break missingId;
      }

      id = R.id.mushroom_identifier_layout;
      LinearLayout mushroomIdentifierLayout = ViewBindings.findChildViewById(rootView, id);
      if (mushroomIdentifierLayout == null) {
        break missingId;
      }

      id = R.id.plant_identifier_layout;
      LinearLayout plantIdentifierLayout = ViewBindings.findChildViewById(rootView, id);
      if (plantIdentifierLayout == null) {
        break missingId;
      }

      id = R.id.radio_textview;
      TextView radioTextview = ViewBindings.findChildViewById(rootView, id);
      if (radioTextview == null) {
        break missingId;
      }

      id = R.id.send_textview;
      TextView sendTextview = ViewBindings.findChildViewById(rootView, id);
      if (sendTextview == null) {
        break missingId;
      }

      id = R.id.subs_dialog_close;
      ImageView subsDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogClose == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because the child lookup examines
      // views beneath the root and would not return the root itself. No null check is needed for
      // it.
      LinearLayout subsDialogRoot = (LinearLayout) rootView;

      // Lookups resume after the root assignment; title_textview and watering_reminder_layout are
      // still required and checked the same way.
      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.watering_reminder_layout;
      LinearLayout wateringReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (wateringReminderLayout == null) {
        break missingId;
      }

      return new SubDialogPremiumBinding((LinearLayout) rootView, buttonLayout, closeLayout,
          commentEdittext, descriptionTextview, googleSubscriptionLinkTextview,
          insectIdentifierLayout, mushroomIdentifierLayout, plantIdentifierLayout, radioTextview,
          sendTextview, subsDialogClose, subsDialogRoot, titleTextview, wateringReminderLayout);
    }
    // getResourceName converts the stored int id to its resource name for the message. The
    // resulting exception is a NullPointerException, so callers that catch failures must expect
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
