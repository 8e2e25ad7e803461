/*
 * Wraps the stub_station_vehicle layout in an object that exposes its ConstraintLayout root, two
 * text views, an icon and a Barrier as final fields. inflate creates the views without attaching
 * them through the inflater, adds the root to parent only on request, and then delegates to bind.
 * bind resolves the four ids in declaration order and builds the object only when every lookup
 * succeeds. A missing view stops the lookups and raises an exception that names the missing
 * resource.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class StubStationVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableCount;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Barrier is a ConstraintLayout helper; bind requires it to be present just like the visible
   * children.
   */
  @NonNull
  public final Barrier titleBarrier;

  private StubStationVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableCount, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull Barrier titleBarrier) {
    this.rootView = rootView;
    this.availableCount = availableCount;
    this.icon = icon;
    this.title = title;
    this.titleBarrier = titleBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubStationVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view whose root layout_* attributes are not applied, because no parent
    // is available to interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubStationVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_station_vehicle, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubStationVehicleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so the throw after the block reports the exact view that
    // failed, for example R.id.title when only the title is absent.
    missingId: {
      id = R.id.available_count;
      TextView availableCount = ViewBindings.findChildViewById(rootView, id);
      if (availableCount == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      // The Barrier is looked up with the same helper as the ordinary views, so its id must exist
      // in the layout as well.
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      return new StubStationVehicleBinding((ConstraintLayout) rootView, availableCount, icon, title,
          titleBarrier);
    }
    // Only a break reaches this point, and the message joins the fixed prefix with the id's
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
