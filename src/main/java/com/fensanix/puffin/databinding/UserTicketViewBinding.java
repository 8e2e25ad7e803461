/*
 * Gives typed access to the root and ten child views of the user_ticket_view layout through final
 * fields. The inflate overloads create the layout and hand its root to bind. bind looks up every
 * child by id in a fixed order and only then calls the private constructor. A binding is either
 * complete or not made at all: the first child that cannot be found makes bind throw, so no field
 * of a returned instance is null.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.view.StatusTextView;
import com.fensanix.puffin.R;
import com.fensanix.puffin.ui.view.CarnetView;
import com.fensanix.puffin.ui.view.PassengerClassesView;

public final class UserTicketViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final CarnetView carnetLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final PassengerClassesView passengerClasses;

  @NonNull
  public final View statusBanner;

  @NonNull
  public final StatusTextView ticketStatus;

  @NonNull
  public final TextView ticketTitle;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView unavailableBanner;

  private UserTicketViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull CarnetView carnetLayout,
      @NonNull View divider, @NonNull TextView expiryText,
      @NonNull PassengerClassesView passengerClasses, @NonNull View statusBanner,
      @NonNull StatusTextView ticketStatus, @NonNull TextView ticketTitle,
      @NonNull LinearLayout topContainer, @NonNull TextView unavailableBanner) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.carnetLayout = carnetLayout;
    this.divider = divider;
    this.expiryText = expiryText;
    this.passengerClasses = passengerClasses;
    this.statusBanner = statusBanner;
    this.ticketStatus = ticketStatus;
    this.ticketTitle = ticketTitle;
    this.topContainer = topContainer;
    this.unavailableBanner = unavailableBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTicketViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout
    // attributes on the root element are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching is requested. The parent still supplies layout
    // params, and inflate returns the layout's own root. Passing true would return the parent
    // instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.user_ticket_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTicketViewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned before its lookup so that after a break it still holds the id that was
      // not found; swapping the two lines would report the previous view.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.carnet_layout;
      CarnetView carnetLayout = ViewBindings.findChildViewById(rootView, id);
      if (carnetLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expiry_text;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = R.id.passenger_classes;
      PassengerClassesView passengerClasses = ViewBindings.findChildViewById(rootView, id);
      if (passengerClasses == null) {
        break missingId;
      }

      id = R.id.status_banner;
      View statusBanner = ViewBindings.findChildViewById(rootView, id);
      if (statusBanner == null) {
        break missingId;
      }

      id = R.id.ticket_status;
      StatusTextView ticketStatus = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatus == null) {
        break missingId;
      }

      id = R.id.ticket_title;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.unavailable_banner;
      TextView unavailableBanner = ViewBindings.findChildViewById(rootView, id);
      if (unavailableBanner == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed. A root that is not a ConstraintLayout
      // therefore ends in a ClassCastException instead of the missing-view exception.
      return new UserTicketViewBinding((ConstraintLayout) rootView, bottomContainer, carnetLayout,
          divider, expiryText, passengerClasses, statusBanner, ticketStatus, ticketTitle,
          topContainer, unavailableBanner);
    }
    // getResourceName turns the number into a name of the form package:id/entry. For example, if
    // only expiry_text is absent, id still holds R.id.expiry_text and the message ends in
    // id/expiry_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
