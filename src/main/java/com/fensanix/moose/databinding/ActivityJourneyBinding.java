/*
 * Binds the activity_journey layout, a CoordinatorLayout holding a content ConstraintLayout and
 * two FragmentContainerViews for a list and a map. Inflating goes through bind, which requires all
 * three children and reports the first missing one, so every field is non-null once a binding
 * exists.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class ActivityJourneyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FragmentContainerView listFragment;

  @NonNull
  public final FragmentContainerView mapFragment;

  private ActivityJourneyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FragmentContainerView listFragment,
      @NonNull FragmentContainerView mapFragment) {
    this.rootView = rootView;
    this.content = content;
    this.listFragment = listFragment;
    this.mapFragment = mapFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the CoordinatorLayout root, not the parent, is returned
    // and passed to bind; attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJourneyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path.
    // It carries the last ID written to id, which is the one that was not found.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.list_fragment;
      FragmentContainerView listFragment = ViewBindings.findChildViewById(rootView, id);
      if (listFragment == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      return new ActivityJourneyBinding((CoordinatorLayout) rootView, content, listFragment,
          mapFragment);
    }
    // Builds a readable message from the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
