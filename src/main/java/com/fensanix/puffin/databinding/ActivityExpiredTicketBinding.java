/*
 * Gives typed access to the views of the activity_expired_ticket layout, whose root is a
 * RelativeLayout. Inflating delegates to bind, and bind looks up six required children by ID in a
 * fixed order. bind then passes them and the cast root to the private constructor. If any lookup
 * returns null, no instance is built, and bind throws a NullPointerException carrying that view's
 * resource name. The fields are final, so each binding stays tied to the view tree it was built
 * from.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ActivityExpiredTicketBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout successButtonLayoutNormal;

  @NonNull
  public final LinearLayout successContainer;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final Button ticketBuy;

  @NonNull
  public final TextView ticketExpiry;

  @NonNull
  public final Button viewTickets;

  private ActivityExpiredTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout successButtonLayoutNormal, @NonNull LinearLayout successContainer,
      @NonNull ImageView successIcon, @NonNull Button ticketBuy, @NonNull TextView ticketExpiry,
      @NonNull Button viewTickets) {
    this.rootView = rootView;
    this.successButtonLayoutNormal = successButtonLayoutNormal;
    this.successContainer = successContainer;
    this.successIcon = successIcon;
    this.ticketBuy = ticketBuy;
    this.ticketExpiry = ticketExpiry;
    this.viewTickets = viewTickets;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpiredTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the layout root has no
    // parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpiredTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attaching, because a true value would make inflate
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_expired_ticket, parent, false);
    // Attaching is done here by hand; attachToParent true requires a non-null parent or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpiredTicketBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this labelled block, skipping the return; since id is updated
    // before each lookup, it then identifies the view that was not found.
    missingId: {
      id = R.id.success_button_layout_normal;
      LinearLayout successButtonLayoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (successButtonLayoutNormal == null) {
        break missingId;
      }

      id = R.id.success_container;
      LinearLayout successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      id = R.id.success_icon;
      // Found by searching below the root, so this icon may be nested inside success_container or
      // another child.
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.ticket_buy;
      Button ticketBuy = ViewBindings.findChildViewById(rootView, id);
      if (ticketBuy == null) {
        break missingId;
      }

      id = R.id.ticket_expiry;
      TextView ticketExpiry = ViewBindings.findChildViewById(rootView, id);
      if (ticketExpiry == null) {
        break missingId;
      }

      id = R.id.view_tickets;
      Button viewTickets = ViewBindings.findChildViewById(rootView, id);
      if (viewTickets == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new ActivityExpiredTicketBinding((RelativeLayout) rootView, successButtonLayoutNormal,
          successContainer, successIcon, ticketBuy, ticketExpiry, viewTickets);
    }
    // Looks up the resource name of the failing ID so the exception text shows a readable ID
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
