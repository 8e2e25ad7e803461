/*
 * Binds sixteen named children of the list_journey_charge layout to public fields. They cover the
 * origin and destination name, time and icon, the line and arrow between them, the contest action
 * and groups, and the details and journey containers. inflate builds the view tree and hands its
 * root to bind, which searches for each ID in a fixed order inside a labeled block. The first
 * absent ID stops the search and is reported by resource name in a NullPointerException. If all
 * are found, they are passed with the root, cast to ConstraintLayout, to the private constructor,
 * and the object only holds these references.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ListJourneyChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionContest;

  @NonNull
  public final ImageView arrow;

  /**
   * A ConstraintLayout Group, which ties together the visibility of the views it references; bind
   * still requires it to be present.
   */
  @NonNull
  public final Group contestGroup;

  /**
   * Found by child lookup like originContainer and journeyContainer, so none of these three is the
   * root view.
   */
  @NonNull
  public final ConstraintLayout destContainer;

  @NonNull
  public final TextView destDatetime;

  @NonNull
  public final ImageView destIcon;

  @NonNull
  public final TextView destName;

  /**
   * Also a Group despite its plain name, and its field type fixes that, so a view with this ID of
   * another class makes bind throw ClassCastException.
   */
  @NonNull
  public final Group destination;

  @NonNull
  public final LinearLayout detailsContainer;

  /**
   * Typed as plain View, so any widget type with this ID satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout journeyContainer;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ConstraintLayout originContainer;

  @NonNull
  public final TextView originDatetime;

  @NonNull
  public final ImageView originIcon;

  @NonNull
  public final TextView originName;

  private ListJourneyChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionContest, @NonNull ImageView arrow, @NonNull Group contestGroup,
      @NonNull ConstraintLayout destContainer, @NonNull TextView destDatetime,
      @NonNull ImageView destIcon, @NonNull TextView destName, @NonNull Group destination,
      @NonNull LinearLayout detailsContainer, @NonNull View divider,
      @NonNull ConstraintLayout journeyContainer, @NonNull ImageView line,
      @NonNull ConstraintLayout originContainer, @NonNull TextView originDatetime,
      @NonNull ImageView originIcon, @NonNull TextView originName) {
    this.rootView = rootView;
    this.actionContest = actionContest;
    this.arrow = arrow;
    this.contestGroup = contestGroup;
    this.destContainer = destContainer;
    this.destDatetime = destDatetime;
    this.destIcon = destIcon;
    this.destName = destName;
    this.destination = destination;
    this.detailsContainer = detailsContainer;
    this.divider = divider;
    this.journeyContainer = journeyContainer;
    this.line = line;
    this.originContainer = originContainer;
    this.originDatetime = originDatetime;
    this.originIcon = originIcon;
    this.originName = originName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached. addView below attaches on request
    // and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_journey_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyChargeBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the labeled block reports the ID that failed. For
    // instance, if only line were missing, the eleven earlier lookups succeed and the message
    // names line.
    int id;
    missingId: {
      id = R.id.action_contest;
      TextView actionContest = ViewBindings.findChildViewById(rootView, id);
      if (actionContest == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.contest_group;
      Group contestGroup = ViewBindings.findChildViewById(rootView, id);
      if (contestGroup == null) {
        break missingId;
      }

      id = R.id.dest_container;
      ConstraintLayout destContainer = ViewBindings.findChildViewById(rootView, id);
      if (destContainer == null) {
        break missingId;
      }

      id = R.id.dest_datetime;
      TextView destDatetime = ViewBindings.findChildViewById(rootView, id);
      if (destDatetime == null) {
        break missingId;
      }

      id = R.id.dest_icon;
      ImageView destIcon = ViewBindings.findChildViewById(rootView, id);
      if (destIcon == null) {
        break missingId;
      }

      id = R.id.dest_name;
      TextView destName = ViewBindings.findChildViewById(rootView, id);
      if (destName == null) {
        break missingId;
      }

      id = R.id.destination;
      Group destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.journey_container;
      ConstraintLayout journeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (journeyContainer == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.origin_container;
      ConstraintLayout originContainer = ViewBindings.findChildViewById(rootView, id);
      if (originContainer == null) {
        break missingId;
      }

      id = R.id.origin_datetime;
      TextView originDatetime = ViewBindings.findChildViewById(rootView, id);
      if (originDatetime == null) {
        break missingId;
      }

      id = R.id.origin_icon;
      ImageView originIcon = ViewBindings.findChildViewById(rootView, id);
      if (originIcon == null) {
        break missingId;
      }

      id = R.id.origin_name;
      TextView originName = ViewBindings.findChildViewById(rootView, id);
      if (originName == null) {
        break missingId;
      }

      // The root is passed as rootView after a cast; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ListJourneyChargeBinding((ConstraintLayout) rootView, actionContest, arrow,
          contestGroup, destContainer, destDatetime, destIcon, destName, destination,
          detailsContainer, divider, journeyContainer, line, originContainer, originDatetime,
          originIcon, originName);
    }
    // Reached only through a break, with id holding the failed lookup's ID; its resource name
    // becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
