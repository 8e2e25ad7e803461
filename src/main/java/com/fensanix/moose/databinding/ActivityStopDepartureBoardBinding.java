/*
 * Binds the activity_stop_departure_board layout, which holds twelve required views under a
 * RelativeLayout root. Two of them are wrapped as bindings of included layouts, one for the error
 * state and one for stop information. inflate produces the tree and calls bind, which checks ids
 * in a fixed order and converts included views to their own bindings as it goes. It constructs the
 * object only when every lookup has succeeded; otherwise it throws, naming the first id that was
 * absent.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityStopDepartureBoardBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout advertPlaceholder;

  @NonNull
  public final ConstraintLayout alertContainer;

  @NonNull
  public final MaterialButton alertDetailsButton;

  @NonNull
  public final TextView alertDetailsText;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final FrameLayout emptyView;

  /**
   * Nested binding built from the view with the error_state id, giving access to that include's
   * own views.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same nested type as in the live buses binding, so code written against
   * IncludeStopInformationBinding works with the field from either screen.
   */
  @NonNull
  public final IncludeStopInformationBinding stopInformation;

  @NonNull
  public final AppCompatImageView stripes;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshLayout;

  @NonNull
  public final RecyclerView visits;

  /**
   * Private; instances come only from bind, with every argument already checked against null.
   */
  private ActivityStopDepartureBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout advertPlaceholder, @NonNull ConstraintLayout alertContainer,
      @NonNull MaterialButton alertDetailsButton, @NonNull TextView alertDetailsText,
      @NonNull View bottomShadow, @NonNull FrameLayout emptyView,
      @NonNull IncludeErrorStateBinding errorState, @NonNull ProgressBar progressBar,
      @NonNull IncludeStopInformationBinding stopInformation, @NonNull AppCompatImageView stripes,
      @NonNull SwipeRefreshLayout swipeToRefreshLayout, @NonNull RecyclerView visits) {
    this.rootView = rootView;
    this.advertPlaceholder = advertPlaceholder;
    this.alertContainer = alertContainer;
    this.alertDetailsButton = alertDetailsButton;
    this.alertDetailsText = alertDetailsText;
    this.bottomShadow = bottomShadow;
    this.emptyView = emptyView;
    this.errorState = errorState;
    this.progressBar = progressBar;
    this.stopInformation = stopInformation;
    this.stripes = stripes;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.visits = visits;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStopDepartureBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStopDepartureBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; parent, if given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_stop_departure_board, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStopDepartureBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in declaration order. If both advert_placeholder and visits are missing, the
      // message names advert_placeholder, the first lookup, and visits is never tried.
      id = R.id.advert_placeholder;
      FrameLayout advertPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (advertPlaceholder == null) {
        break missingId;
      }

      id = R.id.alert_container;
      ConstraintLayout alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      id = R.id.alert_details_button;
      MaterialButton alertDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsButton == null) {
        break missingId;
      }

      id = R.id.alert_details_text;
      TextView alertDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsText == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_state;
      // The raw include view is null-checked before conversion, so its absence is reported under
      // error_state.
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // The nested binding takes the place of the raw view; only the binding is passed to the
      // constructor.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stop_information;
      View stopInformation = ViewBindings.findChildViewById(rootView, id);
      if (stopInformation == null) {
        break missingId;
      }
      IncludeStopInformationBinding binding_stopInformation = IncludeStopInformationBinding.bind(stopInformation);

      id = R.id.stripes;
      AppCompatImageView stripes = ViewBindings.findChildViewById(rootView, id);
      if (stripes == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh_layout;
      SwipeRefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.visits;
      RecyclerView visits = ViewBindings.findChildViewById(rootView, id);
      if (visits == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the layout's root type; a different root throws
      // ClassCastException instead of the missing-view error.
      return new ActivityStopDepartureBoardBinding((RelativeLayout) rootView, advertPlaceholder,
          alertContainer, alertDetailsButton, alertDetailsText, bottomShadow, emptyView,
          binding_errorState, progressBar, binding_stopInformation, stripes, swipeToRefreshLayout,
          visits);
    }
    // id still holds the lookup that failed, which getResourceName renders as a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
