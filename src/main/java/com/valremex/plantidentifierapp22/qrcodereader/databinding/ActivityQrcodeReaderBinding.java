/*
 * Binds activity_qrcode_reader to typed fields. inflate builds the views and bind looks up each
 * required child by id, so every public field is non-null once an instance exists. The constructor
 * is private, so instances come only from inflate or bind.
 */
package com.valremex.plantidentifierapp22.qrcodereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.qrcodereader.R;

/**
 * Holds the toolbar and tut_banner of activity_qrcode_reader under a LinearLayout root.
 */
public final class ActivityQrcodeReaderBinding implements ViewBinding {
  /**
   * The inflated root itself. getRoot returns it for setContentView or for adding to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout tutBanner;

  private ActivityQrcodeReaderBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout tutBanner) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tutBanner = tutBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's root, which
    // bind then casts. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_qrcode_reader, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeReaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tut_banner;
      LinearLayout tutBanner = ViewBindings.findChildViewById(rootView, id);
      if (tutBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityQrcodeReaderBinding((LinearLayout) rootView, toolbar, tutBanner);
    }
    // For example, a layout without tut_banner leaves id at R.id.tut_banner, and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
