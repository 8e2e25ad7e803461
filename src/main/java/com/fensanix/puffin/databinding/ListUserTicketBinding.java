/*
 * Binds the list_user_ticket layout, a FrameLayout wrapping one UserTicketView. inflate creates
 * the tree and passes its root to bind, which returns the binding when the ticket view is present
 * and otherwise throws NullPointerException naming ticket_view.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.fensanix.puffin.ui.view.UserTicketView;

public final class ListUserTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The one child this binding exposes; callers reach the ticket view through this field.
   */
  @NonNull
  public final UserTicketView ticketView;

  private ListUserTicketBinding(@NonNull FrameLayout rootView, @NonNull UserTicketView ticketView) {
    this.rootView = rootView;
    this.ticketView = ticketView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListUserTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListUserTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root; attaching is done below only on request.
    View root = inflater.inflate(R.layout.list_user_ticket, parent, false);
    if (attachToParent) {
      // Fails when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListUserTicketBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ticket_view;
      // A single lookup, so a failure here always reports ticket_view.
      UserTicketView ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a non-FrameLayout root with a ticket view still
      // fails, with ClassCastException.
      return new ListUserTicketBinding((FrameLayout) rootView, ticketView);
    }
    // The resource name of ticket_view goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
