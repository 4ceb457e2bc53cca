/*
 * Binds the CodeScannerView of qr_fragment_home to a field under a FrameLayout root, so callers
 * reach the scanner view without a lookup. inflate and bind are the only ways to obtain an
 * instance.
 */
package com.valremex.plantidentifierapp22.qrcodereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.valremex.plantidentifierapp22.qrcodereader.R;

/**
 * Holds the scanner view of qr_fragment_home under a FrameLayout root.
 */
public final class QrFragmentHomeBinding implements ViewBinding {
  /**
   * A FrameLayout here, so bind's cast fails if the layout's root type changes.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CodeScannerView scannerView;

  private QrFragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step the parent, when given, only shapes the root's layout params. Attaching follows
    // separately.
    View root = inflater.inflate(R.layout.qr_fragment_home, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrFragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.scanner_view;
      // The scanner view may sit at any depth below the root. It is found by id, never by type.
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // From here on scannerView is non-null for the binding's whole lifetime, because the field
      // is final.
      return new QrFragmentHomeBinding((FrameLayout) rootView, scannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
