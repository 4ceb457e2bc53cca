/*
 * Wraps the pid_fragment_history layout so callers reach its root and three child views through
 * typed fields instead of repeated id lookups. The inflate methods build the view tree and hand it
 * to bind, and bind can also be called on a tree that already exists. bind resolves each required
 * id before calling the private constructor, so every field holds a view once an instance exists.
 * An absent id ends in a NullPointerException that names it.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

/**
 * Holds only final view references set once, so an instance stays tied to the single tree it was
 * bound from.
 */
public final class PidFragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout historyEmptyLayout;

  @NonNull
  public final RecyclerView historyRecyclerview;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Private, so instances come only from bind, which has already rejected any null view.
   */
  private PidFragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout historyEmptyLayout, @NonNull RecyclerView historyRecyclerview,
      @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.historyEmptyLayout = historyEmptyLayout;
    this.historyRecyclerview = historyRecyclerview;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PidFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // stays false here and is done separately below.
    View root = inflater.inflate(R.layout.pid_fragment_history, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PidFragmentHistoryBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a failed lookup it still holds the first
    // missing view for the message below.
    int id;
    // Any null lookup breaks out of this block. The return inside is reached only when all three
    // views were found.
    missingId: {
      id = R.id.history_empty_layout;
      LinearLayout historyEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyEmptyLayout == null) {
        break missingId;
      }

      id = R.id.history_recyclerview;
      RecyclerView historyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerview == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new PidFragmentHistoryBinding((LinearLayout) rootView, historyEmptyLayout,
          historyRecyclerview, loadingLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
