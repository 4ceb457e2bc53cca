/*
 * Binds the sub_dialog_purchase layout, a FrameLayout root with a close image and two text views
 * for continue and price. inflate builds the view tree and defers to bind, which finds the three
 * children by id and returns a binding only if all are present. Callers then reach the views
 * through the public final fields and the root through getRoot.
 */
package com.valremex.plantidentifierapp22.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.purchase.R;

public final class SubDialogPurchaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView purchaseDialogClose;

  @NonNull
  public final TextView purchaseDialogContinue;

  @NonNull
  public final TextView purchaseDialogPrice;

  private SubDialogPurchaseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView purchaseDialogClose, @NonNull TextView purchaseDialogContinue,
      @NonNull TextView purchaseDialogPrice) {
    this.rootView = rootView;
    this.purchaseDialogClose = purchaseDialogClose;
    this.purchaseDialogContinue = purchaseDialogContinue;
    this.purchaseDialogPrice = purchaseDialogPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container layout
    // parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_dialog_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubDialogPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Checks run close, continue, price, and id is updated before each search. When a break leaves
    // the block, the message names the first view that came back null; for instance,
    // purchase_dialog_price if only that one is absent.
    missingId: {
      id = R.id.purchase_dialog_close;
      ImageView purchaseDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDialogClose == null) {
        break missingId;
      }

      id = R.id.purchase_dialog_continue;
      TextView purchaseDialogContinue = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDialogContinue == null) {
        break missingId;
      }

      id = R.id.purchase_dialog_price;
      TextView purchaseDialogPrice = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDialogPrice == null) {
        break missingId;
      }

      return new SubDialogPurchaseBinding((FrameLayout) rootView, purchaseDialogClose,
          purchaseDialogContinue, purchaseDialogPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
