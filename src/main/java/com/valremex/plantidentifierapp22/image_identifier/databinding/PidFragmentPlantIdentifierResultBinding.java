/*
 * Binds the views of the pid_fragment_plant_identifier_result layout to typed fields, so callers
 * can reach them without their own lookups. Either inflate overload turns the layout resource into
 * a view tree and hands its root to bind. bind looks up twenty-three required child views by ID in
 * a fixed order and passes them, with the root, to the private constructor. If any lookup fails,
 * bind throws instead of returning a partial object, so every public field of a returned instance
 * refers to a view found in that tree.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.image_identifier.R;

public final class PidFragmentPlantIdentifierResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final TextView homeButton;

  @NonNull
  public final LinearLayout layoutAlsoKnownAs;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView moreInfoButton;

  @NonNull
  public final LinearLayout nameLayout;

  /**
   * plant2Name through plant5Score are four name/score pairs of TextViews; each has its own ID in
   * bind, so a layout missing any one of the eight makes bind throw.
   */
  @NonNull
  public final TextView plant2Name;

  @NonNull
  public final TextView plant2Score;

  @NonNull
  public final TextView plant3Name;

  @NonNull
  public final TextView plant3Score;

  @NonNull
  public final TextView plant4Name;

  @NonNull
  public final TextView plant4Score;

  @NonNull
  public final TextView plant5Name;

  @NonNull
  public final TextView plant5Score;

  @NonNull
  public final ImageView plantImageview;

  @NonNull
  public final LinearLayout plantLayout;

  @NonNull
  public final TextView plantName;

  @NonNull
  public final TextView plantNameEnglish;

  @NonNull
  public final TextView plantScore;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * Only bind calls this constructor, after all lookups have succeeded; it just stores the
   * references and does no checks of its own.
   */
  private PidFragmentPlantIdentifierResultBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout fourthLayout,
      @NonNull TextView homeButton, @NonNull LinearLayout layoutAlsoKnownAs,
      @NonNull LinearLayout loadingLayout, @NonNull TextView moreInfoButton,
      @NonNull LinearLayout nameLayout, @NonNull TextView plant2Name,
      @NonNull TextView plant2Score, @NonNull TextView plant3Name, @NonNull TextView plant3Score,
      @NonNull TextView plant4Name, @NonNull TextView plant4Score, @NonNull TextView plant5Name,
      @NonNull TextView plant5Score, @NonNull ImageView plantImageview,
      @NonNull LinearLayout plantLayout, @NonNull TextView plantName,
      @NonNull TextView plantNameEnglish, @NonNull TextView plantScore,
      @NonNull LinearLayout scoreLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.fourthLayout = fourthLayout;
    this.homeButton = homeButton;
    this.layoutAlsoKnownAs = layoutAlsoKnownAs;
    this.loadingLayout = loadingLayout;
    this.moreInfoButton = moreInfoButton;
    this.nameLayout = nameLayout;
    this.plant2Name = plant2Name;
    this.plant2Score = plant2Score;
    this.plant3Name = plant3Name;
    this.plant3Score = plant3Score;
    this.plant4Name = plant4Name;
    this.plant4Score = plant4Score;
    this.plant5Name = plant5Name;
    this.plant5Score = plant5Score;
    this.plantImageview = plantImageview;
    this.plantLayout = plantLayout;
    this.plantName = plantName;
    this.plantNameEnglish = plantNameEnglish;
    this.plantScore = plantScore;
    this.scoreLayout = scoreLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }

  /**
   * Returns the same object on every call: the view that bind received as its root.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and stays
   * detached until a caller adds it somewhere.
   */
  @NonNull
  public static PidFragmentPlantIdentifierResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidFragmentPlantIdentifierResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; parent is still passed so that the root's layout parameters are built for that
    // container type.
    View root = inflater.inflate(R.layout.pid_fragment_plant_identifier_result, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; with
    // a null parent this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen only after the optional attach, so if bind throws, the root stays in parent.
    return bind(root);
  }

  /**
   * Checks each required ID in turn and stops at the first one that is missing, so only that one
   * is named in the exception even if several are absent. For example, a tree lacking both
   * plant_score and thirdLayout reports plant_score, because it is checked first.
   */
  @NonNull
  public static PidFragmentPlantIdentifierResultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and landing on
    // the throw below with id still set to the failing ID.
    missingId: {
      // id is reassigned before each lookup so that, at any break, it names the view that was just
      // searched for.
      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.fourthLayout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.home_button;
      TextView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.layout_also_known_as;
      LinearLayout layoutAlsoKnownAs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlsoKnownAs == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.more_info_button;
      TextView moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.plant_2_name;
      TextView plant2Name = ViewBindings.findChildViewById(rootView, id);
      if (plant2Name == null) {
        break missingId;
      }

      id = R.id.plant_2_score;
      TextView plant2Score = ViewBindings.findChildViewById(rootView, id);
      if (plant2Score == null) {
        break missingId;
      }

      id = R.id.plant_3_name;
      TextView plant3Name = ViewBindings.findChildViewById(rootView, id);
      if (plant3Name == null) {
        break missingId;
      }

      id = R.id.plant_3_score;
      TextView plant3Score = ViewBindings.findChildViewById(rootView, id);
      if (plant3Score == null) {
        break missingId;
      }

      id = R.id.plant_4_name;
      TextView plant4Name = ViewBindings.findChildViewById(rootView, id);
      if (plant4Name == null) {
        break missingId;
      }

      id = R.id.plant_4_score;
      TextView plant4Score = ViewBindings.findChildViewById(rootView, id);
      if (plant4Score == null) {
        break missingId;
      }

      id = R.id.plant_5_name;
      TextView plant5Name = ViewBindings.findChildViewById(rootView, id);
      if (plant5Name == null) {
        break missingId;
      }

      id = R.id.plant_5_score;
      TextView plant5Score = ViewBindings.findChildViewById(rootView, id);
      if (plant5Score == null) {
        break missingId;
      }

      id = R.id.plant_imageview;
      ImageView plantImageview = ViewBindings.findChildViewById(rootView, id);
      if (plantImageview == null) {
        break missingId;
      }

      id = R.id.plant_layout;
      LinearLayout plantLayout = ViewBindings.findChildViewById(rootView, id);
      if (plantLayout == null) {
        break missingId;
      }

      id = R.id.plant_name;
      TextView plantName = ViewBindings.findChildViewById(rootView, id);
      if (plantName == null) {
        break missingId;
      }

      id = R.id.plant_name_english;
      TextView plantNameEnglish = ViewBindings.findChildViewById(rootView, id);
      if (plantNameEnglish == null) {
        break missingId;
      }

      id = R.id.plant_score;
      TextView plantScore = ViewBindings.findChildViewById(rootView, id);
      if (plantScore == null) {
        break missingId;
      }

      id = R.id.score_layout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view.
      return new PidFragmentPlantIdentifierResultBinding((NestedScrollView) rootView, firstLayout,
          fourthLayout, homeButton, layoutAlsoKnownAs, loadingLayout, moreInfoButton, nameLayout,
          plant2Name, plant2Score, plant3Name, plant3Score, plant4Name, plant4Score, plant5Name,
          plant5Score, plantImageview, plantLayout, plantName, plantNameEnglish, plantScore,
          scoreLayout, secondLayout, thirdLayout);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as an exception rather than a null return, which keeps bind's
    // @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
