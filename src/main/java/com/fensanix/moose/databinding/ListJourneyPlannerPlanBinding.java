/*
 * Binds list_journey_planner_plan, whose CardView root holds eleven required children: six
 * TextViews, two ImageViews and three LinearLayout groups. Either inflate builds the tree and
 * hands it to bind, which looks each child up by id in a fixed order and also stores the root a
 * second time as planContainer. A binding is created only when all eleven lookups succeed; the
 * first failure ends bind with an exception naming that id.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class ListJourneyPlannerPlanBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cautionFuturePlan;

  @NonNull
  public final LinearLayout changesLayout;

  @NonNull
  public final TextView planArrivalTime;

  @NonNull
  public final TextView planChanges;

  /**
   * This is the same object as rootView; bind sets it from the root, not from a lookup.
   */
  @NonNull
  public final CardView planContainer;

  @NonNull
  public final ImageView planDepartureArrival;

  @NonNull
  public final TextView planDepartureTime;

  @NonNull
  public final TextView planDuration;

  @NonNull
  public final LinearLayout timesLayout;

  @NonNull
  public final LinearLayout walkingDistanceLayout;

  @NonNull
  public final TextView walkingDuration;

  @NonNull
  public final ImageView walkingIcon;

  private ListJourneyPlannerPlanBinding(@NonNull CardView rootView,
      @NonNull TextView cautionFuturePlan, @NonNull LinearLayout changesLayout,
      @NonNull TextView planArrivalTime, @NonNull TextView planChanges,
      @NonNull CardView planContainer, @NonNull ImageView planDepartureArrival,
      @NonNull TextView planDepartureTime, @NonNull TextView planDuration,
      @NonNull LinearLayout timesLayout, @NonNull LinearLayout walkingDistanceLayout,
      @NonNull TextView walkingDuration, @NonNull ImageView walkingIcon) {
    this.rootView = rootView;
    this.cautionFuturePlan = cautionFuturePlan;
    this.changesLayout = changesLayout;
    this.planArrivalTime = planArrivalTime;
    this.planChanges = planChanges;
    this.planContainer = planContainer;
    this.planDepartureArrival = planDepartureArrival;
    this.planDepartureTime = planDepartureTime;
    this.planDuration = planDuration;
    this.timesLayout = timesLayout;
    this.walkingDistanceLayout = walkingDistanceLayout;
    this.walkingDuration = walkingDuration;
    this.walkingIcon = walkingIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyPlannerPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the CardView root no parent layout params, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyPlannerPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the CardView root is returned to bind. It is added to parent
    // afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_journey_planner_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyPlannerPlanBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in the listed order. If, say, plan_duration is missing, the first six lookups
      // succeed, id is R.id.plan_duration when the block is left, and times_layout through
      // walking_icon are never searched.
      id = R.id.caution_future_plan;
      TextView cautionFuturePlan = ViewBindings.findChildViewById(rootView, id);
      if (cautionFuturePlan == null) {
        break missingId;
      }

      id = R.id.changes_layout;
      LinearLayout changesLayout = ViewBindings.findChildViewById(rootView, id);
      if (changesLayout == null) {
        break missingId;
      }

      id = R.id.plan_arrival_time;
      TextView planArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (planArrivalTime == null) {
        break missingId;
      }

      id = R.id.plan_changes;
      TextView planChanges = ViewBindings.findChildViewById(rootView, id);
      if (planChanges == null) {
        break missingId;
      }

      // planContainer is the root itself, cast rather than looked up, because findChildViewById
      // searches only below the root. id is not changed here, so a later failure still reports its
      // own id. A root that is not a CardView throws ClassCastException at this line, before any
      // later lookup.
      CardView planContainer = (CardView) rootView;

      id = R.id.plan_departure_arrival;
      ImageView planDepartureArrival = ViewBindings.findChildViewById(rootView, id);
      if (planDepartureArrival == null) {
        break missingId;
      }

      id = R.id.plan_departure_time;
      TextView planDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (planDepartureTime == null) {
        break missingId;
      }

      id = R.id.plan_duration;
      TextView planDuration = ViewBindings.findChildViewById(rootView, id);
      if (planDuration == null) {
        break missingId;
      }

      id = R.id.times_layout;
      LinearLayout timesLayout = ViewBindings.findChildViewById(rootView, id);
      if (timesLayout == null) {
        break missingId;
      }

      id = R.id.walking_distance_layout;
      LinearLayout walkingDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkingDistanceLayout == null) {
        break missingId;
      }

      id = R.id.walking_duration;
      TextView walkingDuration = ViewBindings.findChildViewById(rootView, id);
      if (walkingDuration == null) {
        break missingId;
      }

      id = R.id.walking_icon;
      ImageView walkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (walkingIcon == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as planContainer, so getRoot() and planContainer
      // return the same view.
      return new ListJourneyPlannerPlanBinding((CardView) rootView, cautionFuturePlan, changesLayout,
          planArrivalTime, planChanges, planContainer, planDepartureArrival, planDepartureTime,
          planDuration, timesLayout, walkingDistanceLayout, walkingDuration, walkingIcon);
    }
    // Reachable only by a break. The id set by the last attempted lookup becomes a name like
    // package:id/walking_icon in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
