/*
 * Binds the tickets screen layout, whose SwipeRefreshLayout root wraps a fragment holder, an empty
 * view, two progress bars, a heartbeat-disabled panel with title, text and two buttons, and two
 * included layouts for an error state and a wrong date and time notice. The two included layouts
 * are exposed as their own binding objects rather than raw views. bind looks up eleven ids in a
 * fixed order and stops at the first one missing, throwing a NullPointerException that names it,
 * so any binding it returns has every field non-null. refreshLayout is not looked up by id; it is
 * the root itself.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.puffin.R;

public final class ActivityTicketsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button buttonHeartbeatInformation;

  @NonNull
  public final Button buttonHeartbeatRefresh;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final FragmentContainerView fragmentHolder;

  @NonNull
  public final ConstraintLayout heartbeatDisabledLayout;

  @NonNull
  public final TextView heartbeatDisabledText;

  @NonNull
  public final TextView heartbeatDisabledTitle;

  @NonNull
  public final ProgressBar heartbeatProgress;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is the same instance as the private root, so calls made through this field and through
   * getRoot() act on one view.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Binding of the included wrong date and time layout, built from the view found under
   * wrong_date_time_container.
   */
  @NonNull
  public final WrongDateTimeLayoutBinding wrongDateTimeContainer;

  private ActivityTicketsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button buttonHeartbeatInformation, @NonNull Button buttonHeartbeatRefresh,
      @NonNull TextView emptyView, @NonNull IncludeErrorStateBinding errorState,
      @NonNull FragmentContainerView fragmentHolder,
      @NonNull ConstraintLayout heartbeatDisabledLayout, @NonNull TextView heartbeatDisabledText,
      @NonNull TextView heartbeatDisabledTitle, @NonNull ProgressBar heartbeatProgress,
      @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull WrongDateTimeLayoutBinding wrongDateTimeContainer) {
    this.rootView = rootView;
    this.buttonHeartbeatInformation = buttonHeartbeatInformation;
    this.buttonHeartbeatRefresh = buttonHeartbeatRefresh;
    this.emptyView = emptyView;
    this.errorState = errorState;
    this.fragmentHolder = fragmentHolder;
    this.heartbeatDisabledLayout = heartbeatDisabledLayout;
    this.heartbeatDisabledText = heartbeatDisabledText;
    this.heartbeatDisabledTitle = heartbeatDisabledTitle;
    this.heartbeatProgress = heartbeatProgress;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.wrongDateTimeContainer = wrongDateTimeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and attaching is done by hand
    // below. Passing attachToParent as true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break carries the id of the view that was missing.
    // The order of steps decides which id is reported when several are missing.
    missingId: {
      id = R.id.button_heartbeat_information;
      Button buttonHeartbeatInformation = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeartbeatInformation == null) {
        break missingId;
      }

      id = R.id.button_heartbeat_refresh;
      Button buttonHeartbeatRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeartbeatRefresh == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // The included layout's binding is built from the view found under error_state rather than
      // from rootView.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.fragment_holder;
      FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.heartbeat_disabled_layout;
      ConstraintLayout heartbeatDisabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatDisabledLayout == null) {
        break missingId;
      }

      id = R.id.heartbeat_disabled_text;
      TextView heartbeatDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatDisabledText == null) {
        break missingId;
      }

      id = R.id.heartbeat_disabled_title;
      TextView heartbeatDisabledTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatDisabledTitle == null) {
        break missingId;
      }

      id = R.id.heartbeat_progress;
      ProgressBar heartbeatProgress = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup. A root that is not a SwipeRefreshLayout
      // throws ClassCastException here, but only after every earlier view has been found.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.wrong_date_time_container;
      View wrongDateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeContainer == null) {
        break missingId;
      }
      // Like the error state, the included notice is bound from its own found view.
      WrongDateTimeLayoutBinding binding_wrongDateTimeContainer = WrongDateTimeLayoutBinding.bind(wrongDateTimeContainer);

      // The root cast is repeated for the private field, so rootView and refreshLayout hold the
      // same instance.
      return new ActivityTicketsBinding((SwipeRefreshLayout) rootView, buttonHeartbeatInformation,
          buttonHeartbeatRefresh, emptyView, binding_errorState, fragmentHolder,
          heartbeatDisabledLayout, heartbeatDisabledText, heartbeatDisabledTitle, heartbeatProgress,
          progress, refreshLayout, binding_wrongDateTimeContainer);
    }
    // For example, a layout lacking both heartbeat buttons reports only
    // button_heartbeat_information, the first one checked, as
    // package:id/button_heartbeat_information.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
