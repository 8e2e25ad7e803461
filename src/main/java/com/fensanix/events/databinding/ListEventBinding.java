/*
 * Binds the list_event layout, a CardView root holding eight TextViews named for the date parts,
 * distance, expanded date, location, price and title, plus one ImageView. inflate creates the view
 * tree and passes it to bind. bind finds all nine children in a fixed order and only then calls
 * the private constructor, so every public field is set and non-null.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;

public final class ListEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView eventDateDay;

  @NonNull
  public final TextView eventDateDayWeek;

  @NonNull
  public final TextView eventDateMonth;

  @NonNull
  public final TextView eventDistance;

  @NonNull
  public final TextView eventExpandedDate;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventPriceFrom;

  @NonNull
  public final TextView eventTitle;

  private ListEventBinding(@NonNull CardView rootView, @NonNull TextView eventDateDay,
      @NonNull TextView eventDateDayWeek, @NonNull TextView eventDateMonth,
      @NonNull TextView eventDistance, @NonNull TextView eventExpandedDate,
      @NonNull ImageView eventImage, @NonNull TextView eventLocation,
      @NonNull TextView eventPriceFrom, @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.eventDateDay = eventDateDay;
    this.eventDateDayWeek = eventDateDayWeek;
    this.eventDateMonth = eventDateMonth;
    this.eventDistance = eventDistance;
    this.eventExpandedDate = eventExpandedDate;
    this.eventImage = eventImage;
    this.eventLocation = eventLocation;
    this.eventPriceFrom = eventPriceFrom;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides LayoutParams during inflation. Attachment happens through addView,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.list_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEventBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The nine lookups run in field order, each writing id first. If event_date_day,
    // event_date_day_week and event_date_month are found but event_distance is missing, id holds
    // event_distance at the break and the remaining five are never searched.
    missingId: {
      id = R.id.event_date_day;
      // findChildViewById returns null both when no child has this id and when rootView is not a
      // ViewGroup, so a bare View as root fails at this first step.
      TextView eventDateDay = ViewBindings.findChildViewById(rootView, id);
      if (eventDateDay == null) {
        break missingId;
      }

      id = R.id.event_date_day_week;
      TextView eventDateDayWeek = ViewBindings.findChildViewById(rootView, id);
      if (eventDateDayWeek == null) {
        break missingId;
      }

      id = R.id.event_date_month;
      TextView eventDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (eventDateMonth == null) {
        break missingId;
      }

      id = R.id.event_distance;
      TextView eventDistance = ViewBindings.findChildViewById(rootView, id);
      if (eventDistance == null) {
        break missingId;
      }

      id = R.id.event_expanded_date;
      TextView eventExpandedDate = ViewBindings.findChildViewById(rootView, id);
      if (eventExpandedDate == null) {
        break missingId;
      }

      id = R.id.event_image;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_location;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.event_price_from;
      TextView eventPriceFrom = ViewBindings.findChildViewById(rootView, id);
      if (eventPriceFrom == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // The root is used directly as the CardView because child lookups never return rootView. A
      // root of another class throws ClassCastException here.
      return new ListEventBinding((CardView) rootView, eventDateDay, eventDateDayWeek, eventDateMonth,
          eventDistance, eventExpandedDate, eventImage, eventLocation, eventPriceFrom, eventTitle);
    }
    // The message carries the full resource name of the first missing view, for example one ending
    // in id/event_distance in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
