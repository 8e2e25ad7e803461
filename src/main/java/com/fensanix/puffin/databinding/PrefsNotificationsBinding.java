/*
 * Wraps the notification-preferences layout and gives typed references to its header, divider, two
 * switches with their text views, and the blocked-notifications message with its container.
 * Callers either inflate the layout through an inflate overload or pass an already inflated root
 * to bind; both routes end in bind. bind looks up each child id in a fixed order and fails on the
 * first one that is absent. The object holds only the final view references set once in the
 * private constructor.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class PrefsNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final SwitchMaterial heartbeatSwitch;

  @NonNull
  public final TextView heartbeatSwitchContent;

  @NonNull
  public final TextView notificationsBlocked;

  @NonNull
  public final LinearLayout notificationsBlockedContainer;

  @NonNull
  public final TextView notificationsHeader;

  /**
   * Not found by id: bind fills it with the root view itself, so settings and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final SwitchMaterial ticketExpirySwitch;

  @NonNull
  public final TextView ticketExpirySwitchContent;

  private PrefsNotificationsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull SwitchMaterial heartbeatSwitch, @NonNull TextView heartbeatSwitchContent,
      @NonNull TextView notificationsBlocked, @NonNull LinearLayout notificationsBlockedContainer,
      @NonNull TextView notificationsHeader, @NonNull LinearLayout settings,
      @NonNull SwitchMaterial ticketExpirySwitch, @NonNull TextView ticketExpirySwitchContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.heartbeatSwitch = heartbeatSwitch;
    this.heartbeatSwitchContent = heartbeatSwitchContent;
    this.notificationsBlocked = notificationsBlocked;
    this.notificationsBlockedContainer = notificationsBlockedContainer;
    this.notificationsHeader = notificationsHeader;
    this.settings = settings;
    this.ticketExpirySwitch = ticketExpirySwitch;
    this.ticketExpirySwitchContent = ticketExpirySwitchContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built for it; attaching is
    // left to the explicit addView below, so the root is never attached twice.
    View root = inflater.inflate(R.layout.prefs_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefsNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      // The generic result is cast to the declared type on assignment, so a view with the right id
      // but another class throws ClassCastException rather than reaching the break.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.heartbeat_switch;
      SwitchMaterial heartbeatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatSwitch == null) {
        break missingId;
      }

      id = R.id.heartbeat_switch_content;
      TextView heartbeatSwitchContent = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatSwitchContent == null) {
        break missingId;
      }

      id = R.id.notifications_blocked;
      TextView notificationsBlocked = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBlocked == null) {
        break missingId;
      }

      id = R.id.notifications_blocked_container;
      LinearLayout notificationsBlockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBlockedContainer == null) {
        break missingId;
      }

      id = R.id.notifications_header;
      TextView notificationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationsHeader == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is taken by a cast with no
      // id check; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout settings = (LinearLayout) rootView;

      id = R.id.ticket_expiry_switch;
      SwitchMaterial ticketExpirySwitch = ViewBindings.findChildViewById(rootView, id);
      if (ticketExpirySwitch == null) {
        break missingId;
      }

      id = R.id.ticket_expiry_switch_content;
      TextView ticketExpirySwitchContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketExpirySwitchContent == null) {
        break missingId;
      }

      return new PrefsNotificationsBinding((LinearLayout) rootView, divider, heartbeatSwitch,
          heartbeatSwitchContent, notificationsBlocked, notificationsBlockedContainer,
          notificationsHeader, settings, ticketExpirySwitch, ticketExpirySwitchContent);
    }
    // Reached only through a break, with id still holding the last assigned constant. Example: if
    // divider is found but heartbeat_switch is not, id is R.id.heartbeat_switch and
    // getResourceName returns its package:type/entry name ending in id/heartbeat_switch.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatched layout fails here at bind time instead of leaving null in fields marked
    // @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
