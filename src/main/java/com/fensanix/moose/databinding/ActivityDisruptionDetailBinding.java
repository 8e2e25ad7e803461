/*
 * Binds the disruption-detail screen. Its ScrollView root holds an alert title and detail, dates,
 * a link, a divider, and an affected-items area with a services LineListView and a stops
 * FlexboxLayout. inflate loads the layout, and bind resolves ten child views by ID in declaration
 * order, throwing on the first one missing. scrollContainer is not looked up: it is the root
 * itself, so getRoot() and scrollContainer return the same object.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.fensanix.moose.view.LineListView;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityDisruptionDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout affectedContainer;

  @NonNull
  public final TextView affectedServices;

  @NonNull
  public final TextView affectedStops;

  @NonNull
  public final TextView alertDetail;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView associatedLink;

  @NonNull
  public final TextView dates;

  @NonNull
  public final View divider;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final LineListView servicesContainer;

  @NonNull
  public final FlexboxLayout stopsContainer;

  private ActivityDisruptionDetailBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout affectedContainer, @NonNull TextView affectedServices,
      @NonNull TextView affectedStops, @NonNull TextView alertDetail, @NonNull TextView alertTitle,
      @NonNull TextView associatedLink, @NonNull TextView dates, @NonNull View divider,
      @NonNull ScrollView scrollContainer, @NonNull LineListView servicesContainer,
      @NonNull FlexboxLayout stopsContainer) {
    this.rootView = rootView;
    this.affectedContainer = affectedContainer;
    this.affectedServices = affectedServices;
    this.affectedStops = affectedStops;
    this.alertDetail = alertDetail;
    this.alertTitle = alertTitle;
    this.associatedLink = associatedLink;
    this.dates = dates;
    this.divider = divider;
    this.scrollContainer = scrollContainer;
    this.servicesContainer = servicesContainer;
    this.stopsContainer = stopsContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisruptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisruptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root. parent is used only for layout
    // parameters, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_disruption_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisruptionDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. For example, if alert_title is missing, the break
    // leaves id equal to R.id.alert_title, and that is the name put into the exception.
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

      id = R.id.alert_detail;
      TextView alertDetail = ViewBindings.findChildViewById(rootView, id);
      if (alertDetail == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.associated_link;
      TextView associatedLink = ViewBindings.findChildViewById(rootView, id);
      if (associatedLink == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No ID lookup is needed because the root is the scroll container. This cast runs before
      // services_container is checked, so a root that is not a ScrollView raises
      // ClassCastException ahead of any missing-ID error for the last two views.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.services_container;
      LineListView servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.stops_container;
      FlexboxLayout stopsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stopsContainer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's field order. Five of them are TextViews, so
      // swapping two would still compile but would bind the wrong views.
      return new ActivityDisruptionDetailBinding((ScrollView) rootView, affectedContainer,
          affectedServices, affectedStops, alertDetail, alertTitle, associatedLink, dates, divider,
          scrollContainer, servicesContainer, stopsContainer);
    }
    // Reached only through a break. The resource name of the last ID tried tells which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
