/*
 * Binds the list_journey_visit layout, a RelativeLayout root with seven required descendants, to
 * typed fields for a stop name, a time, an indicator image, two line views and a notification
 * image. The inflate overloads create the tree and bind resolves each id in order. An instance is
 * built only when all seven are found; otherwise a NullPointerException names the first absent id.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class ListJourneyVisitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout nested under the root, separate from rootView even though both share the same
   * type.
   */
  @NonNull
  public final RelativeLayout routeLayout;

  @NonNull
  public final ImageView visitIndicator;

  /**
   * Bound as a plain View rather than a widget subclass, as is visitIndicatorLineTop, so only View
   * methods are available without a cast.
   */
  @NonNull
  public final View visitIndicatorLineBottom;

  @NonNull
  public final View visitIndicatorLineTop;

  @NonNull
  public final TextView visitStopName;

  @NonNull
  public final ImageView visitStopNotification;

  @NonNull
  public final TextView visitTime;

  private ListJourneyVisitBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout routeLayout, @NonNull ImageView visitIndicator,
      @NonNull View visitIndicatorLineBottom, @NonNull View visitIndicatorLineTop,
      @NonNull TextView visitStopName, @NonNull ImageView visitStopNotification,
      @NonNull TextView visitTime) {
    this.rootView = rootView;
    this.routeLayout = routeLayout;
    this.visitIndicator = visitIndicator;
    this.visitIndicatorLineBottom = visitIndicatorLineBottom;
    this.visitIndicatorLineTop = visitIndicatorLineTop;
    this.visitStopName = visitStopName;
    this.visitStopNotification = visitStopNotification;
    this.visitTime = visitTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the root is added to it solely through addView when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_journey_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyVisitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from route_layout to visit_time; if visit_stop_name is the first absent view,
    // the break leaves id at R.id.visit_stop_name and the message uses that name.
    missingId: {
      id = R.id.route_layout;
      RelativeLayout routeLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeLayout == null) {
        break missingId;
      }

      id = R.id.visit_indicator;
      ImageView visitIndicator = ViewBindings.findChildViewById(rootView, id);
      if (visitIndicator == null) {
        break missingId;
      }

      id = R.id.visit_indicator_line_bottom;
      View visitIndicatorLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (visitIndicatorLineBottom == null) {
        break missingId;
      }

      id = R.id.visit_indicator_line_top;
      View visitIndicatorLineTop = ViewBindings.findChildViewById(rootView, id);
      if (visitIndicatorLineTop == null) {
        break missingId;
      }

      id = R.id.visit_stop_name;
      TextView visitStopName = ViewBindings.findChildViewById(rootView, id);
      if (visitStopName == null) {
        break missingId;
      }

      id = R.id.visit_stop_notification;
      ImageView visitStopNotification = ViewBindings.findChildViewById(rootView, id);
      if (visitStopNotification == null) {
        break missingId;
      }

      id = R.id.visit_time;
      TextView visitTime = ViewBindings.findChildViewById(rootView, id);
      if (visitTime == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new ListJourneyVisitBinding((RelativeLayout) rootView, routeLayout, visitIndicator,
          visitIndicatorLineBottom, visitIndicatorLineTop, visitStopName, visitStopNotification,
          visitTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
