/*
 * Binds the fragment_bike_station layout: inflate creates the LinearLayout tree and bind fetches
 * six children by id, including a FlexboxLayout from the flexbox library, and stores them in final
 * fields. The lookups run in a fixed order and stop at the first missing id, which is named in a
 * NullPointerException, so only a complete set of views reaches the constructor.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentBikeStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dropoffOverflow;

  @NonNull
  public final Button getMeHere;

  @NonNull
  public final TextView integration;

  @NonNull
  public final Button linkWhat;

  @NonNull
  public final TextView title;

  @NonNull
  public final FlexboxLayout vehiclesContainer;

  /**
   * Private, so instances come only from bind.
   */
  private FragmentBikeStationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dropoffOverflow, @NonNull Button getMeHere, @NonNull TextView integration,
      @NonNull Button linkWhat, @NonNull TextView title,
      @NonNull FlexboxLayout vehiclesContainer) {
    this.rootView = rootView;
    this.dropoffOverflow = dropoffOverflow;
    this.getMeHere = getMeHere;
    this.integration = integration;
    this.linkWhat = linkWhat;
    this.title = title;
    this.vehiclesContainer = vehiclesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBikeStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBikeStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the layout root comes back; it is added to parent
    // below only when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bike_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBikeStationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.dropoff_overflow;
      TextView dropoffOverflow = ViewBindings.findChildViewById(rootView, id);
      if (dropoffOverflow == null) {
        break missingId;
      }

      id = R.id.get_me_here;
      Button getMeHere = ViewBindings.findChildViewById(rootView, id);
      if (getMeHere == null) {
        break missingId;
      }

      id = R.id.integration;
      TextView integration = ViewBindings.findChildViewById(rootView, id);
      if (integration == null) {
        break missingId;
      }

      id = R.id.link_what;
      Button linkWhat = ViewBindings.findChildViewById(rootView, id);
      if (linkWhat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vehicles_container;
      // The generic lookup result is assigned to a FlexboxLayout variable, so a view with this id
      // of any other class throws ClassCastException here instead of returning null.
      FlexboxLayout vehiclesContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new FragmentBikeStationBinding((LinearLayout) rootView, dropoffOverflow, getMeHere,
          integration, linkWhat, title, vehiclesContainer);
    }
    // id here is the last one assigned before the break; a layout lacking only vehicles_container
    // yields a message ending in id/vehicles_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
