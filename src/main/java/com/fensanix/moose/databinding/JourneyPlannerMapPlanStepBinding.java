/*
 * Binds the journey_planner_map_plan_step layout to eight typed fields under a RelativeLayout
 * root: a Button, four TextViews, two layouts and a spacer View. Either inflate overload inflates
 * the layout and hands the root to bind. bind looks up each child by id in field order, throws on
 * the first one absent, and otherwise builds the binding through the private constructor. Fields
 * are final and set once, so the binding stays tied to the one tree it was made from.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class JourneyPlannerMapPlanStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button journeyPlannerDepartures;

  @NonNull
  public final TextView journeyPlannerInstructionLineTitle;

  @NonNull
  public final TextView journeyPlannerInstructions;

  @NonNull
  public final TextView journeyPlannerInstructions2;

  @NonNull
  public final TextView journeyPlannerMapDistanceOrTime;

  @NonNull
  public final LinearLayout planInstructionContent;

  @NonNull
  public final RelativeLayout planStepContent;

  @NonNull
  public final View spacer;

  /**
   * Only bind calls this, after its null checks; four TextView parameters sit side by side, so
   * swapping two of them in the call would still compile and wire the wrong text views.
   */
  private JourneyPlannerMapPlanStepBinding(@NonNull RelativeLayout rootView,
      @NonNull Button journeyPlannerDepartures,
      @NonNull TextView journeyPlannerInstructionLineTitle,
      @NonNull TextView journeyPlannerInstructions,
      @NonNull TextView journeyPlannerInstructions2,
      @NonNull TextView journeyPlannerMapDistanceOrTime,
      @NonNull LinearLayout planInstructionContent, @NonNull RelativeLayout planStepContent,
      @NonNull View spacer) {
    this.rootView = rootView;
    this.journeyPlannerDepartures = journeyPlannerDepartures;
    this.journeyPlannerInstructionLineTitle = journeyPlannerInstructionLineTitle;
    this.journeyPlannerInstructions = journeyPlannerInstructions;
    this.journeyPlannerInstructions2 = journeyPlannerInstructions2;
    this.journeyPlannerMapDistanceOrTime = journeyPlannerMapDistanceOrTime;
    this.planInstructionContent = planInstructionContent;
    this.planStepContent = planStepContent;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyPlannerMapPlanStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyPlannerMapPlanStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent; parent still
    // guides layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.journey_planner_map_plan_step, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then throws, the new root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyPlannerMapPlanStepBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Order decides the error: with journey_planner_instructions and spacer both absent, the
      // exception names only journey_planner_instructions.
      id = R.id.journey_planner_departures;
      Button journeyPlannerDepartures = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerDepartures == null) {
        break missingId;
      }

      id = R.id.journey_planner_instruction_line_title;
      TextView journeyPlannerInstructionLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerInstructionLineTitle == null) {
        break missingId;
      }

      id = R.id.journey_planner_instructions;
      TextView journeyPlannerInstructions = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerInstructions == null) {
        break missingId;
      }

      id = R.id.journey_planner_instructions2;
      TextView journeyPlannerInstructions2 = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerInstructions2 == null) {
        break missingId;
      }

      id = R.id.journey_planner_map_distance_or_time;
      TextView journeyPlannerMapDistanceOrTime = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerMapDistanceOrTime == null) {
        break missingId;
      }

      id = R.id.plan_instruction_content;
      LinearLayout planInstructionContent = ViewBindings.findChildViewById(rootView, id);
      if (planInstructionContent == null) {
        break missingId;
      }

      id = R.id.plan_step_content;
      // This RelativeLayout is found among the root's descendants, so it is a separate view from
      // the RelativeLayout root returned by getRoot.
      RelativeLayout planStepContent = ViewBindings.findChildViewById(rootView, id);
      if (planStepContent == null) {
        break missingId;
      }

      id = R.id.spacer;
      // Declared as plain View, so any view class with the spacer id passes this lookup.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all eight lookups succeed.
      return new JourneyPlannerMapPlanStepBinding((RelativeLayout) rootView,
          journeyPlannerDepartures, journeyPlannerInstructionLineTitle, journeyPlannerInstructions,
          journeyPlannerInstructions2, journeyPlannerMapDistanceOrTime, planInstructionContent,
          planStepContent, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
