/*
 * Binds the list_disruption layout, whose root is a ConstraintLayout, to seven typed child views:
 * four TextViews, a nested ConstraintLayout, a LineListView and a FlexboxLayout. inflate hands the
 * new tree to bind, which looks each child up by id in field order and throws on the first absent
 * one. Otherwise the private constructor stores them in final fields.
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

import com.fensanix.moose.R;
import com.fensanix.moose.view.LineListView;
import com.google.android.flexbox.FlexboxLayout;

public final class ListDisruptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout distinct from the root, since bind only searches below the root view.
   */
  @NonNull
  public final ConstraintLayout affectedContainer;

  @NonNull
  public final TextView affectedServices;

  @NonNull
  public final TextView affectedStops;

  @NonNull
  public final TextView dates;

  /**
   * Typed as LineListView, so the layout must use that class for services_container or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LineListView servicesContainer;

  @NonNull
  public final FlexboxLayout stopsContainer;

  @NonNull
  public final TextView title;

  private ListDisruptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout affectedContainer, @NonNull TextView affectedServices,
      @NonNull TextView affectedStops, @NonNull TextView dates,
      @NonNull LineListView servicesContainer, @NonNull FlexboxLayout stopsContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.affectedContainer = affectedContainer;
    this.affectedServices = affectedServices;
    this.affectedStops = affectedStops;
    this.dates = dates;
    this.servicesContainer = servicesContainer;
    this.stopsContainer = stopsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDisruptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDisruptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_disruption, parent, false);
    // Needs a non-null parent when attachToParent is true; adding happens before bind, so a failed
    // bind leaves the root in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDisruptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.affected_container;
      ConstraintLayout affectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (affectedContainer == null) {
        break missingId;
      }

      id = R.id.affected_services;
      TextView affectedServices = ViewBindings.findChildViewById(rootView, id);
      if (affectedServices == null) {
        break missingId;
      }

      id = R.id.affected_stops;
      TextView affectedStops = ViewBindings.findChildViewById(rootView, id);
      if (affectedStops == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.services_container;
      // The generic lookup is cast on assignment, so a view with this id but another class fails
      // with ClassCastException rather than the missing-view message.
      LineListView servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.stops_container;
      FlexboxLayout stopsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stopsContainer == null) {
        break missingId;
      }

      // Last lookup: if only title is missing, all six earlier views were found and the message
      // names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast here, so bind on a non-ConstraintLayout view
      // throws ClassCastException.
      return new ListDisruptionBinding((ConstraintLayout) rootView, affectedContainer,
          affectedServices, affectedStops, dates, servicesContainer, stopsContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
