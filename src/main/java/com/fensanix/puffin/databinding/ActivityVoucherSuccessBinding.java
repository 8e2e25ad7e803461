/*
 * Binds the voucher success layout: a ScrollView root and seven children, held in final fields.
 * Inflate builds the tree and calls bind. Bind finds each child by id in field order and
 * constructs the binding only when all seven are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

/**
 * Created only through bind, so every public field is non-null once an instance exists.
 */
public final class ActivityVoucherSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final Button giftList;

  @NonNull
  public final Button shareTicket;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView successText;

  @NonNull
  public final Button ticketList;

  private ActivityVoucherSuccessBinding(@NonNull ScrollView rootView, @NonNull TextView code,
      @NonNull LinearLayout codeContainer, @NonNull Button giftList, @NonNull Button shareTicket,
      @NonNull ImageView successIcon, @NonNull TextView successText, @NonNull Button ticketList) {
    this.rootView = rootView;
    this.code = code;
    this.codeContainer = codeContainer;
    this.giftList = giftList;
    this.shareTicket = shareTicket;
    this.successIcon = successIcon;
    this.successText = successText;
    this.ticketList = ticketList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoucherSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoucherSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is done manually below.
    // Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_voucher_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoucherSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block to the throw, leaving id set to that
    // lookup's id.
    missingId: {
      id = R.id.code;
      // A view found with this id but of a class other than the declared type throws
      // ClassCastException at the assignment, not the missing-view error.
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.gift_list;
      Button giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.share_ticket;
      Button shareTicket = ViewBindings.findChildViewById(rootView, id);
      if (shareTicket == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.success_text;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.ticket_list;
      Button ticketList = ViewBindings.findChildViewById(rootView, id);
      if (ticketList == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass. A root that is not a ScrollView
      // therefore shows up as ClassCastException, never as a missing-view message.
      return new ActivityVoucherSuccessBinding((ScrollView) rootView, code, codeContainer, giftList,
          shareTicket, successIcon, successText, ticketList);
    }
    // Example: if the layout lacks share_ticket, the code, code_container and gift_list lookups
    // pass and the fourth returns null. The message names share_ticket, and success_icon and the
    // later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
