/*
 * Exposes the views of the list_stop_visit layout as final typed fields. inflate creates the
 * layout, optionally adds it to a parent, and delegates to bind. bind treats the root
 * RelativeLayout as the container field and then finds nine named descendants by id. If any of
 * those nine is absent, bind throws a NullPointerException naming it, and no binding is built.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.fensanix.moose.view.LineTextView;

public final class ListStopVisitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind fills this with the root view, not a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView destination;

  @NonNull
  public final TextView destinationFor;

  @NonNull
  public final RelativeLayout informationContainer;

  @NonNull
  public final ImageView journeyIndicator;

  @NonNull
  public final LinearLayout lineInformationContainer;

  @NonNull
  public final LineTextView lineText;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView visitTime;

  private ListStopVisitBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView destination,
      @NonNull TextView destinationFor, @NonNull RelativeLayout informationContainer,
      @NonNull ImageView journeyIndicator, @NonNull LinearLayout lineInformationContainer,
      @NonNull LineTextView lineText, @NonNull ImageView liveIcon,
      @NonNull LinearLayout timeContainer, @NonNull TextView visitTime) {
    this.rootView = rootView;
    this.container = container;
    this.destination = destination;
    this.destinationFor = destinationFor;
    this.informationContainer = informationContainer;
    this.journeyIndicator = journeyIndicator;
    this.lineInformationContainer = lineInformationContainer;
    this.lineText = lineText;
    this.liveIcon = liveIcon;
    this.timeContainer = timeContainer;
    this.visitTime = visitTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStopVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStopVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the return value, even when a
    // parent is supplied for layout params.
    View root = inflater.inflate(R.layout.list_stop_visit, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStopVisitBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Breaking from this block skips construction and goes to the message below. The nine lookups
    // run in id name order, so the earliest missing name is the one reported.
    missingId: {
      // This runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when child ids are also missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.destination_for;
      TextView destinationFor = ViewBindings.findChildViewById(rootView, id);
      if (destinationFor == null) {
        break missingId;
      }

      id = R.id.information_container;
      RelativeLayout informationContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationContainer == null) {
        break missingId;
      }

      id = R.id.journey_indicator;
      ImageView journeyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (journeyIndicator == null) {
        break missingId;
      }

      id = R.id.line_information_container;
      LinearLayout lineInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineInformationContainer == null) {
        break missingId;
      }

      id = R.id.line_text;
      // The declared type decides the cast applied to the generic lookup result, so a line_text
      // view of another class fails here with ClassCastException.
      LineTextView lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.live_icon;
      ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.visit_time;
      TextView visitTime = ViewBindings.findChildViewById(rootView, id);
      if (visitTime == null) {
        break missingId;
      }

      // The first argument and container are the same root object.
      return new ListStopVisitBinding((RelativeLayout) rootView, container, destination,
          destinationFor, informationContainer, journeyIndicator, lineInformationContainer,
          lineText, liveIcon, timeContainer, visitTime);
    }
    // For a missing visit_time, id still holds R.id.visit_time, so the message ends with
    // id/visit_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
