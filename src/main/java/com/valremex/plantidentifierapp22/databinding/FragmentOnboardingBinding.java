/*
 * Holds typed references to the views of the onboarding layout, so callers reach them without
 * their own lookups. A binding comes either from inflate, which inflates the layout resource and
 * hands the result to bind, or from calling bind directly on a view already inflated from that
 * layout. bind resolves every required child id in a fixed order and throws as soon as one is
 * absent, so a returned binding never holds a null view. The root view doubles as the page
 * container field, so both point at one RelativeLayout.
 */
package com.valremex.plantidentifierapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.R;
import com.razzaghimahdi78.dotsloading.linear.LoadingFady;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aglaomorphaTips;

  @NonNull
  public final LinearLayout bostonFernTips;

  @NonNull
  public final LinearLayout fiddleLeafFigTips;

  @NonNull
  public final LinearLayout psathyrellaTips;

  @NonNull
  public final LinearLayout smaragdinaTips;

  @NonNull
  public final AppCompatButton tutorialButton;

  @NonNull
  public final FrameLayout tutorialButtonContainer;

  @NonNull
  public final LinearLayout tutorialButtonLayout;

  @NonNull
  public final DotsIndicator tutorialDotsIndicator;

  @NonNull
  public final LoadingFady tutorialLoading;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout tutorialPageContainer;

  @NonNull
  public final TextView tutorialText1;

  @NonNull
  public final LinearLayout wateringReminderTips;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aglaomorphaTips, @NonNull LinearLayout bostonFernTips,
      @NonNull LinearLayout fiddleLeafFigTips, @NonNull LinearLayout psathyrellaTips,
      @NonNull LinearLayout smaragdinaTips, @NonNull AppCompatButton tutorialButton,
      @NonNull FrameLayout tutorialButtonContainer, @NonNull LinearLayout tutorialButtonLayout,
      @NonNull DotsIndicator tutorialDotsIndicator, @NonNull LoadingFady tutorialLoading,
      @NonNull RelativeLayout tutorialPageContainer, @NonNull TextView tutorialText1,
      @NonNull LinearLayout wateringReminderTips) {
    this.rootView = rootView;
    this.aglaomorphaTips = aglaomorphaTips;
    this.bostonFernTips = bostonFernTips;
    this.fiddleLeafFigTips = fiddleLeafFigTips;
    this.psathyrellaTips = psathyrellaTips;
    this.smaragdinaTips = smaragdinaTips;
    this.tutorialButton = tutorialButton;
    this.tutorialButtonContainer = tutorialButtonContainer;
    this.tutorialButtonLayout = tutorialButtonLayout;
    this.tutorialDotsIndicator = tutorialDotsIndicator;
    this.tutorialLoading = tutorialLoading;
    this.tutorialPageContainer = tutorialPageContainer;
    this.tutorialText1 = tutorialText1;
    this.wateringReminderTips = wateringReminderTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for it; attachToRoot
    // stays false because with true the inflater would return the parent, not the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    // When attachToParent is true the parent must be non-null, since it is used directly for
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first required view that is missing.
    int id;
    // Each lookup first stores its id in id, so when a lookup returns null and the block is left,
    // id names exactly that view; lookups run in the listed order, so with several views absent
    // only the first, such as aglaomorpha_tips before tutorial_button, is reported.
    missingId: {
      id = R.id.aglaomorpha_tips;
      LinearLayout aglaomorphaTips = ViewBindings.findChildViewById(rootView, id);
      if (aglaomorphaTips == null) {
        break missingId;
      }

      id = R.id.boston_fern_tips;
      LinearLayout bostonFernTips = ViewBindings.findChildViewById(rootView, id);
      if (bostonFernTips == null) {
        break missingId;
      }

      id = R.id.fiddle_leaf_fig_tips;
      LinearLayout fiddleLeafFigTips = ViewBindings.findChildViewById(rootView, id);
      if (fiddleLeafFigTips == null) {
        break missingId;
      }

      id = R.id.psathyrella_tips;
      LinearLayout psathyrellaTips = ViewBindings.findChildViewById(rootView, id);
      if (psathyrellaTips == null) {
        break missingId;
      }

      id = R.id.smaragdina_tips;
      LinearLayout smaragdinaTips = ViewBindings.findChildViewById(rootView, id);
      if (smaragdinaTips == null) {
        break missingId;
      }

      id = R.id.tutorial_button;
      AppCompatButton tutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialButton == null) {
        break missingId;
      }

      id = R.id.tutorial_button_container;
      FrameLayout tutorialButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialButtonContainer == null) {
        break missingId;
      }

      id = R.id.tutorial_button_layout;
      LinearLayout tutorialButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialButtonLayout == null) {
        break missingId;
      }

      id = R.id.tutorial_dots_indicator;
      DotsIndicator tutorialDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDotsIndicator == null) {
        break missingId;
      }

      id = R.id.tutorial_loading;
      LoadingFady tutorialLoading = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLoading == null) {
        break missingId;
      }

      // The page container is the root itself, so it needs no lookup and no missing-id check; the
      // cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout tutorialPageContainer = (RelativeLayout) rootView;

      id = R.id.tutorial_text_1;
      TextView tutorialText1 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText1 == null) {
        break missingId;
      }

      id = R.id.watering_reminder_tips;
      LinearLayout wateringReminderTips = ViewBindings.findChildViewById(rootView, id);
      if (wateringReminderTips == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same root is cast again for the private root
      // field.
      return new FragmentOnboardingBinding((RelativeLayout) rootView, aglaomorphaTips,
          bostonFernTips, fiddleLeafFigTips, psathyrellaTips, smaragdinaTips, tutorialButton,
          tutorialButtonContainer, tutorialButtonLayout, tutorialDotsIndicator, tutorialLoading,
          tutorialPageContainer, tutorialText1, wateringReminderTips);
    }
    // The message uses the full resource name, for example
    // "com.valremex.plantidentifierapp22:id/tutorial_button".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than left as a null field, so a
    // layout that drops or renames any of these ids fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
