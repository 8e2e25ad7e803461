/*
 * Binds the list_journey_planner_plan_feedback layout to typed fields: a ConstraintLayout root
 * holding a button, an image view and a text view. Both inflate overloads lead into bind, which
 * looks up each child by id in a fixed order. It either returns an instance with every field set
 * or throws, so callers never get a partly bound object. The fields are final and set once, so
 * each binding stays tied to the one view tree it was built from.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class ListJourneyPlannerPlanFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button feedbackActionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ListJourneyPlannerPlanFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button feedbackActionButton, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.feedbackActionButton = feedbackActionButton;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyPlannerPlanFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyPlannerPlanFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root; attaching is
    // left to the explicit addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_journey_planner_plan_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyPlannerPlanFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view; if the
    // button is found but the icon is not, the message is built from R.id.icon.
    missingId: {
      id = R.id.feedback_action_button;
      Button feedbackActionButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackActionButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ListJourneyPlannerPlanFeedbackBinding((ConstraintLayout) rootView,
          feedbackActionButton, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
