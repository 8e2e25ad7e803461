/*
 * Wraps the activity_payment_success layout in typed references to its ScrollView root and 37
 * child views. These include text fields, buttons, nested LinearLayout and ConstraintLayout
 * containers, and the ConstraintLayout helpers Barrier and Group. inflate creates the tree and
 * passes it to bind. bind looks up each of the 37 ids in a fixed order and builds the holder
 * through the private constructor only if all are found. Otherwise it throws naming the first id
 * not found. The holder keeps no state beyond its final fields.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

/**
 * Binding sets no visibility, text or listeners; the views come back in whatever state the
 * inflated layout gave them.
 */
public final class ActivityPaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A Barrier is a ConstraintLayout helper that is placed from the views it references and is not
   * drawn itself; here it is held like any other view and must be present for bind to succeed.
   */
  @NonNull
  public final Barrier amountBarrier;

  @NonNull
  public final TextView amountDetails;

  /**
   * A Group sets the visibility of every view it references at once, so changing this field's
   * visibility affects those views together; which views it covers is set in the layout, not here.
   */
  @NonNull
  public final Group amountGroup;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final TextView detailsHeader;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView frequencyDetails;

  @NonNull
  public final Group frequencyGroup;

  @NonNull
  public final Button giftedReturn;

  @NonNull
  public final Barrier operatorBarrier;

  @NonNull
  public final TextView operatorDetails;

  @NonNull
  public final Group operatorGroup;

  @NonNull
  public final TextView receiptDetails;

  @NonNull
  public final ConstraintLayout scrollContainer;

  @NonNull
  public final Button shareTicket;

  @NonNull
  public final LinearLayout successButtonLayoutNormal;

  @NonNull
  public final LinearLayout successButtonLayoutVerification;

  @NonNull
  public final LinearLayout successContainer;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final Button ticketActivateNow;

  @NonNull
  public final TextView ticketAmountLabel;

  @NonNull
  public final TextView ticketDetails;

  @NonNull
  public final ConstraintLayout ticketDetailsContainer;

  @NonNull
  public final TextView ticketDetailsLabel;

  @NonNull
  public final TextView ticketFrequencyLabel;

  @NonNull
  public final TextView ticketOperatorLabel;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final Button verificationButton;

  @NonNull
  public final Button viewGiftedTickets;

  /**
   * Has its own id, view_gifted_tickets2, distinct from the one for viewGiftedTickets; the two are
   * looked up and null-checked separately.
   */
  @NonNull
  public final Button viewGiftedTickets2;

  @NonNull
  public final Button viewTickets;

  @NonNull
  public final Button viewTicketsUnverified;

  @NonNull
  public final LinearLayout voucherButtonLayoutNormal;

  @NonNull
  public final LinearLayout warningContainer;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final TextView warningTitle;

  private ActivityPaymentSuccessBinding(@NonNull ScrollView rootView,
      @NonNull Barrier amountBarrier, @NonNull TextView amountDetails, @NonNull Group amountGroup,
      @NonNull TextView code, @NonNull LinearLayout codeContainer, @NonNull TextView detailsHeader,
      @NonNull TextView detailsText, @NonNull TextView frequencyDetails,
      @NonNull Group frequencyGroup, @NonNull Button giftedReturn, @NonNull Barrier operatorBarrier,
      @NonNull TextView operatorDetails, @NonNull Group operatorGroup,
      @NonNull TextView receiptDetails, @NonNull ConstraintLayout scrollContainer,
      @NonNull Button shareTicket, @NonNull LinearLayout successButtonLayoutNormal,
      @NonNull LinearLayout successButtonLayoutVerification,
      @NonNull LinearLayout successContainer, @NonNull ImageView successIcon,
      @NonNull Button ticketActivateNow, @NonNull TextView ticketAmountLabel,
      @NonNull TextView ticketDetails, @NonNull ConstraintLayout ticketDetailsContainer,
      @NonNull TextView ticketDetailsLabel, @NonNull TextView ticketFrequencyLabel,
      @NonNull TextView ticketOperatorLabel, @NonNull Barrier titleBarrier,
      @NonNull Button verificationButton, @NonNull Button viewGiftedTickets,
      @NonNull Button viewGiftedTickets2, @NonNull Button viewTickets,
      @NonNull Button viewTicketsUnverified, @NonNull LinearLayout voucherButtonLayoutNormal,
      @NonNull LinearLayout warningContainer, @NonNull TextView warningText,
      @NonNull TextView warningTitle) {
    this.rootView = rootView;
    this.amountBarrier = amountBarrier;
    this.amountDetails = amountDetails;
    this.amountGroup = amountGroup;
    this.code = code;
    this.codeContainer = codeContainer;
    this.detailsHeader = detailsHeader;
    this.detailsText = detailsText;
    this.frequencyDetails = frequencyDetails;
    this.frequencyGroup = frequencyGroup;
    this.giftedReturn = giftedReturn;
    this.operatorBarrier = operatorBarrier;
    this.operatorDetails = operatorDetails;
    this.operatorGroup = operatorGroup;
    this.receiptDetails = receiptDetails;
    this.scrollContainer = scrollContainer;
    this.shareTicket = shareTicket;
    this.successButtonLayoutNormal = successButtonLayoutNormal;
    this.successButtonLayoutVerification = successButtonLayoutVerification;
    this.successContainer = successContainer;
    this.successIcon = successIcon;
    this.ticketActivateNow = ticketActivateNow;
    this.ticketAmountLabel = ticketAmountLabel;
    this.ticketDetails = ticketDetails;
    this.ticketDetailsContainer = ticketDetailsContainer;
    this.ticketDetailsLabel = ticketDetailsLabel;
    this.ticketFrequencyLabel = ticketFrequencyLabel;
    this.ticketOperatorLabel = ticketOperatorLabel;
    this.titleBarrier = titleBarrier;
    this.verificationButton = verificationButton;
    this.viewGiftedTickets = viewGiftedTickets;
    this.viewGiftedTickets2 = viewGiftedTickets2;
    this.viewTickets = viewTickets;
    this.viewTicketsUnverified = viewTicketsUnverified;
    this.voucherButtonLayoutNormal = voucherButtonLayoutNormal;
    this.warningContainer = warningContainer;
    this.warningText = warningText;
    this.warningTitle = warningTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView instance bind received, not a wrapper or copy.
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root gets no layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; a non-null
    // parent only provides layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_payment_success, parent, false);
    // Attaching happens here instead. With attachToParent true a parent is required or addView
    // throws a NullPointerException, and the root is added before bind has checked any child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate. The tree must contain all 37 ids, and its
   * root must be a ScrollView or the cast in the return throws ClassCastException after every
   * lookup has passed.
   */
  @NonNull
  public static ActivityPaymentSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.amount_barrier;
      Barrier amountBarrier = ViewBindings.findChildViewById(rootView, id);
      if (amountBarrier == null) {
        break missingId;
      }

      id = R.id.amount_details;
      TextView amountDetails = ViewBindings.findChildViewById(rootView, id);
      if (amountDetails == null) {
        break missingId;
      }

      id = R.id.amount_group;
      // The generic lookup is cast to Group on assignment, so a view with this id of some other
      // class throws ClassCastException rather than being reported as missing.
      Group amountGroup = ViewBindings.findChildViewById(rootView, id);
      if (amountGroup == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.details_header;
      TextView detailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeader == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.frequency_details;
      TextView frequencyDetails = ViewBindings.findChildViewById(rootView, id);
      if (frequencyDetails == null) {
        break missingId;
      }

      id = R.id.frequency_group;
      Group frequencyGroup = ViewBindings.findChildViewById(rootView, id);
      if (frequencyGroup == null) {
        break missingId;
      }

      id = R.id.gifted_return;
      Button giftedReturn = ViewBindings.findChildViewById(rootView, id);
      if (giftedReturn == null) {
        break missingId;
      }

      id = R.id.operator_barrier;
      Barrier operatorBarrier = ViewBindings.findChildViewById(rootView, id);
      if (operatorBarrier == null) {
        break missingId;
      }

      id = R.id.operator_details;
      TextView operatorDetails = ViewBindings.findChildViewById(rootView, id);
      if (operatorDetails == null) {
        break missingId;
      }

      id = R.id.operator_group;
      Group operatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (operatorGroup == null) {
        break missingId;
      }

      id = R.id.receipt_details;
      TextView receiptDetails = ViewBindings.findChildViewById(rootView, id);
      if (receiptDetails == null) {
        break missingId;
      }

      // scroll_container is searched for below rootView like the rest, not taken as the root
      // itself; only the root is typed as ScrollView.
      id = R.id.scroll_container;
      ConstraintLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.share_ticket;
      Button shareTicket = ViewBindings.findChildViewById(rootView, id);
      if (shareTicket == null) {
        break missingId;
      }

      id = R.id.success_button_layout_normal;
      LinearLayout successButtonLayoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (successButtonLayoutNormal == null) {
        break missingId;
      }

      id = R.id.success_button_layout_verification;
      LinearLayout successButtonLayoutVerification = ViewBindings.findChildViewById(rootView, id);
      if (successButtonLayoutVerification == null) {
        break missingId;
      }

      id = R.id.success_container;
      LinearLayout successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.ticket_activate_now;
      Button ticketActivateNow = ViewBindings.findChildViewById(rootView, id);
      if (ticketActivateNow == null) {
        break missingId;
      }

      id = R.id.ticket_amount_label;
      TextView ticketAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketAmountLabel == null) {
        break missingId;
      }

      id = R.id.ticket_details;
      TextView ticketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetails == null) {
        break missingId;
      }

      id = R.id.ticket_details_container;
      ConstraintLayout ticketDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsContainer == null) {
        break missingId;
      }

      id = R.id.ticket_details_label;
      TextView ticketDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsLabel == null) {
        break missingId;
      }

      id = R.id.ticket_frequency_label;
      TextView ticketFrequencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketFrequencyLabel == null) {
        break missingId;
      }

      id = R.id.ticket_operator_label;
      TextView ticketOperatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketOperatorLabel == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.verification_button;
      Button verificationButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationButton == null) {
        break missingId;
      }

      id = R.id.view_gifted_tickets;
      Button viewGiftedTickets = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftedTickets == null) {
        break missingId;
      }

      id = R.id.view_gifted_tickets2;
      Button viewGiftedTickets2 = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftedTickets2 == null) {
        break missingId;
      }

      // R.id.view_tickets is the same constant the payment-error binding uses; no clash arises
      // because each bind searches only the tree it is given.
      id = R.id.view_tickets;
      Button viewTickets = ViewBindings.findChildViewById(rootView, id);
      if (viewTickets == null) {
        break missingId;
      }

      id = R.id.view_tickets_unverified;
      Button viewTicketsUnverified = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketsUnverified == null) {
        break missingId;
      }

      id = R.id.voucher_button_layout_normal;
      LinearLayout voucherButtonLayoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (voucherButtonLayoutNormal == null) {
        break missingId;
      }

      id = R.id.warning_container;
      LinearLayout warningContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningContainer == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.warning_title;
      TextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        break missingId;
      }

      // Reached only when all 37 lookups found a view; the arguments follow the same order as the
      // lookups and the constructor's parameters.
      return new ActivityPaymentSuccessBinding((ScrollView) rootView, amountBarrier, amountDetails,
          amountGroup, code, codeContainer, detailsHeader, detailsText, frequencyDetails,
          frequencyGroup, giftedReturn, operatorBarrier, operatorDetails, operatorGroup,
          receiptDetails, scrollContainer, shareTicket, successButtonLayoutNormal,
          successButtonLayoutVerification, successContainer, successIcon, ticketActivateNow,
          ticketAmountLabel, ticketDetails, ticketDetailsContainer, ticketDetailsLabel,
          ticketFrequencyLabel, ticketOperatorLabel, titleBarrier, verificationButton,
          viewGiftedTickets, viewGiftedTickets2, viewTickets, viewTicketsUnverified,
          voucherButtonLayoutNormal, warningContainer, warningText, warningTitle);
    }
    // Reached only by a break out of the labeled block, with id still set to the view that was not
    // found. getResourceName turns it into the package:id/entry form, for example ending in
    // id/warning_text when warning_text is the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so only one id is reported: with both code and
    // warning_title missing, the message names code, and adding that view to the layout may expose
    // the next one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
