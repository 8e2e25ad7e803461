/*
 * Binds the list_journey_planner_plan_step layout, a ConstraintLayout root with fifteen required
 * descendants, to typed fields for text, images, spacing and nested containers. Callers create the
 * tree through inflate or pass an existing one to bind. bind resolves every id in declaration
 * order and builds the instance only when all fifteen are present, otherwise it throws naming the
 * first id it could not find. Every field is final and non-null after construction, so code using
 * the binding can read any field without null checks.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ListJourneyPlannerPlanStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView departuresButton;

  @NonNull
  public final TextView distance;

  /**
   * Held as a plain View, so anything beyond View methods needs a cast; stepAnchor is typed the
   * same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Space extraSpace;

  @NonNull
  public final TextView instruction;

  /**
   * Typed as FlexboxLayout from the com.google.android.flexbox library, so that library must be on
   * the classpath for this class to load.
   */
  @NonNull
  public final FlexboxLayout instructionContainer;

  @NonNull
  public final ImageView pipeBottom;

  @NonNull
  public final ImageView pipeTop;

  @NonNull
  public final TextView scheduleAffects;

  /**
   * A ConstraintLayout nested under the root and distinct from rootView; the schedule views are
   * found by searching the whole tree, so their lookup does not depend on them sitting inside this
   * container.
   */
  @NonNull
  public final ConstraintLayout scheduleContainer;

  @NonNull
  public final AppCompatImageView scheduleIcon;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final View stepAnchor;

  @NonNull
  public final ImageView stepIndicator;

  @NonNull
  public final TextView time;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all
   * fifteen lookups succeed.
   */
  private ListJourneyPlannerPlanStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView departuresButton, @NonNull TextView distance, @NonNull View divider,
      @NonNull Space extraSpace, @NonNull TextView instruction,
      @NonNull FlexboxLayout instructionContainer, @NonNull ImageView pipeBottom,
      @NonNull ImageView pipeTop, @NonNull TextView scheduleAffects,
      @NonNull ConstraintLayout scheduleContainer, @NonNull AppCompatImageView scheduleIcon,
      @NonNull TextView scheduleTitle, @NonNull View stepAnchor, @NonNull ImageView stepIndicator,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.departuresButton = departuresButton;
    this.distance = distance;
    this.divider = divider;
    this.extraSpace = extraSpace;
    this.instruction = instruction;
    this.instructionContainer = instructionContainer;
    this.pipeBottom = pipeBottom;
    this.pipeTop = pipeTop;
    this.scheduleAffects = scheduleAffects;
    this.scheduleContainer = scheduleContainer;
    this.scheduleIcon = scheduleIcon;
    this.scheduleTitle = scheduleTitle;
    this.stepAnchor = stepAnchor;
    this.stepIndicator = stepIndicator;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyPlannerPlanStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyPlannerPlanStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from the container without being
    // added twice; attaching happens only through addView.
    View root = inflater.inflate(R.layout.list_journey_planner_plan_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyPlannerPlanStepBinding bind(@NonNull View rootView) {
    int id;
    // Only the first absent id is reported; if pipe_top and time are both absent, the message
    // names pipe_top because its check runs earlier.
    missingId: {
      id = R.id.departures_button;
      // findChildViewById returns null when rootView is not a ViewGroup and otherwise searches
      // each child's subtree, so a view is found at any depth below the root but never the root
      // itself.
      TextView departuresButton = ViewBindings.findChildViewById(rootView, id);
      if (departuresButton == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.extra_space;
      Space extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.instruction_container;
      FlexboxLayout instructionContainer = ViewBindings.findChildViewById(rootView, id);
      if (instructionContainer == null) {
        break missingId;
      }

      id = R.id.pipe_bottom;
      ImageView pipeBottom = ViewBindings.findChildViewById(rootView, id);
      if (pipeBottom == null) {
        break missingId;
      }

      id = R.id.pipe_top;
      ImageView pipeTop = ViewBindings.findChildViewById(rootView, id);
      if (pipeTop == null) {
        break missingId;
      }

      id = R.id.schedule_affects;
      TextView scheduleAffects = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAffects == null) {
        break missingId;
      }

      id = R.id.schedule_container;
      ConstraintLayout scheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContainer == null) {
        break missingId;
      }

      id = R.id.schedule_icon;
      AppCompatImageView scheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIcon == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.step_anchor;
      View stepAnchor = ViewBindings.findChildViewById(rootView, id);
      if (stepAnchor == null) {
        break missingId;
      }

      id = R.id.step_indicator;
      ImageView stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException at this point, after all lookups have passed.
      return new ListJourneyPlannerPlanStepBinding((ConstraintLayout) rootView, departuresButton,
          distance, divider, extraSpace, instruction, instructionContainer, pipeBottom, pipeTop,
          scheduleAffects, scheduleContainer, scheduleIcon, scheduleTitle, stepAnchor, stepIndicator,
          time);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
