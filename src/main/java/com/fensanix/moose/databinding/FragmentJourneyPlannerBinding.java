/*
 * Holds typed references to the twenty-five views of the fragment_journey_planner layout: the from
 * and to fields with their buttons and labels, the switch image, the GPS prompt, the date
 * settings, the find-journey button, the map, a progress bar and the included Play-services error
 * layout. Either inflate overload ends in bind, which resolves each view in the order its id names
 * sort alphabetically. The private constructor runs only once every lookup has succeeded. If any
 * lookup fails, bind throws NullPointerException naming the id that failed, so a binding that is
 * returned never holds a null field.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeNoPlayServicesErrorBinding;
import com.fensanix.framework.view.BlockDescendantsFrameLayout;
import com.fensanix.mapping.view.MapHolderView;
import com.fensanix.moose.R;

public final class FragmentJourneyPlannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView dateSettings;

  @NonNull
  public final LinearLayout dateSettingsContainer;

  @NonNull
  public final RelativeLayout destinationsContainer;

  /**
   * Typed as plain View, so any widget carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button findJourney;

  @NonNull
  public final Button fromButton;

  @NonNull
  public final EditText fromEditText;

  /**
   * The frame wrapping fromEditText, kept separately so callers can act on the frame apart from
   * the text field inside it.
   */
  @NonNull
  public final BlockDescendantsFrameLayout fromEditTextFrame;

  @NonNull
  public final RelativeLayout gpsContainer;

  @NonNull
  public final Button gpsEnableButton;

  @NonNull
  public final TextView gpsLabel;

  @NonNull
  public final LinearLayout journeyPlannerFromContainer;

  @NonNull
  public final TextView journeyPlannerFromLabel;

  @NonNull
  public final ImageView journeyPlannerSwitch;

  @NonNull
  public final TextView journeyPlannerToLabel;

  @NonNull
  public final MapHolderView map;

  @NonNull
  public final ImageView noGpsImage;

  /**
   * This is the nested binding of the included error layout, not the container view itself, so the
   * included layout's children are reached through it.
   */
  @NonNull
  public final IncludeNoPlayServicesErrorBinding playServicesError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button toButton;

  @NonNull
  public final EditText toEditText;

  @NonNull
  public final BlockDescendantsFrameLayout toEditTextFrame;

  @NonNull
  public final RelativeLayout topContainer;

  /**
   * The parameters are positional, and several share a type (four Buttons, four TextViews, two
   * EditTexts, two ImageViews). Swapping two of the same type still compiles but binds the wrong
   * view, so this list must match the order of the arguments in bind.
   */
  private FragmentJourneyPlannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull LinearLayout buttonLayout,
      @NonNull TextView dateSettings, @NonNull LinearLayout dateSettingsContainer,
      @NonNull RelativeLayout destinationsContainer, @NonNull View divider,
      @NonNull Button findJourney, @NonNull Button fromButton, @NonNull EditText fromEditText,
      @NonNull BlockDescendantsFrameLayout fromEditTextFrame,
      @NonNull RelativeLayout gpsContainer, @NonNull Button gpsEnableButton,
      @NonNull TextView gpsLabel, @NonNull LinearLayout journeyPlannerFromContainer,
      @NonNull TextView journeyPlannerFromLabel, @NonNull ImageView journeyPlannerSwitch,
      @NonNull TextView journeyPlannerToLabel, @NonNull MapHolderView map,
      @NonNull ImageView noGpsImage, @NonNull IncludeNoPlayServicesErrorBinding playServicesError,
      @NonNull ProgressBar progressBar, @NonNull Button toButton, @NonNull EditText toEditText,
      @NonNull BlockDescendantsFrameLayout toEditTextFrame,
      @NonNull RelativeLayout topContainer) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonLayout = buttonLayout;
    this.dateSettings = dateSettings;
    this.dateSettingsContainer = dateSettingsContainer;
    this.destinationsContainer = destinationsContainer;
    this.divider = divider;
    this.findJourney = findJourney;
    this.fromButton = fromButton;
    this.fromEditText = fromEditText;
    this.fromEditTextFrame = fromEditTextFrame;
    this.gpsContainer = gpsContainer;
    this.gpsEnableButton = gpsEnableButton;
    this.gpsLabel = gpsLabel;
    this.journeyPlannerFromContainer = journeyPlannerFromContainer;
    this.journeyPlannerFromLabel = journeyPlannerFromLabel;
    this.journeyPlannerSwitch = journeyPlannerSwitch;
    this.journeyPlannerToLabel = journeyPlannerToLabel;
    this.map = map;
    this.noGpsImage = noGpsImage;
    this.playServicesError = playServicesError;
    this.progressBar = progressBar;
    this.toButton = toButton;
    this.toEditText = toEditText;
    this.toEditTextFrame = toEditTextFrame;
    this.topContainer = topContainer;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the top of the whole layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not applied; callers that need
   * them should use the three-argument overload.
   */
  @NonNull
  public static FragmentJourneyPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses the parent to build layout
    // params, and the explicit addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_journey_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so the missing-view check is the
    // same on both paths.
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyPlannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Every failed lookup leaves this block through break with id holding the resource that was
    // not found. The lookups run in alphabetical order of id name, so if both gps_label and
    // to_button are missing, the message names gps_label.
    missingId: {
      id = R.id.button_container;
      // findChildViewById walks the root's children depth first and does not match the root
      // itself. If an id occurs more than once, the first match in child order is bound.
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.date_settings;
      TextView dateSettings = ViewBindings.findChildViewById(rootView, id);
      if (dateSettings == null) {
        break missingId;
      }

      id = R.id.date_settings_container;
      LinearLayout dateSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateSettingsContainer == null) {
        break missingId;
      }

      id = R.id.destinations_container;
      RelativeLayout destinationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (destinationsContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because the target type is View, this lookup fails only when the id is absent; for the
      // typed lookups a view of the wrong type throws ClassCastException at the assignment.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.find_journey;
      Button findJourney = ViewBindings.findChildViewById(rootView, id);
      if (findJourney == null) {
        break missingId;
      }

      id = R.id.from_button;
      Button fromButton = ViewBindings.findChildViewById(rootView, id);
      if (fromButton == null) {
        break missingId;
      }

      id = R.id.from_edit_text;
      EditText fromEditText = ViewBindings.findChildViewById(rootView, id);
      if (fromEditText == null) {
        break missingId;
      }

      id = R.id.from_edit_text_frame;
      // The frame and the EditText inside it are looked up separately, so each needs its own id in
      // the layout.
      BlockDescendantsFrameLayout fromEditTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (fromEditTextFrame == null) {
        break missingId;
      }

      id = R.id.gps_container;
      RelativeLayout gpsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gpsContainer == null) {
        break missingId;
      }

      id = R.id.gps_enable_button;
      Button gpsEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (gpsEnableButton == null) {
        break missingId;
      }

      id = R.id.gps_label;
      TextView gpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (gpsLabel == null) {
        break missingId;
      }

      id = R.id.journey_planner_from_container;
      LinearLayout journeyPlannerFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerFromContainer == null) {
        break missingId;
      }

      id = R.id.journey_planner_from_label;
      TextView journeyPlannerFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerFromLabel == null) {
        break missingId;
      }

      id = R.id.journey_planner_switch;
      ImageView journeyPlannerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerSwitch == null) {
        break missingId;
      }

      id = R.id.journey_planner_to_label;
      TextView journeyPlannerToLabel = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerToLabel == null) {
        break missingId;
      }

      id = R.id.map;
      MapHolderView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.no_gps_image;
      ImageView noGpsImage = ViewBindings.findChildViewById(rootView, id);
      if (noGpsImage == null) {
        break missingId;
      }

      id = R.id.playServicesError;
      // The included layout is found by its container's id first, and its own binding is built
      // from that container on the next line.
      View playServicesError = ViewBindings.findChildViewById(rootView, id);
      if (playServicesError == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested binding is created even if a later
      // view, such as progress_bar, turns out to be missing.
      IncludeNoPlayServicesErrorBinding binding_playServicesError = IncludeNoPlayServicesErrorBinding.bind(playServicesError);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.to_button;
      Button toButton = ViewBindings.findChildViewById(rootView, id);
      if (toButton == null) {
        break missingId;
      }

      id = R.id.to_edit_text;
      EditText toEditText = ViewBindings.findChildViewById(rootView, id);
      if (toEditText == null) {
        break missingId;
      }

      id = R.id.to_edit_text_frame;
      BlockDescendantsFrameLayout toEditTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (toEditTextFrame == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById cannot return the root;
      // a root of another type throws ClassCastException here.
      return new FragmentJourneyPlannerBinding((ConstraintLayout) rootView, buttonContainer,
          buttonLayout, dateSettings, dateSettingsContainer, destinationsContainer, divider,
          findJourney, fromButton, fromEditText, fromEditTextFrame, gpsContainer, gpsEnableButton,
          gpsLabel, journeyPlannerFromContainer, journeyPlannerFromLabel, journeyPlannerSwitch,
          journeyPlannerToLabel, map, noGpsImage, binding_playServicesError, progressBar, toButton,
          toEditText, toEditTextFrame, topContainer);
    }
    // Reached only through a break, so id is always the lookup that returned null and the message
    // names that resource in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
