/*
 * Binds one subscription product row, whose root layout holds period, period description and price
 * text views. Both inflate overloads finish in bind, which looks up the three text views and only
 * builds an instance when all of them exist. The root is exposed both as getRoot() and as
 * subsDialogProductLayout.
 */
package com.valremex.plantidentifierapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.R;

public final class DesignLayoutSubscriptionProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subsDialogPeriod;

  @NonNull
  public final TextView subsDialogPeriodDescription;

  @NonNull
  public final TextView subsDialogPrice;

  /**
   * Same object as the root; bind assigns it by casting rather than by lookup.
   */
  @NonNull
  public final LinearLayout subsDialogProductLayout;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private DesignLayoutSubscriptionProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subsDialogPeriod, @NonNull TextView subsDialogPeriodDescription,
      @NonNull TextView subsDialogPrice, @NonNull LinearLayout subsDialogProductLayout) {
    this.rootView = rootView;
    this.subsDialogPeriod = subsDialogPeriod;
    this.subsDialogPeriodDescription = subsDialogPeriodDescription;
    this.subsDialogPrice = subsDialogPrice;
    this.subsDialogProductLayout = subsDialogProductLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignLayoutSubscriptionProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignLayoutSubscriptionProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the row's own layout, while a non-null parent
    // still supplies its layout parameters; attaching then happens below only when requested.
    View root = inflater.inflate(R.layout.design_layout_subscription_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignLayoutSubscriptionProductBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.subs_dialog_period;
      TextView subsDialogPeriod = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogPeriod == null) {
        break missingId;
      }

      id = R.id.subs_dialog_period_description;
      TextView subsDialogPeriodDescription = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogPeriodDescription == null) {
        break missingId;
      }

      id = R.id.subs_dialog_price;
      TextView subsDialogPrice = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogPrice == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById does not match the view it searches
      // from; a non-LinearLayout root throws ClassCastException here.
      LinearLayout subsDialogProductLayout = (LinearLayout) rootView;

      return new DesignLayoutSubscriptionProductBinding((LinearLayout) rootView, subsDialogPeriod,
          subsDialogPeriodDescription, subsDialogPrice, subsDialogProductLayout);
    }
    // Builds the message from the full resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
