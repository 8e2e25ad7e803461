/*
 * Binds the views of the single-ticket screen layout to typed fields, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. Bind can also be called on a tree inflated elsewhere. It looks up every required
 * child by id in a fixed order and hands them all to the private constructor. If any child is
 * missing, binding stops with a NullPointerException naming the first absent id, so a half-filled
 * binding is never returned. Every reference is final, so a binding stays tied to one view tree
 * for its whole life.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.features.tickets.ui.view.BarcodeView;
import com.fensanix.features.tickets.ui.view.CountdownTimerView;
import com.fensanix.features.tickets.ui.view.WordContainerTextureView;
import com.fensanix.puffin.R;
import com.fensanix.puffin.ui.view.PassengerClassesView;

/**
 * Instances come only from bind, because the constructor is private. Once bind returns, every
 * public field is set and non-null.
 */
public final class ActivityViewSingleTicketBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot. Bind passes this same object in as
   * ticketScrollView, so the two references are identical.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button activateDisplayTicket;

  @NonNull
  public final LinearLayout activateFixedDate;

  @NonNull
  public final TextView activateSchedule;

  @NonNull
  public final ConstraintLayout barcodeContainer;

  /**
   * CountdownTimerView is a custom view class. Bind casts the found view to it, so a view with
   * this id but of another class fails with ClassCastException rather than being treated as
   * missing.
   */
  @NonNull
  public final CountdownTimerView countdown;

  /**
   * This divider, giftDivider and passengerClassesDivider are typed as plain View. Any view class
   * with these ids is accepted, so their lookups can only fail by returning null.
   */
  @NonNull
  public final View countdownDivider;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView fixedDateEnd;

  @NonNull
  public final TextView fixedDateStart;

  @NonNull
  public final Button getVerifiedButton;

  @NonNull
  public final View giftDivider;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final Button giftTicket;

  /**
   * Bind requires both the gift and the no-gift containers. A layout that leaves either one out
   * fails to bind at all.
   */
  @NonNull
  public final ConstraintLayout giftTicketContainer;

  @NonNull
  public final TextView giftTitle;

  @NonNull
  public final ImageView noGiftIcon;

  @NonNull
  public final ConstraintLayout noGiftTicketContainer;

  @NonNull
  public final TextView noGiftTitle;

  @NonNull
  public final TextView passengerClassPassengers;

  @NonNull
  public final PassengerClassesView passengerClasses;

  @NonNull
  public final View passengerClassesDivider;

  @NonNull
  public final BarcodeView qrCode;

  @NonNull
  public final TextView ticketActivationStatusExpiry;

  @NonNull
  public final TextView ticketDescription;

  @NonNull
  public final TextView ticketName;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final ScrollView ticketScrollView;

  @NonNull
  public final ImageView userPicture;

  @NonNull
  public final RelativeLayout verificationContainer;

  @NonNull
  public final ImageView verificationRequiredIcon;

  @NonNull
  public final TextView verificationRequiredText;

  @NonNull
  public final LinearLayout verificationRequiredWarning;

  /**
   * Last in lookup order, so a layout missing it is only reported after every other required view
   * has been found.
   */
  @NonNull
  public final WordContainerTextureView wordContainer;

  /**
   * Called only by bind, after every lookup has returned non-null. Arguments are stored as given,
   * in the same order as the fields.
   */
  private ActivityViewSingleTicketBinding(@NonNull ScrollView rootView,
      @NonNull Button activateDisplayTicket, @NonNull LinearLayout activateFixedDate,
      @NonNull TextView activateSchedule, @NonNull ConstraintLayout barcodeContainer,
      @NonNull CountdownTimerView countdown, @NonNull View countdownDivider,
      @NonNull TextView currentTime, @NonNull TextView fixedDateEnd, @NonNull TextView fixedDateStart,
      @NonNull Button getVerifiedButton, @NonNull View giftDivider, @NonNull ImageView giftIcon,
      @NonNull Button giftTicket, @NonNull ConstraintLayout giftTicketContainer,
      @NonNull TextView giftTitle, @NonNull ImageView noGiftIcon,
      @NonNull ConstraintLayout noGiftTicketContainer, @NonNull TextView noGiftTitle,
      @NonNull TextView passengerClassPassengers, @NonNull PassengerClassesView passengerClasses,
      @NonNull View passengerClassesDivider, @NonNull BarcodeView qrCode,
      @NonNull TextView ticketActivationStatusExpiry, @NonNull TextView ticketDescription,
      @NonNull TextView ticketName, @NonNull ScrollView ticketScrollView,
      @NonNull ImageView userPicture, @NonNull RelativeLayout verificationContainer,
      @NonNull ImageView verificationRequiredIcon, @NonNull TextView verificationRequiredText,
      @NonNull LinearLayout verificationRequiredWarning, @NonNull WordContainerTextureView wordContainer) {
    this.rootView = rootView;
    this.activateDisplayTicket = activateDisplayTicket;
    this.activateFixedDate = activateFixedDate;
    this.activateSchedule = activateSchedule;
    this.barcodeContainer = barcodeContainer;
    this.countdown = countdown;
    this.countdownDivider = countdownDivider;
    this.currentTime = currentTime;
    this.fixedDateEnd = fixedDateEnd;
    this.fixedDateStart = fixedDateStart;
    this.getVerifiedButton = getVerifiedButton;
    this.giftDivider = giftDivider;
    this.giftIcon = giftIcon;
    this.giftTicket = giftTicket;
    this.giftTicketContainer = giftTicketContainer;
    this.giftTitle = giftTitle;
    this.noGiftIcon = noGiftIcon;
    this.noGiftTicketContainer = noGiftTicketContainer;
    this.noGiftTitle = noGiftTitle;
    this.passengerClassPassengers = passengerClassPassengers;
    this.passengerClasses = passengerClasses;
    this.passengerClassesDivider = passengerClassesDivider;
    this.qrCode = qrCode;
    this.ticketActivationStatusExpiry = ticketActivationStatusExpiry;
    this.ticketDescription = ticketDescription;
    this.ticketName = ticketName;
    this.ticketScrollView = ticketScrollView;
    this.userPicture = userPicture;
    this.verificationContainer = verificationContainer;
    this.verificationRequiredIcon = verificationRequiredIcon;
    this.verificationRequiredText = verificationRequiredText;
    this.verificationRequiredWarning = verificationRequiredWarning;
    this.wordContainer = wordContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView the binding was built from, the same instance held in
    // ticketScrollView.
    return rootView;
  }

  @NonNull
  public static ActivityViewSingleTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSingleTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the view itself. The parent is still
    // given so the root's layout params are generated from it. Attaching is done by hand below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_view_single_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after the root has been added, when that was requested. A missing child therefore
    // throws while the view is already attached to parent.
    return bind(root);
  }

  /**
   * Fails on the first required child that is not found. On success every field is non-null. Works
   * on any tree whose root is a ScrollView holding these ids, whether it came from inflate or from
   * elsewhere.
   */
  @NonNull
  public static ActivityViewSingleTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return. Control then falls
    // through to the throw, with id still holding the value of the lookup that failed.
    missingId: {
      id = R.id.activate_display_ticket;
      // Searches below rootView. The generic result is cast to the declared type on assignment, so
      // a match of the wrong class throws ClassCastException instead of taking the break.
      Button activateDisplayTicket = ViewBindings.findChildViewById(rootView, id);
      if (activateDisplayTicket == null) {
        break missingId;
      }

      id = R.id.activate_fixed_date;
      LinearLayout activateFixedDate = ViewBindings.findChildViewById(rootView, id);
      if (activateFixedDate == null) {
        break missingId;
      }

      id = R.id.activate_schedule;
      TextView activateSchedule = ViewBindings.findChildViewById(rootView, id);
      if (activateSchedule == null) {
        break missingId;
      }

      id = R.id.barcode_container;
      ConstraintLayout barcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeContainer == null) {
        break missingId;
      }

      id = R.id.countdown;
      CountdownTimerView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.countdown_divider;
      View countdownDivider = ViewBindings.findChildViewById(rootView, id);
      if (countdownDivider == null) {
        break missingId;
      }

      // Example: if the layout lacks current_time, the six lookups before it succeed and id
      // becomes R.id.current_time. This lookup returns null, and the break skips every later
      // lookup. The error names current_time even if later views are missing too.
      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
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

      id = R.id.gift_divider;
      View giftDivider = ViewBindings.findChildViewById(rootView, id);
      if (giftDivider == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_ticket;
      Button giftTicket = ViewBindings.findChildViewById(rootView, id);
      if (giftTicket == null) {
        break missingId;
      }

      id = R.id.gift_ticket_container;
      ConstraintLayout giftTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftTicketContainer == null) {
        break missingId;
      }

      id = R.id.gift_title;
      TextView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.no_gift_icon;
      ImageView noGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (noGiftIcon == null) {
        break missingId;
      }

      id = R.id.no_gift_ticket_container;
      ConstraintLayout noGiftTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (noGiftTicketContainer == null) {
        break missingId;
      }

      id = R.id.no_gift_title;
      TextView noGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (noGiftTitle == null) {
        break missingId;
      }

      id = R.id.passenger_class_passengers;
      TextView passengerClassPassengers = ViewBindings.findChildViewById(rootView, id);
      if (passengerClassPassengers == null) {
        break missingId;
      }

      id = R.id.passenger_classes;
      PassengerClassesView passengerClasses = ViewBindings.findChildViewById(rootView, id);
      if (passengerClasses == null) {
        break missingId;
      }

      id = R.id.passenger_classes_divider;
      View passengerClassesDivider = ViewBindings.findChildViewById(rootView, id);
      if (passengerClassesDivider == null) {
        break missingId;
      }

      id = R.id.qr_code;
      BarcodeView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.ticket_activation_status_expiry;
      TextView ticketActivationStatusExpiry = ViewBindings.findChildViewById(rootView, id);
      if (ticketActivationStatusExpiry == null) {
        break missingId;
      }

      id = R.id.ticket_description;
      TextView ticketDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketDescription == null) {
        break missingId;
      }

      id = R.id.ticket_name;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      // The root itself is used here instead of a child lookup, so there is no null check. A root
      // that is not a ScrollView throws ClassCastException at this point, before user_picture and
      // the remaining views are looked up.
      ScrollView ticketScrollView = (ScrollView) rootView;

      id = R.id.user_picture;
      ImageView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      id = R.id.verification_container;
      RelativeLayout verificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationContainer == null) {
        break missingId;
      }

      id = R.id.verification_required_icon;
      ImageView verificationRequiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequiredIcon == null) {
        break missingId;
      }

      id = R.id.verification_required_text;
      TextView verificationRequiredText = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequiredText == null) {
        break missingId;
      }

      id = R.id.verification_required_warning;
      LinearLayout verificationRequiredWarning = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequiredWarning == null) {
        break missingId;
      }

      id = R.id.word_container;
      WordContainerTextureView wordContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordContainer == null) {
        break missingId;
      }

      // The same cast already succeeded when ticketScrollView was set, so it cannot fail here.
      return new ActivityViewSingleTicketBinding((ScrollView) rootView, activateDisplayTicket,
          activateFixedDate, activateSchedule, barcodeContainer, countdown, countdownDivider,
          currentTime, fixedDateEnd, fixedDateStart, getVerifiedButton, giftDivider, giftIcon,
          giftTicket, giftTicketContainer, giftTitle, noGiftIcon, noGiftTicketContainer, noGiftTitle,
          passengerClassPassengers, passengerClasses, passengerClassesDivider, qrCode,
          ticketActivationStatusExpiry, ticketDescription, ticketName, ticketScrollView, userPicture,
          verificationContainer, verificationRequiredIcon, verificationRequiredText,
          verificationRequiredWarning, wordContainer);
    }
    // Reached only through a break, so id always holds the first lookup that returned null.
    // getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no catch. No binding object is created on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
