/*
 * Gives typed access to list_journey_planner_environment, whose ConstraintLayout root holds a
 * LottieAnimationView and a TextView. Either inflate builds the tree and passes it to bind. bind
 * finds environment_image and then environment_text by id and creates the binding only when both
 * are present.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fensanix.moose.R;

public final class ListJourneyPlannerEnvironmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView environmentImage;

  @NonNull
  public final TextView environmentText;

  private ListJourneyPlannerEnvironmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView environmentImage, @NonNull TextView environmentText) {
    this.rootView = rootView;
    this.environmentImage = environmentImage;
    this.environmentText = environmentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyPlannerEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyPlannerEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate yields the layout root. The manual addView afterwards requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_journey_planner_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyPlannerEnvironmentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.environment_image;
      // The typed lookup assigns to LottieAnimationView. A view of another type with this id gives
      // ClassCastException here rather than null.
      LottieAnimationView environmentImage = ViewBindings.findChildViewById(rootView, id);
      if (environmentImage == null) {
        break missingId;
      }

      id = R.id.environment_text;
      TextView environmentText = ViewBindings.findChildViewById(rootView, id);
      if (environmentText == null) {
        break missingId;
      }

      return new ListJourneyPlannerEnvironmentBinding((ConstraintLayout) rootView, environmentImage,
          environmentText);
    }
    // Reached only by a break; resolves the kept id to a name like package:id/environment_text for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
