/*
 * Binds the inflated qr_fragment_result layout to typed fields, so callers reach its views without
 * their own lookups. Both inflate forms inflate the layout and hand the root to bind. bind looks
 * up every required child by id and builds the object only when all of them are found. The fields
 * are final and set once in the private constructor, so one binding always refers to the views of
 * a single inflated tree.
 */
package com.valremex.plantidentifierapp22.qrcodereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.qrcodereader.R;

/**
 * Holds the scanned text and the four action layouts of qr_fragment_result under a LinearLayout
 * root.
 */
public final class QrFragmentResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView textTextview;

  private QrFragmentResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout copyLayout, @NonNull LinearLayout historyLayout,
      @NonNull LinearLayout linkLayout, @NonNull LinearLayout shareLayout,
      @NonNull TextView textTextview) {
    this.rootView = rootView;
    this.copyLayout = copyLayout;
    this.historyLayout = historyLayout;
    this.linkLayout = linkLayout;
    this.shareLayout = shareLayout;
    this.textTextview = textTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes from the XML are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed while attaching stays false, so the root gets layout params
    // generated by that parent. The addView below then does the attaching.
    View root = inflater.inflate(R.layout.qr_fragment_result, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrFragmentResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup means that, after a break, it names the view that was not
      // found.
      id = R.id.copy_layout;
      LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.link_layout;
      LinearLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.text_textview;
      TextView textTextview = ViewBindings.findChildViewById(rootView, id);
      if (textTextview == null) {
        break missingId;
      }

      // All five children exist at this point. The cast throws ClassCastException when the given
      // root is not a LinearLayout.
      return new QrFragmentResultBinding((LinearLayout) rootView, copyLayout, historyLayout,
          linkLayout, shareLayout, textTextview);
    }
    // getResourceName gives the full package:type/entry form, for example a name ending in
    // id/link_layout, which makes the message point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
