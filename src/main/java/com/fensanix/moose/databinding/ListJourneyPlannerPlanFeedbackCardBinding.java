/*
 * Binds the list_journey_planner_plan_feedback_card layout, a ConstraintLayout root with a button
 * and a title text view, to typed fields. Inflation and binding work as one path: inflate creates
 * the tree, and bind checks both required children before the private constructor stores them.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class ListJourneyPlannerPlanFeedbackCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button feedbackActionButton;

  @NonNull
  public final TextView title;

  private ListJourneyPlannerPlanFeedbackCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button feedbackActionButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.feedbackActionButton = feedbackActionButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyPlannerPlanFeedbackCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyPlannerPlanFeedbackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached only through the addView
    // call when attachToParent is true.
    View root = inflater.inflate(R.layout.list_journey_planner_plan_feedback_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyPlannerPlanFeedbackCardBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked before the title, so if both are absent the error names
    // feedback_action_button.
    missingId: {
      id = R.id.feedback_action_button;
      Button feedbackActionButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackActionButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListJourneyPlannerPlanFeedbackCardBinding((ConstraintLayout) rootView,
          feedbackActionButton, title);
    }
    // getResourceName turns the int id into its full resource name, so the NullPointerException
    // message shows a readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
