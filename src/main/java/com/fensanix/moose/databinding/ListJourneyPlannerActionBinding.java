/*
 * Binds list_journey_planner_action, a FrameLayout root holding a Button and a ProgressBar. Either
 * inflate produces the tree and calls bind, which resolves action and then progress by id and
 * returns the binding only when both exist.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class ListJourneyPlannerActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final ProgressBar progress;

  private ListJourneyPlannerActionBinding(@NonNull FrameLayout rootView, @NonNull Button action,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.action = action;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyPlannerActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyPlannerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so the FrameLayout root is what bind receives. Attaching happens
    // here by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_journey_planner_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyPlannerActionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.progress;
      // Reached only after action was found. If progress is missing, id now holds R.id.progress,
      // so the message names progress rather than action.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when both
      // children were found.
      return new ListJourneyPlannerActionBinding((FrameLayout) rootView, action, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
