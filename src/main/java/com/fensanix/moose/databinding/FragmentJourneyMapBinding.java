/*
 * Binds the fragment_journey_map layout, whose RelativeLayout root holds a TextView with id
 * live_buses_prompt and a MapHolderView from the mapping package with id map. inflate creates the
 * tree and bind looks up both children in that order, throwing a NullPointerException with the
 * first missing id.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.mapping.view.MapHolderView;
import com.fensanix.moose.R;

public final class FragmentJourneyMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView liveBusesPrompt;

  /**
   * Typed as MapHolderView, so the view with id map must be of that class or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MapHolderView map;

  private FragmentJourneyMapBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView liveBusesPrompt, @NonNull MapHolderView map) {
    this.rootView = rootView;
    this.liveBusesPrompt = liveBusesPrompt;
    this.map = map;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that the layout root is returned; attachToParent adds it afterwards and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_journey_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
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

      return new FragmentJourneyMapBinding((RelativeLayout) rootView, liveBusesPrompt, map);
    }
    // Reached only by a break; id is live_buses_prompt if that view was absent, and map otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
