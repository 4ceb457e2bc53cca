/*
 * Gives typed access to the views of the settings screen, whose root is a NestedScrollView.
 * inflate inflates the settings layout, optionally adds it to a parent, and passes it to bind;
 * bind looks up nine children by id, stopping at the first one not found and throwing with its
 * resource name. The instance is built only after all lookups pass, so every public field is
 * non-null and getRoot returns the view bind received.
 */
package com.valremex.plantidentifierapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView adImageview;

  @NonNull
  public final RelativeLayout launcherNotificationLayout;

  @NonNull
  public final ImageView launcherNotificationSwitchImage;

  @NonNull
  public final RelativeLayout licencesLayout;

  @NonNull
  public final RelativeLayout rateLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final RelativeLayout showAdGdprLayout;

  @NonNull
  public final ImageView subsImageview;

  @NonNull
  public final RelativeLayout subsManagementLayout;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView, @NonNull ImageView adImageview,
      @NonNull RelativeLayout launcherNotificationLayout,
      @NonNull ImageView launcherNotificationSwitchImage, @NonNull RelativeLayout licencesLayout,
      @NonNull RelativeLayout rateLayout, @NonNull RelativeLayout shareLayout,
      @NonNull RelativeLayout showAdGdprLayout, @NonNull ImageView subsImageview,
      @NonNull RelativeLayout subsManagementLayout) {
    this.rootView = rootView;
    this.adImageview = adImageview;
    this.launcherNotificationLayout = launcherNotificationLayout;
    this.launcherNotificationSwitchImage = launcherNotificationSwitchImage;
    this.licencesLayout = licencesLayout;
    this.rateLayout = rateLayout;
    this.shareLayout = shareLayout;
    this.showAdGdprLayout = showAdGdprLayout;
    this.subsImageview = subsImageview;
    this.subsManagementLayout = subsManagementLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than the parent; the
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // addView runs before bind, so a missing id throws after the view is already in the parent; a
    // non-null parent is needed whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first required view that is missing.
    int id;
    // id always holds the id of the lookup just made, which is what the error path reads after a
    // break; the order of checks decides which missing view is named, for example with both
    // rate_layout and share_layout absent the message names rate_layout.
    missingId: {
      id = R.id.ad_imageview;
      ImageView adImageview = ViewBindings.findChildViewById(rootView, id);
      if (adImageview == null) {
        break missingId;
      }

      id = R.id.launcher_notification_layout;
      RelativeLayout launcherNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (launcherNotificationLayout == null) {
        break missingId;
      }

      id = R.id.launcher_notification_switch_image;
      ImageView launcherNotificationSwitchImage = ViewBindings.findChildViewById(rootView, id);
      if (launcherNotificationSwitchImage == null) {
        break missingId;
      }

      id = R.id.licences_layout;
      RelativeLayout licencesLayout = ViewBindings.findChildViewById(rootView, id);
      if (licencesLayout == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      RelativeLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.show_ad_gdpr_layout;
      RelativeLayout showAdGdprLayout = ViewBindings.findChildViewById(rootView, id);
      if (showAdGdprLayout == null) {
        break missingId;
      }

      id = R.id.subs_imageview;
      ImageView subsImageview = ViewBindings.findChildViewById(rootView, id);
      if (subsImageview == null) {
        break missingId;
      }

      id = R.id.subs_management_layout;
      RelativeLayout subsManagementLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsManagementLayout == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only here, after all nine lookups, so a wrongly typed
      // root fails with ClassCastException instead of the missing-view error.
      return new FragmentSettingsBinding((NestedScrollView) rootView, adImageview,
          launcherNotificationLayout, launcherNotificationSwitchImage, licencesLayout, rateLayout,
          shareLayout, showAdGdprLayout, subsImageview, subsManagementLayout);
    }
    // Converts the numeric id into its resource name for the message, for example
    // "com.valremex.plantidentifierapp22:id/rate_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
