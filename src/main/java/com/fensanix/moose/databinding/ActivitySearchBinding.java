/*
 * Binds the activity_search layout, whose root is itself the stops list. No child lookup is
 * needed, and both fields hold the same RecyclerView.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fensanix.moose.R;

public final class ActivitySearchBinding implements ViewBinding {

  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView stops;

  /**
   * bind passes the same object twice, once as the root and once as stops.
   */
  private ActivitySearchBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView stops) {
    this.rootView = rootView;
    this.stops = stops;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // This explicit check supplies the NullPointerException named rootView, since there is no id
    // lookup here that could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView stops = (RecyclerView) rootView;

    return new ActivitySearchBinding((RecyclerView) rootView, stops);
  }
}
