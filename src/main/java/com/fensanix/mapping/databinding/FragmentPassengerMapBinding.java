/*
 * Holds typed references to the views of the passenger map layout. inflate loads the layout and
 * hands its root to bind, which looks up the map holder and the Play Services error include and
 * then wraps them. The included error layout gets its own binding object, so its views are reached
 * through playServicesError. A lookup fails fast with a NullPointerException that names the first
 * missing ID.
 */
package com.fensanix.mapping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeNoPlayServicesErrorBinding;
import com.fensanix.mapping.R;
import com.fensanix.mapping.view.MapHolderView;

public final class FragmentPassengerMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapHolderView map;

  @NonNull
  public final IncludeNoPlayServicesErrorBinding playServicesError;

  private FragmentPassengerMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapHolderView map, @NonNull IncludeNoPlayServicesErrorBinding playServicesError) {
    this.rootView = rootView;
    this.map = map;
    this.playServicesError = playServicesError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassengerMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassengerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. parent only supplies layout parameters, and
    // attaching happens below, so the view handed to bind is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_passenger_map, parent, false);
    // Passing true with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassengerMapBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being checked. A break out of this block therefore leaves the failing
    // ID for the message after it.
    missingId: {
      id = R.id.map;
      MapHolderView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.playServicesError;
      View playServicesError = ViewBindings.findChildViewById(rootView, id);
      if (playServicesError == null) {
        break missingId;
      }
      IncludeNoPlayServicesErrorBinding binding_playServicesError = IncludeNoPlayServicesErrorBinding.bind(playServicesError);

      // The cast expects the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new FragmentPassengerMapBinding((ConstraintLayout) rootView, map,
          binding_playServicesError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
