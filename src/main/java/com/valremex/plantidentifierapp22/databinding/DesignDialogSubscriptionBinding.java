/*
 * Wraps the subscription dialog layout so callers get typed references to its views instead of
 * looking each one up by id. Both inflate overloads end in bind, and bind also works on a view
 * tree the caller already holds. bind resolves every view once, in a fixed order, and passes them
 * all to the private constructor, so an instance exists only when every required view was found.
 * The root itself is exposed twice, as getRoot() and as subsDialogBackground. All fields are
 * final, so an instance stays tied to the one view tree it was bound to.
 */
package com.valremex.plantidentifierapp22.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valremex.plantidentifierapp22.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class DesignDialogSubscriptionBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot() returns; bind stores this same object in
   * subsDialogBackground as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView subsDialogAutoRenewable;

  /**
   * Not found by id: bind casts the root itself into this field, so it and getRoot() are one and
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout subsDialogBackground;

  @NonNull
  public final ImageView subsDialogClose;

  @NonNull
  public final ViewPager2 subsDialogCommentPager;

  @NonNull
  public final Button subsDialogContinue;

  @NonNull
  public final ImageView subsDialogDiamondImage;

  @NonNull
  public final LinearLayout subsDialogFeatures;

  @NonNull
  public final ImageView subsDialogImage;

  /**
   * Declared with the indicator library's type, so bind fails with ClassCastException if the view
   * under this id is some other class.
   */
  @NonNull
  public final DotsIndicator subsDialogPagerDots;

  @NonNull
  public final RecyclerView subsDialogProducts;

  @NonNull
  public final TextView subsDialogRestore;

  @NonNull
  public final TextView subsDialogSubTitle;

  @NonNull
  public final LinearLayout subsDialogSubtitleWrapper;

  @NonNull
  public final TextView subsDialogTitle;

  @NonNull
  public final TextureView subsDialogVideoView;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, which has
   * already checked that every argument is non-null.
   */
  private DesignDialogSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView subsDialogAutoRenewable,
      @NonNull RelativeLayout subsDialogBackground, @NonNull ImageView subsDialogClose,
      @NonNull ViewPager2 subsDialogCommentPager, @NonNull Button subsDialogContinue,
      @NonNull ImageView subsDialogDiamondImage, @NonNull LinearLayout subsDialogFeatures,
      @NonNull ImageView subsDialogImage, @NonNull DotsIndicator subsDialogPagerDots,
      @NonNull RecyclerView subsDialogProducts, @NonNull TextView subsDialogRestore,
      @NonNull TextView subsDialogSubTitle, @NonNull LinearLayout subsDialogSubtitleWrapper,
      @NonNull TextView subsDialogTitle, @NonNull TextureView subsDialogVideoView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.subsDialogAutoRenewable = subsDialogAutoRenewable;
    this.subsDialogBackground = subsDialogBackground;
    this.subsDialogClose = subsDialogClose;
    this.subsDialogCommentPager = subsDialogCommentPager;
    this.subsDialogContinue = subsDialogContinue;
    this.subsDialogDiamondImage = subsDialogDiamondImage;
    this.subsDialogFeatures = subsDialogFeatures;
    this.subsDialogImage = subsDialogImage;
    this.subsDialogPagerDots = subsDialogPagerDots;
    this.subsDialogProducts = subsDialogProducts;
    this.subsDialogRestore = subsDialogRestore;
    this.subsDialogSubTitle = subsDialogSubTitle;
    this.subsDialogSubtitleWrapper = subsDialogSubtitleWrapper;
    this.subsDialogTitle = subsDialogTitle;
    this.subsDialogVideoView = subsDialogVideoView;
  }

  /**
   * Required by ViewBinding; the narrower RelativeLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached to nothing; the caller must place getRoot() itself.
   */
  @NonNull
  public static DesignDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a null parent with attachToParent true
   * throws NullPointerException at addView.
   */
  @NonNull
  public static DesignDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching: otherwise LayoutInflater returns the
    // parent rather than the inflated root, and bind needs the layout's own root. The parent is
    // still passed so the root gets layout parameters that suit it.
    View root = inflater.inflate(R.layout.design_dialog_subscription, parent, false);
    // Attaching by hand after inflation honours attachToParent while root keeps pointing at the
    // inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed. For example, if subs_dialog_close is absent, id is left at
   * R.id.subs_dialog_close, the views after it are never checked, and the exception names that
   * resource.
   */
  @NonNull
  public static DesignDialogSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linearLayout;
      // findChildViewById searches the root's descendants, not the root itself; assigning its
      // result to a typed local throws ClassCastException if the view has another class.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.subs_dialog_auto_renewable;
      TextView subsDialogAutoRenewable = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogAutoRenewable == null) {
        break missingId;
      }

      // No lookup here, because a child search would never match the root; the cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout subsDialogBackground = (RelativeLayout) rootView;

      id = R.id.subs_dialog_close;
      ImageView subsDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogClose == null) {
        break missingId;
      }

      id = R.id.subs_dialog_comment_pager;
      ViewPager2 subsDialogCommentPager = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogCommentPager == null) {
        break missingId;
      }

      id = R.id.subs_dialog_continue;
      Button subsDialogContinue = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogContinue == null) {
        break missingId;
      }

      id = R.id.subs_dialog_diamond_image;
      ImageView subsDialogDiamondImage = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogDiamondImage == null) {
        break missingId;
      }

      id = R.id.subs_dialog_features;
      LinearLayout subsDialogFeatures = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogFeatures == null) {
        break missingId;
      }

      id = R.id.subs_dialog_image;
      ImageView subsDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogImage == null) {
        break missingId;
      }

      id = R.id.subs_dialog_pager_dots;
      DotsIndicator subsDialogPagerDots = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogPagerDots == null) {
        break missingId;
      }

      id = R.id.subs_dialog_products;
      RecyclerView subsDialogProducts = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogProducts == null) {
        break missingId;
      }

      id = R.id.subs_dialog_restore;
      TextView subsDialogRestore = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogRestore == null) {
        break missingId;
      }

      id = R.id.subs_dialog_sub_title;
      TextView subsDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.subs_dialog_subtitle_wrapper;
      LinearLayout subsDialogSubtitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogSubtitleWrapper == null) {
        break missingId;
      }

      id = R.id.subs_dialog_title;
      TextView subsDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogTitle == null) {
        break missingId;
      }

      id = R.id.subs_dialog_video_view;
      TextureView subsDialogVideoView = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogVideoView == null) {
        break missingId;
      }

      // Reached only after all fifteen child lookups returned non-null; the root is cast again for
      // the rootView parameter.
      return new DesignDialogSubscriptionBinding((RelativeLayout) rootView, linearLayout,
          subsDialogAutoRenewable, subsDialogBackground, subsDialogClose, subsDialogCommentPager,
          subsDialogContinue, subsDialogDiamondImage, subsDialogFeatures, subsDialogImage,
          subsDialogPagerDots, subsDialogProducts, subsDialogRestore, subsDialogSubTitle,
          subsDialogSubtitleWrapper, subsDialogTitle, subsDialogVideoView);
    }
    // getResourceName gives the full package:type/entry form of the id that failed, which is
    // clearer in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
