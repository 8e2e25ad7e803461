/*
 * Binds the activity_coverage_map layout's views to typed final fields. Callers either inflate the
 * layout, which then delegates to bind, or call bind directly on a root they already hold. bind
 * looks up seven children in a fixed order and stops at the first absent one, reporting its
 * resource name in a NullPointerException. Only when all are found does it call the private
 * constructor, so a returned binding never has a null field.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.mapping.view.MapHolderView;
import com.fensanix.puffin.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityCoverageMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton currentLocation;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout detailsContainer;

  /**
   * Typed as the app's MapHolderView, so the view with this ID must be that class or a subclass.
   */
  @NonNull
  public final MapHolderView map;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final CardView nameContainer;

  private ActivityCoverageMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton currentLocation, @NonNull TextView description,
      @NonNull ConstraintLayout detailsContainer, @NonNull MapHolderView map,
      @NonNull FrameLayout mapContainer, @NonNull TextView name,
      @NonNull CardView nameContainer) {
    this.rootView = rootView;
    this.currentLocation = currentLocation;
    this.description = description;
    this.detailsContainer = detailsContainer;
    this.map = map;
    this.mapContainer = mapContainer;
    this.name = name;
    this.nameContainer = nameContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoverageMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching; the caller adds getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoverageMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so root is the layout's own top view;
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_coverage_map, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoverageMapBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the view that was missing. A null
    // lookup jumps straight past the return to the throw at the end.
    missingId: {
      id = R.id.current_location;
      FloatingActionButton currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.details_container;
      // ViewBindings.findChildViewById searches below the root at any depth, so a nested view such
      // as this inner ConstraintLayout is found as long as it lies under the root.
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.map;
      MapHolderView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_container;
      CardView nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a layout with another root type fails this
      // cast with ClassCastException.
      return new ActivityCoverageMapBinding((ConstraintLayout) rootView, currentLocation,
          description, detailsContainer, map, mapContainer, name, nameContainer);
    }
    // Converts the failing int ID into its resource name for the message, for example the name of
    // R.id.name_container if that was the last lookup and it failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
