/*
 * Holds typed references to the five views of the journey stop window, found once by id in bind.
 * Both inflate overloads funnel into bind, which requires a LinearLayout root and fails on the
 * first view it cannot find.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

/**
 * View binding for the stop info window shown on the line journey map.
 */
public final class JourneyStopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stopArrivalTime;

  @NonNull
  public final TextView stopDestinationPrompt;

  /**
   * Typed as a plain View, so callers get only View members, such as visibility, on it.
   */
  @NonNull
  public final View stopDestinationPromptSpacer;

  @NonNull
  public final TextView stopStreet;

  @NonNull
  public final TextView stopTitle;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private JourneyStopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stopArrivalTime, @NonNull TextView stopDestinationPrompt,
      @NonNull View stopDestinationPromptSpacer, @NonNull TextView stopStreet,
      @NonNull TextView stopTitle) {
    this.rootView = rootView;
    this.stopArrivalTime = stopArrivalTime;
    this.stopDestinationPrompt = stopDestinationPrompt;
    this.stopDestinationPromptSpacer = stopDestinationPromptSpacer;
    this.stopStreet = stopStreet;
    this.stopTitle = stopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyStopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, and without a parent the root tag's layout_ attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyStopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.journey_stop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyStopWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any failed lookup, the break skips the constructor with id still holding the missing
    // view's id.
    missingId: {
      id = R.id.stop_arrival_time;
      // The search covers the root's descendants but not the root itself.
      TextView stopArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (stopArrivalTime == null) {
        break missingId;
      }

      id = R.id.stop_destination_prompt;
      TextView stopDestinationPrompt = ViewBindings.findChildViewById(rootView, id);
      if (stopDestinationPrompt == null) {
        break missingId;
      }

      id = R.id.stop_destination_prompt_spacer;
      View stopDestinationPromptSpacer = ViewBindings.findChildViewById(rootView, id);
      if (stopDestinationPromptSpacer == null) {
        break missingId;
      }

      id = R.id.stop_street;
      TextView stopStreet = ViewBindings.findChildViewById(rootView, id);
      if (stopStreet == null) {
        break missingId;
      }

      id = R.id.stop_title;
      TextView stopTitle = ViewBindings.findChildViewById(rootView, id);
      if (stopTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here when the root is not a LinearLayout.
      return new JourneyStopWindowBinding((LinearLayout) rootView, stopArrivalTime,
          stopDestinationPrompt, stopDestinationPromptSpacer, stopStreet, stopTitle);
    }
    // Builds a message from the resource name of the missing view, for example ending in
    // id/stop_title when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
