/*
 * Wraps the fragment_list_user_tickets layout so its views are reached through typed fields. bind
 * looks up six views by ID, and the private constructor stores them with the ConstraintLayout root
 * in final fields. inflate(inflater) delegates to inflate(inflater, null, false), which inflates
 * and then calls bind, so each instance passes bind's checks. A layout lacking any of the IDs gets
 * a NullPointerException naming the first one missing, in field order, and the root must be a
 * ConstraintLayout for the final cast.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentListUserTicketsBinding implements ViewBinding {
  /**
   * Layout root, typed as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addTicket;

  @NonNull
  public final RelativeLayout heartbeatLayout;

  @NonNull
  public final ImageView heartbeatStatusIcon;

  @NonNull
  public final TextView heartbeatStatusText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialButton redeemButton;

  private FragmentListUserTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addTicket, @NonNull RelativeLayout heartbeatLayout,
      @NonNull ImageView heartbeatStatusIcon, @NonNull TextView heartbeatStatusText,
      @NonNull RecyclerView recycler, @NonNull MaterialButton redeemButton) {
    this.rootView = rootView;
    this.addTicket = addTicket;
    this.heartbeatLayout = heartbeatLayout;
    this.heartbeatStatusIcon = heartbeatStatusIcon;
    this.heartbeatStatusText = heartbeatStatusText;
    this.recycler = recycler;
    this.redeemButton = redeemButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListUserTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListUserTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand lets the parent supply layout
    // params while bind always gets the layout's own root; attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_list_user_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListUserTicketsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.add_ticket;
      // The search stops at the first null: with add_ticket and redeem_button both absent, only
      // add_ticket is named in the message.
      MaterialButton addTicket = ViewBindings.findChildViewById(rootView, id);
      if (addTicket == null) {
        break missingId;
      }

      id = R.id.heartbeat_layout;
      // The heartbeat container, icon and text are three separate lookups, so each one must carry
      // its own ID in the layout.
      RelativeLayout heartbeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatLayout == null) {
        break missingId;
      }

      id = R.id.heartbeat_status_icon;
      ImageView heartbeatStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatStatusIcon == null) {
        break missingId;
      }

      id = R.id.heartbeat_status_text;
      TextView heartbeatStatusText = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatStatusText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.redeem_button;
      MaterialButton redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root of another type throws
      // ClassCastException here rather than a missing-ID error.
      return new FragmentListUserTicketsBinding((ConstraintLayout) rootView, addTicket,
          heartbeatLayout, heartbeatStatusIcon, heartbeatStatusText, recycler, redeemButton);
    }
    // id still holds the ID whose lookup left the block; getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
