/*
 * Binds the journey_marker_info_stop layout, whose root is a LinearLayout, and exposes its
 * stopName TextView. inflate builds the tree and passes it to bind, which looks up the single
 * required child by id and throws if it is absent.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class JourneyMarkerInfoStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stopName;

  private JourneyMarkerInfoStopBinding(@NonNull LinearLayout rootView, @NonNull TextView stopName) {
    this.rootView = rootView;
    this.stopName = stopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyMarkerInfoStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyMarkerInfoStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes layout params; attaching is done by addView afterward, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.journey_marker_info_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyMarkerInfoStopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.stop_name;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout; the lookup
      // only searches below the root, so stop_name must be on a child.
      return new JourneyMarkerInfoStopBinding((LinearLayout) rootView, stopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
