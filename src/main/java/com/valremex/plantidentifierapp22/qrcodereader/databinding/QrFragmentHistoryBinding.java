/*
 * Binds the history RecyclerView of qr_fragment_history to a typed field after checking that it
 * exists. inflate builds the view tree, and bind wraps a tree that was already inflated elsewhere.
 */
package com.valremex.plantidentifierapp22.qrcodereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.qrcodereader.R;

/**
 * Holds the history list of qr_fragment_history under a LinearLayout root.
 */
public final class QrFragmentHistoryBinding implements ViewBinding {
  /**
   * getRoot returns this view typed as LinearLayout, not just as View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView historyRecyclerview;

  /**
   * Only bind calls this, after the list was found.
   */
  private QrFragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historyRecyclerview) {
    this.rootView = rootView;
    this.historyRecyclerview = historyRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qr_fragment_history, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrFragmentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.history_recyclerview;
      // The lookup goes by id among the root's descendants, so a RecyclerView nested at any depth
      // is found.
      RecyclerView historyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerview == null) {
        break missingId;
      }

      return new QrFragmentHistoryBinding((LinearLayout) rootView, historyRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing list, the message names the history_recyclerview id resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
