/*
 * Gives typed access to the twenty views of the pid_fragment_add_reminder layout under its
 * RelativeLayout root. These are two text inputs, a plant image and its container, a time label, a
 * set button, and a layout plus a label for each of the seven weekdays. inflate creates the view
 * tree and hands it to bind, which resolves every view under the root one id after another and
 * passes them all to the private constructor. No instance is built unless all twenty are found, so
 * every public field is non-null once an instance exists.
 */
package com.valremex.plantidentifierapp22.image_identifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valremex.plantidentifierapp22.image_identifier.R;

public final class PidFragmentAddReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText alarmNameEdittext;

  /**
   * Each weekday contributes a LinearLayout and a TextView, so the weekday fields come in fourteen
   * pairs.
   */
  @NonNull
  public final LinearLayout fridayLayout;

  @NonNull
  public final TextView fridayTextview;

  @NonNull
  public final LinearLayout mondayLayout;

  @NonNull
  public final TextView mondayTextview;

  @NonNull
  public final ImageView plantImageview;

  @NonNull
  public final LinearLayout plantImageviewLayout;

  @NonNull
  public final TextInputEditText plantNameEdittext;

  @NonNull
  public final LinearLayout saturdayLayout;

  @NonNull
  public final TextView saturdayTextview;

  @NonNull
  public final Button setButton;

  @NonNull
  public final LinearLayout sundayLayout;

  @NonNull
  public final TextView sundayTextview;

  @NonNull
  public final LinearLayout thursdayLayout;

  @NonNull
  public final TextView thursdayTextview;

  @NonNull
  public final TextView timeTextview;

  @NonNull
  public final LinearLayout tuesdayLayout;

  @NonNull
  public final TextView tuesdayTextview;

  @NonNull
  public final LinearLayout wednesdayLayout;

  @NonNull
  public final TextView wednesdayTextview;

  /**
   * Parameters follow the alphabetical order of the field names, and the call at the end of bind
   * must pass them in the same order. Many parameters share the LinearLayout or TextView type, so
   * a swapped pair still compiles but assigns the wrong views.
   */
  private PidFragmentAddReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText alarmNameEdittext, @NonNull LinearLayout fridayLayout,
      @NonNull TextView fridayTextview, @NonNull LinearLayout mondayLayout,
      @NonNull TextView mondayTextview, @NonNull ImageView plantImageview,
      @NonNull LinearLayout plantImageviewLayout, @NonNull TextInputEditText plantNameEdittext,
      @NonNull LinearLayout saturdayLayout, @NonNull TextView saturdayTextview,
      @NonNull Button setButton, @NonNull LinearLayout sundayLayout,
      @NonNull TextView sundayTextview, @NonNull LinearLayout thursdayLayout,
      @NonNull TextView thursdayTextview, @NonNull TextView timeTextview,
      @NonNull LinearLayout tuesdayLayout, @NonNull TextView tuesdayTextview,
      @NonNull LinearLayout wednesdayLayout, @NonNull TextView wednesdayTextview) {
    this.rootView = rootView;
    this.alarmNameEdittext = alarmNameEdittext;
    this.fridayLayout = fridayLayout;
    this.fridayTextview = fridayTextview;
    this.mondayLayout = mondayLayout;
    this.mondayTextview = mondayTextview;
    this.plantImageview = plantImageview;
    this.plantImageviewLayout = plantImageviewLayout;
    this.plantNameEdittext = plantNameEdittext;
    this.saturdayLayout = saturdayLayout;
    this.saturdayTextview = saturdayTextview;
    this.setButton = setButton;
    this.sundayLayout = sundayLayout;
    this.sundayTextview = sundayTextview;
    this.thursdayLayout = thursdayLayout;
    this.thursdayTextview = thursdayTextview;
    this.timeTextview = timeTextview;
    this.tuesdayLayout = tuesdayLayout;
    this.tuesdayTextview = tuesdayTextview;
    this.wednesdayLayout = wednesdayLayout;
    this.wednesdayTextview = wednesdayTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PidFragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PidFragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The root is added to it afterwards,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.pid_fragment_add_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PidFragmentAddReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first miss, with id still holding the id just
    // tried. For example, if both friday_textview and monday_layout are absent, the block is left
    // at the third lookup and the error names friday_textview.
    missingId: {
      id = R.id.alarm_name_edittext;
      // Assigning the result to TextInputEditText casts the found view. A view of another type
      // under this id throws ClassCastException instead of the missing-view error.
      TextInputEditText alarmNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (alarmNameEdittext == null) {
        break missingId;
      }

      id = R.id.friday_layout;
      LinearLayout fridayLayout = ViewBindings.findChildViewById(rootView, id);
      if (fridayLayout == null) {
        break missingId;
      }

      id = R.id.friday_textview;
      TextView fridayTextview = ViewBindings.findChildViewById(rootView, id);
      if (fridayTextview == null) {
        break missingId;
      }

      id = R.id.monday_layout;
      LinearLayout mondayLayout = ViewBindings.findChildViewById(rootView, id);
      if (mondayLayout == null) {
        break missingId;
      }

      id = R.id.monday_textview;
      TextView mondayTextview = ViewBindings.findChildViewById(rootView, id);
      if (mondayTextview == null) {
        break missingId;
      }

      id = R.id.plant_imageview;
      ImageView plantImageview = ViewBindings.findChildViewById(rootView, id);
      if (plantImageview == null) {
        break missingId;
      }

      id = R.id.plant_imageview_layout;
      LinearLayout plantImageviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (plantImageviewLayout == null) {
        break missingId;
      }

      id = R.id.plant_name_edittext;
      TextInputEditText plantNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (plantNameEdittext == null) {
        break missingId;
      }

      id = R.id.saturday_layout;
      LinearLayout saturdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (saturdayLayout == null) {
        break missingId;
      }

      id = R.id.saturday_textview;
      TextView saturdayTextview = ViewBindings.findChildViewById(rootView, id);
      if (saturdayTextview == null) {
        break missingId;
      }

      id = R.id.set_button;
      // The result is cast to Button, so the view under set_button must be a Button or one of its
      // subclasses.
      Button setButton = ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.sunday_layout;
      LinearLayout sundayLayout = ViewBindings.findChildViewById(rootView, id);
      if (sundayLayout == null) {
        break missingId;
      }

      id = R.id.sunday_textview;
      TextView sundayTextview = ViewBindings.findChildViewById(rootView, id);
      if (sundayTextview == null) {
        break missingId;
      }

      id = R.id.thursday_layout;
      LinearLayout thursdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (thursdayLayout == null) {
        break missingId;
      }

      id = R.id.thursday_textview;
      TextView thursdayTextview = ViewBindings.findChildViewById(rootView, id);
      if (thursdayTextview == null) {
        break missingId;
      }

      id = R.id.time_textview;
      TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeTextview == null) {
        break missingId;
      }

      id = R.id.tuesday_layout;
      LinearLayout tuesdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayLayout == null) {
        break missingId;
      }

      id = R.id.tuesday_textview;
      TextView tuesdayTextview = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayTextview == null) {
        break missingId;
      }

      id = R.id.wednesday_layout;
      LinearLayout wednesdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayLayout == null) {
        break missingId;
      }

      id = R.id.wednesday_textview;
      TextView wednesdayTextview = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayTextview == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root cast requires the layout's top
      // view to be a RelativeLayout.
      return new PidFragmentAddReminderBinding((RelativeLayout) rootView, alarmNameEdittext,
          fridayLayout, fridayTextview, mondayLayout, mondayTextview, plantImageview,
          plantImageviewLayout, plantNameEdittext, saturdayLayout, saturdayTextview, setButton,
          sundayLayout, sundayTextview, thursdayLayout, thursdayTextview, timeTextview,
          tuesdayLayout, tuesdayTextview, wednesdayLayout, wednesdayTextview);
    }
    // getResourceName yields a name of the form package:id/entry for the id the block left behind,
    // and that name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
