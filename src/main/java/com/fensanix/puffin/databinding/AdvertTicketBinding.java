/*
 * Binds the advert ticket layout: a RelativeLayout root holding two ImageViews and a TextView.
 * Inflate creates the tree and calls bind, which finds the three children by id and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.fensanix.puffin.databinding;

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

import com.fensanix.puffin.R;

public final class AdvertTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView proceed;

  @NonNull
  public final ImageView ticketIcon;

  @NonNull
  public final TextView ticketPrompt;

  private AdvertTicketBinding(@NonNull RelativeLayout rootView, @NonNull ImageView proceed,
      @NonNull ImageView ticketIcon, @NonNull TextView ticketPrompt) {
    this.rootView = rootView;
    this.proceed = proceed;
    this.ticketIcon = ticketIcon;
    this.ticketPrompt = ticketPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done below, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.advert_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw, with id set to that lookup's id.
    missingId: {
      id = R.id.proceed;
      ImageView proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.ticket_icon;
      ImageView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      id = R.id.ticket_prompt;
      TextView ticketPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ticketPrompt == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass. Any other root class
      // throws ClassCastException here.
      return new AdvertTicketBinding((RelativeLayout) rootView, proceed, ticketIcon, ticketPrompt);
    }
    // Example: if ticket_icon is missing, proceed is found, the second lookup returns null, and
    // the message names ticket_icon without ticket_prompt ever being checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
