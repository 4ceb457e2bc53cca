/*
 * Binds the home screen, a ScrollView whose content must include thirteen named views: six
 * RelativeLayout and ImageView pairs for the identifier and expert sections plus one LinearLayout.
 * inflate passes the inflated layout to bind, which checks each view in turn and builds an
 * instance only when all are present. The first absent view stops the search and is named in a
 * NullPointerException. The final fields keep each reference fixed to the tree bound at
 * construction.
 */
package com.valremex.plantidentifierapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valremex.plantidentifierapp22.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The scrolling root returned by getRoot(); unlike the other fields, it is never looked up by
   * id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView botanicExpertImageview;

  @NonNull
  public final RelativeLayout botanicExpertLayout;

  @NonNull
  public final RelativeLayout insectIdentifierLayout;

  @NonNull
  public final ImageView insectImageview;

  @NonNull
  public final RelativeLayout mushroomIdentifierLayout;

  @NonNull
  public final ImageView mushroomImageview;

  /**
   * Declared as a LinearLayout, not a Button, so only LinearLayout and View methods are available
   * on it without a cast.
   */
  @NonNull
  public final LinearLayout ourAppsButton;

  @NonNull
  public final RelativeLayout plantDiseaseLayout;

  /**
   * Paired with plantDiseaseLayout even though the names differ; both are checked separately in
   * bind.
   */
  @NonNull
  public final ImageView plantHealthImageview;

  @NonNull
  public final RelativeLayout plantIdentifierLayout;

  @NonNull
  public final ImageView plantImageview;

  @NonNull
  public final RelativeLayout treeIdentifierLayout;

  @NonNull
  public final ImageView treeImageview;

  /**
   * Private, so the only route to an instance is bind, which guarantees all thirteen arguments are
   * non-null.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView,
      @NonNull ImageView botanicExpertImageview, @NonNull RelativeLayout botanicExpertLayout,
      @NonNull RelativeLayout insectIdentifierLayout, @NonNull ImageView insectImageview,
      @NonNull RelativeLayout mushroomIdentifierLayout, @NonNull ImageView mushroomImageview,
      @NonNull LinearLayout ourAppsButton, @NonNull RelativeLayout plantDiseaseLayout,
      @NonNull ImageView plantHealthImageview, @NonNull RelativeLayout plantIdentifierLayout,
      @NonNull ImageView plantImageview, @NonNull RelativeLayout treeIdentifierLayout,
      @NonNull ImageView treeImageview) {
    this.rootView = rootView;
    this.botanicExpertImageview = botanicExpertImageview;
    this.botanicExpertLayout = botanicExpertLayout;
    this.insectIdentifierLayout = insectIdentifierLayout;
    this.insectImageview = insectImageview;
    this.mushroomIdentifierLayout = mushroomIdentifierLayout;
    this.mushroomImageview = mushroomImageview;
    this.ourAppsButton = ourAppsButton;
    this.plantDiseaseLayout = plantDiseaseLayout;
    this.plantHealthImageview = plantHealthImageview;
    this.plantIdentifierLayout = plantIdentifierLayout;
    this.plantImageview = plantImageview;
    this.treeIdentifierLayout = treeIdentifierLayout;
    this.treeImageview = treeImageview;
  }

  /**
   * Returns the ScrollView type so callers can use scrolling methods without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the ScrollView root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.botanic_expert_imageview;
      // Each typed assignment throws ClassCastException if the view found under the id is of a
      // different class, rather than treating it as missing.
      ImageView botanicExpertImageview = ViewBindings.findChildViewById(rootView, id);
      if (botanicExpertImageview == null) {
        break missingId;
      }

      id = R.id.botanic_expert_layout;
      RelativeLayout botanicExpertLayout = ViewBindings.findChildViewById(rootView, id);
      if (botanicExpertLayout == null) {
        break missingId;
      }

      id = R.id.insect_identifier_layout;
      RelativeLayout insectIdentifierLayout = ViewBindings.findChildViewById(rootView, id);
      if (insectIdentifierLayout == null) {
        break missingId;
      }

      id = R.id.insect_imageview;
      ImageView insectImageview = ViewBindings.findChildViewById(rootView, id);
      if (insectImageview == null) {
        break missingId;
      }

      id = R.id.mushroom_identifier_layout;
      RelativeLayout mushroomIdentifierLayout = ViewBindings.findChildViewById(rootView, id);
      if (mushroomIdentifierLayout == null) {
        break missingId;
      }

      id = R.id.mushroom_imageview;
      ImageView mushroomImageview = ViewBindings.findChildViewById(rootView, id);
      if (mushroomImageview == null) {
        break missingId;
      }

      // Looked up as a LinearLayout to match the field type; a Button under this id would fail the
      // cast here.
      id = R.id.our_apps_button;
      LinearLayout ourAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (ourAppsButton == null) {
        break missingId;
      }

      id = R.id.plant_disease_layout;
      RelativeLayout plantDiseaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (plantDiseaseLayout == null) {
        break missingId;
      }

      id = R.id.plant_health_imageview;
      ImageView plantHealthImageview = ViewBindings.findChildViewById(rootView, id);
      if (plantHealthImageview == null) {
        break missingId;
      }

      id = R.id.plant_identifier_layout;
      RelativeLayout plantIdentifierLayout = ViewBindings.findChildViewById(rootView, id);
      if (plantIdentifierLayout == null) {
        break missingId;
      }

      id = R.id.plant_imageview;
      ImageView plantImageview = ViewBindings.findChildViewById(rootView, id);
      if (plantImageview == null) {
        break missingId;
      }

      id = R.id.tree_identifier_layout;
      RelativeLayout treeIdentifierLayout = ViewBindings.findChildViewById(rootView, id);
      if (treeIdentifierLayout == null) {
        break missingId;
      }

      id = R.id.tree_imageview;
      ImageView treeImageview = ViewBindings.findChildViewById(rootView, id);
      if (treeImageview == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout root is another kind of view,
      // even when all thirteen children were found.
      return new FragmentHomeBinding((ScrollView) rootView, botanicExpertImageview,
          botanicExpertLayout, insectIdentifierLayout, insectImageview, mushroomIdentifierLayout,
          mushroomImageview, ourAppsButton, plantDiseaseLayout, plantHealthImageview,
          plantIdentifierLayout, plantImageview, treeIdentifierLayout, treeImageview);
    }
    // Turns the last id tried into its full package:type/entry name so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
