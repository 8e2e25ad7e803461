/*
 * Binds the activity_live_buses layout: a map holder, a prompt text, a shadow view and two
 * included sub-layouts, all under a CoordinatorLayout root. bind looks up each one in turn. For
 * the two included layouts, it converts the found view into that layout's own binding, so callers
 * reach the nested views through it. A missing id stops the process with an exception that names
 * it.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeNoPlayServicesErrorBinding;
import com.fensanix.mapping.view.MapHolderView;
import com.fensanix.moose.R;

public final class ActivityLiveBusesBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final TextView liveBusesPrompt;

  @NonNull
  public final MapHolderView map;

  /**
   * Held as a nested binding rather than a raw View, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final IncludeNoPlayServicesErrorBinding playServicesError;

  @NonNull
  public final IncludeStopInformationBinding stopInformation;

  private ActivityLiveBusesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomShadow, @NonNull TextView liveBusesPrompt, @NonNull MapHolderView map,
      @NonNull IncludeNoPlayServicesErrorBinding playServicesError,
      @NonNull IncludeStopInformationBinding stopInformation) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.liveBusesPrompt = liveBusesPrompt;
    this.map = map;
    this.playServicesError = playServicesError;
    this.stopInformation = stopInformation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_buses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBusesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_shadow;
      // Typed as a plain View, so any widget carrying the bottom_shadow id is accepted.
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.live_buses_prompt;
      TextView liveBusesPrompt = ViewBindings.findChildViewById(rootView, id);
      if (liveBusesPrompt == null) {
        break missingId;
      }

      id = R.id.map;
      MapHolderView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.playServicesError;
      // Found as a plain View first and passed to the included binding's bind only after the null
      // check, so a missing include is still reported under this id.
      View playServicesError = ViewBindings.findChildViewById(rootView, id);
      if (playServicesError == null) {
        break missingId;
      }
      IncludeNoPlayServicesErrorBinding binding_playServicesError = IncludeNoPlayServicesErrorBinding.bind(playServicesError);

      id = R.id.stop_information;
      View stopInformation = ViewBindings.findChildViewById(rootView, id);
      if (stopInformation == null) {
        break missingId;
      }
      // Same two-step pattern. id is set before the lookup, so a failure here reports
      // stop_information.
      IncludeStopInformationBinding binding_stopInformation = IncludeStopInformationBinding.bind(stopInformation);

      // The cast assumes a CoordinatorLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityLiveBusesBinding((CoordinatorLayout) rootView, bottomShadow, liveBusesPrompt, map, binding_playServicesError, binding_stopInformation);
    }
    // The last id tried is the one reported. For example, a missing map view gives a message
    // ending in the map resource name, because bottom_shadow and live_buses_prompt were already
    // found by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
