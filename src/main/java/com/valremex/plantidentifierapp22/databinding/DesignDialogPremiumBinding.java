/*
 * Wraps the design_dialog_premium layout, whose LinearLayout root supplies sixteen required views:
 * six TextViews, three ImageViews, five LinearLayouts including the root, one EditText and one
 * AppCompatButton. inflate builds the tree and passes the root to bind. bind looks up fifteen
 * children by ID in a fixed order, and the sixteenth, premiumDialogBackground, is the root itself.
 * Any missing child ends the lookups with a NullPointerException naming its ID, so a returned
 * binding has every field set. The fields are final and only expose the views; nothing here sets
 * text or listeners.
 */
package com.valremex.plantidentifierapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.R;

public final class DesignDialogPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ImageView ivDiamond;

  /**
   * This is the same object as rootView; bind assigns the root here without a lookup.
   */
  @NonNull
  public final LinearLayout premiumDialogBackground;

  @NonNull
  public final ImageView premiumDialogClose;

  @NonNull
  public final EditText premiumDialogComment;

  @NonNull
  public final TextView premiumDialogDescription;

  @NonNull
  public final LinearLayout premiumDialogFeatures;

  @NonNull
  public final TextView premiumDialogGoogle;

  @NonNull
  public final LinearLayout premiumDialogMenuWrapper;

  @NonNull
  public final AppCompatButton premiumDialogSend;

  @NonNull
  public final TextView premiumDialogSubtitle;

  @NonNull
  public final LinearLayout premiumDialogSubtitleWrapper;

  @NonNull
  public final TextView premiumDialogTitle;

  @NonNull
  public final TextView premiumDialogTryPremium;

  @NonNull
  public final ImageView subsDialogImage;

  @NonNull
  public final TextView titleTextview;

  /**
   * The constructor is private, so the sixteen views arrive only through bind, already checked for
   * null. Argument order must match the field list, since many arguments share a type and a swap
   * would still compile.
   */
  private DesignDialogPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout descriptionLayout, @NonNull ImageView ivDiamond,
      @NonNull LinearLayout premiumDialogBackground, @NonNull ImageView premiumDialogClose,
      @NonNull EditText premiumDialogComment, @NonNull TextView premiumDialogDescription,
      @NonNull LinearLayout premiumDialogFeatures, @NonNull TextView premiumDialogGoogle,
      @NonNull LinearLayout premiumDialogMenuWrapper, @NonNull AppCompatButton premiumDialogSend,
      @NonNull TextView premiumDialogSubtitle,
      @NonNull LinearLayout premiumDialogSubtitleWrapper, @NonNull TextView premiumDialogTitle,
      @NonNull TextView premiumDialogTryPremium, @NonNull ImageView subsDialogImage,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.descriptionLayout = descriptionLayout;
    this.ivDiamond = ivDiamond;
    this.premiumDialogBackground = premiumDialogBackground;
    this.premiumDialogClose = premiumDialogClose;
    this.premiumDialogComment = premiumDialogComment;
    this.premiumDialogDescription = premiumDialogDescription;
    this.premiumDialogFeatures = premiumDialogFeatures;
    this.premiumDialogGoogle = premiumDialogGoogle;
    this.premiumDialogMenuWrapper = premiumDialogMenuWrapper;
    this.premiumDialogSend = premiumDialogSend;
    this.premiumDialogSubtitle = premiumDialogSubtitle;
    this.premiumDialogSubtitleWrapper = premiumDialogSubtitleWrapper;
    this.premiumDialogTitle = premiumDialogTitle;
    this.premiumDialogTryPremium = premiumDialogTryPremium;
    this.subsDialogImage = subsDialogImage;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignDialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignDialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters. Attaching is left to addView below, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.design_dialog_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignDialogPremiumBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its ID in id and breaks out to the error below.
    int id;
    missingId: {
      // Order decides the error: the first null wins. If description_layout is present and
      // ivDiamond is absent, the message names ivDiamond and the remaining thirteen lookups never
      // run.
      id = R.id.description_layout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      // This view is taken from the root rather than looked up, so no ID check applies to it. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout premiumDialogBackground = (LinearLayout) rootView;

      id = R.id.premium_dialog_close;
      ImageView premiumDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogClose == null) {
        break missingId;
      }

      id = R.id.premium_dialog_comment;
      // EditText is a TextView subclass, so this inferred cast is stricter than the TextView
      // lookups; a plain TextView under this ID throws ClassCastException.
      EditText premiumDialogComment = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogComment == null) {
        break missingId;
      }

      id = R.id.premium_dialog_description;
      TextView premiumDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogDescription == null) {
        break missingId;
      }

      id = R.id.premium_dialog_features;
      LinearLayout premiumDialogFeatures = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogFeatures == null) {
        break missingId;
      }

      id = R.id.premium_dialog_google;
      TextView premiumDialogGoogle = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogGoogle == null) {
        break missingId;
      }

      id = R.id.premium_dialog_menu_wrapper;
      LinearLayout premiumDialogMenuWrapper = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogMenuWrapper == null) {
        break missingId;
      }

      id = R.id.premium_dialog_send;
      // The view under this ID must be an AppCompatButton or a subclass; any other class fails the
      // inferred cast with ClassCastException.
      AppCompatButton premiumDialogSend = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogSend == null) {
        break missingId;
      }

      id = R.id.premium_dialog_subtitle;
      TextView premiumDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_dialog_subtitle_wrapper;
      // The wrapper and the subtitle text are looked up separately and both are required, so
      // deleting either from the layout makes every bind throw.
      LinearLayout premiumDialogSubtitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogSubtitleWrapper == null) {
        break missingId;
      }

      id = R.id.premium_dialog_title;
      TextView premiumDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogTitle == null) {
        break missingId;
      }

      id = R.id.premium_dialog_try_premium;
      TextView premiumDialogTryPremium = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogTryPremium == null) {
        break missingId;
      }

      id = R.id.subs_dialog_image;
      // subsDialogImage and ivDiamond are both ImageViews found by distinct IDs, so swapping their
      // IDs in the layout would still pass every check here.
      ImageView subsDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogImage == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Arguments are passed positionally in the constructor's order. The root goes in twice, as
      // rootView and as premiumDialogBackground.
      return new DesignDialogPremiumBinding((LinearLayout) rootView, descriptionLayout, ivDiamond,
          premiumDialogBackground, premiumDialogClose, premiumDialogComment,
          premiumDialogDescription, premiumDialogFeatures, premiumDialogGoogle,
          premiumDialogMenuWrapper, premiumDialogSend, premiumDialogSubtitle,
          premiumDialogSubtitleWrapper, premiumDialogTitle, premiumDialogTryPremium,
          subsDialogImage, titleTextview);
    }
    // Gives the full resource name, e.g. com.valremex.plantidentifierapp22:id/premium_dialog_send,
    // for the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not a resource error, so callers must
    // catch that type. Later lookups were skipped, so other views may be missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
