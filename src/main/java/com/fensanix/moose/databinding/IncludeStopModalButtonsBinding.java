/*
 * Wraps the inflated stop-modal button row so callers can reach its three buttons through typed
 * fields instead of repeated id lookups. Both inflate overloads create the view from
 * include_stop_modal_buttons and pass it to bind. bind looks up each required child and throws,
 * naming the missing id, if one is absent; otherwise it builds the binding. InfoStopModalBinding
 * also calls bind on an included view that is already inflated.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class IncludeStopModalButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDepartures;

  @NonNull
  public final Button buttonDestinations;

  @NonNull
  public final Button buttonGetMeHere;

  /**
   * Holds the same object as rootView, because bind fills both fields from one cast of the root.
   */
  @NonNull
  public final LinearLayout searchResultButtons;

  private IncludeStopModalButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDepartures, @NonNull Button buttonDestinations,
      @NonNull Button buttonGetMeHere, @NonNull LinearLayout searchResultButtons) {
    this.rootView = rootView;
    this.buttonDepartures = buttonDepartures;
    this.buttonDestinations = buttonDestinations;
    this.buttonGetMeHere = buttonGetMeHere;
    this.searchResultButtons = searchResultButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStopModalButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStopModalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is left false so inflate returns the new root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.include_stop_modal_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStopModalButtonsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.button_departures;
      Button buttonDepartures = ViewBindings.findChildViewById(rootView, id);
      if (buttonDepartures == null) {
        break missingId;
      }

      id = R.id.button_destinations;
      Button buttonDestinations = ViewBindings.findChildViewById(rootView, id);
      if (buttonDestinations == null) {
        break missingId;
      }

      id = R.id.button_get_me_here;
      Button buttonGetMeHere = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetMeHere == null) {
        break missingId;
      }

      // The child lookups never search the root itself, so this view comes from a cast instead. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout searchResultButtons = (LinearLayout) rootView;

      return new IncludeStopModalButtonsBinding((LinearLayout) rootView, buttonDepartures,
          buttonDestinations, buttonGetMeHere, searchResultButtons);
    }
    // Only the first missing id in lookup order is reported. If the departures and get-me-here
    // buttons are both absent, the message names button_departures.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
