/*
 * Binds the fragment_ticket_activation layout, whose root is a ConstraintLayout, to typed
 * references for its 23 required child views. These include action buttons, date and schedule
 * texts, dividers, a progress bar, a scroll view, a verification group and two app-specific views,
 * CarnetView and PassengerClassesView. The inflate overloads inflate the layout and pass the root
 * to bind. bind resolves every child by ID in alphabetical order of ID name, then calls the
 * private constructor with all of them. The first lookup that fails aborts binding with a
 * NullPointerException naming that ID, so callers never receive an instance with a missing field.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.fensanix.puffin.ui.view.CarnetView;
import com.fensanix.puffin.ui.view.PassengerClassesView;
import com.google.android.material.button.MaterialButton;

public final class FragmentTicketActivationBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind, returned by getRoot. It is not looked up like the
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three MaterialButton fields. bind assigns each lookup result to that type, so the view
   * under the ID must be a MaterialButton.
   */
  @NonNull
  public final MaterialButton actionActivate;

  @NonNull
  public final MaterialButton actionCancel;

  @NonNull
  public final MaterialButton actionConfirmActivation;

  /**
   * A container looked up by its own ID. Views placed inside it are still found by the root-wide
   * descendant search in bind.
   */
  @NonNull
  public final ConstraintLayout actionConfirmContainer;

  @NonNull
  public final LinearLayout activateFixedDateContainer;

  @NonNull
  public final TextView activateSchedule;

  @NonNull
  public final TextView activationWarningTitleText;

  /**
   * App-specific view type. The lookup assigns to CarnetView, so a view of another class under
   * carnet_view throws ClassCastException in bind.
   */
  @NonNull
  public final CarnetView carnetView;

  /**
   * Declared as a plain View, so any view type under details_divider satisfies the lookup.
   */
  @NonNull
  public final View detailsDivider;

  /**
   * Also a plain View, so only the presence of expiry_divider is checked, not its class.
   */
  @NonNull
  public final View expiryDivider;

  @NonNull
  public final TextView fixedDateEnd;

  @NonNull
  public final TextView fixedDateStart;

  /**
   * Typed as Button, not MaterialButton. A MaterialButton under this ID also satisfies the lookup
   * because it extends Button.
   */
  @NonNull
  public final Button getVerifiedButton;

  @NonNull
  public final TextView passengerClassPassengers;

  /**
   * App-specific view type, resolved the same way as carnetView and subject to the same cast rule.
   */
  @NonNull
  public final PassengerClassesView passengerClasses;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView ticketDescription;

  @NonNull
  public final TextView ticketExpiry;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final ScrollView ticketScrollView;

  @NonNull
  public final ConstraintLayout verificationContainer;

  @NonNull
  public final ImageView verificationRequiredIcon;

  @NonNull
  public final TextView verificationRequiredText;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. The parameter
   * order matches the call at the end of bind and must be kept in step with it.
   */
  private FragmentTicketActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionActivate, @NonNull MaterialButton actionCancel,
      @NonNull MaterialButton actionConfirmActivation,
      @NonNull ConstraintLayout actionConfirmContainer,
      @NonNull LinearLayout activateFixedDateContainer, @NonNull TextView activateSchedule,
      @NonNull TextView activationWarningTitleText, @NonNull CarnetView carnetView,
      @NonNull View detailsDivider, @NonNull View expiryDivider, @NonNull TextView fixedDateEnd,
      @NonNull TextView fixedDateStart, @NonNull Button getVerifiedButton,
      @NonNull TextView passengerClassPassengers, @NonNull PassengerClassesView passengerClasses,
      @NonNull ProgressBar progress, @NonNull TextView ticketDescription,
      @NonNull TextView ticketExpiry, @NonNull TextView ticketName,
      @NonNull ScrollView ticketScrollView, @NonNull ConstraintLayout verificationContainer,
      @NonNull ImageView verificationRequiredIcon, @NonNull TextView verificationRequiredText) {
    this.rootView = rootView;
    this.actionActivate = actionActivate;
    this.actionCancel = actionCancel;
    this.actionConfirmActivation = actionConfirmActivation;
    this.actionConfirmContainer = actionConfirmContainer;
    this.activateFixedDateContainer = activateFixedDateContainer;
    this.activateSchedule = activateSchedule;
    this.activationWarningTitleText = activationWarningTitleText;
    this.carnetView = carnetView;
    this.detailsDivider = detailsDivider;
    this.expiryDivider = expiryDivider;
    this.fixedDateEnd = fixedDateEnd;
    this.fixedDateStart = fixedDateStart;
    this.getVerifiedButton = getVerifiedButton;
    this.passengerClassPassengers = passengerClassPassengers;
    this.passengerClasses = passengerClasses;
    this.progress = progress;
    this.ticketDescription = ticketDescription;
    this.ticketExpiry = ticketExpiry;
    this.ticketName = ticketName;
    this.ticketScrollView = ticketScrollView;
    this.verificationContainer = verificationContainer;
    this.verificationRequiredIcon = verificationRequiredIcon;
    this.verificationRequiredText = verificationRequiredText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the result detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the ConstraintLayout root is what bind receives. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_ticket_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketActivationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it at the failing ID. Because the checks
    // run alphabetically, when several views are missing only the alphabetically first is
    // reported; for example, a layout lacking both ticket_name and carnet_view reports
    // carnet_view.
    missingId: {
      id = R.id.action_activate;
      MaterialButton actionActivate = ViewBindings.findChildViewById(rootView, id);
      if (actionActivate == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      MaterialButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_confirm_activation;
      MaterialButton actionConfirmActivation = ViewBindings.findChildViewById(rootView, id);
      if (actionConfirmActivation == null) {
        break missingId;
      }

      id = R.id.action_confirm_container;
      ConstraintLayout actionConfirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionConfirmContainer == null) {
        break missingId;
      }

      id = R.id.activate_fixed_date_container;
      LinearLayout activateFixedDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (activateFixedDateContainer == null) {
        break missingId;
      }

      id = R.id.activate_schedule;
      TextView activateSchedule = ViewBindings.findChildViewById(rootView, id);
      if (activateSchedule == null) {
        break missingId;
      }

      id = R.id.activation_warning_title_text;
      TextView activationWarningTitleText = ViewBindings.findChildViewById(rootView, id);
      if (activationWarningTitleText == null) {
        break missingId;
      }

      id = R.id.carnet_view;
      // findChildViewById returns a generic type, so assigning it here inserts a cast to
      // CarnetView that fails on a view of another class.
      CarnetView carnetView = ViewBindings.findChildViewById(rootView, id);
      if (carnetView == null) {
        break missingId;
      }

      id = R.id.details_divider;
      // Only null is checked for the dividers, since they are typed as View.
      View detailsDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailsDivider == null) {
        break missingId;
      }

      id = R.id.expiry_divider;
      View expiryDivider = ViewBindings.findChildViewById(rootView, id);
      if (expiryDivider == null) {
        break missingId;
      }

      id = R.id.fixed_date_end;
      TextView fixedDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (fixedDateEnd == null) {
        break missingId;
      }

      id = R.id.fixed_date_start;
      TextView fixedDateStart = ViewBindings.findChildViewById(rootView, id);
      if (fixedDateStart == null) {
        break missingId;
      }

      id = R.id.get_verified_button;
      Button getVerifiedButton = ViewBindings.findChildViewById(rootView, id);
      if (getVerifiedButton == null) {
        break missingId;
      }

      id = R.id.passenger_class_passengers;
      TextView passengerClassPassengers = ViewBindings.findChildViewById(rootView, id);
      if (passengerClassPassengers == null) {
        break missingId;
      }

      id = R.id.passenger_classes;
      // Same cast behaviour as carnetView, applied to PassengerClassesView.
      PassengerClassesView passengerClasses = ViewBindings.findChildViewById(rootView, id);
      if (passengerClasses == null) {
        break missingId;
      }

      id = R.id.progress;
      // The ID is named just progress, distinct from the progress_bar ID used by the other
      // bindings.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ticket_description;
      TextView ticketDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketDescription == null) {
        break missingId;
      }

      id = R.id.ticket_expiry;
      TextView ticketExpiry = ViewBindings.findChildViewById(rootView, id);
      if (ticketExpiry == null) {
        break missingId;
      }

      id = R.id.ticket_name;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      id = R.id.ticket_scroll_view;
      // Typed as ScrollView, so the view under ticket_scroll_view must be one.
      ScrollView ticketScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ticketScrollView == null) {
        break missingId;
      }

      id = R.id.verification_container;
      ConstraintLayout verificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationContainer == null) {
        break missingId;
      }

      id = R.id.verification_required_icon;
      ImageView verificationRequiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequiredIcon == null) {
        break missingId;
      }

      id = R.id.verification_required_text;
      // Last check. Passing it means all 23 children were found.
      TextView verificationRequiredText = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequiredText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. The arguments are passed in the constructor's
      // declared order.
      return new FragmentTicketActivationBinding((ConstraintLayout) rootView, actionActivate,
          actionCancel, actionConfirmActivation, actionConfirmContainer, activateFixedDateContainer,
          activateSchedule, activationWarningTitleText, carnetView, detailsDivider, expiryDivider,
          fixedDateEnd, fixedDateStart, getVerifiedButton, passengerClassPassengers,
          passengerClasses, progress, ticketDescription, ticketExpiry, ticketName, ticketScrollView,
          verificationContainer, verificationRequiredIcon, verificationRequiredText);
    }
    // Runs only after a break. It resolves the stored numeric ID to its resource name so the
    // exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
