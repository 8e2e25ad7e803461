/*
 * Wraps the what's-new layout, whose root view is itself the releases RecyclerView. inflate
 * creates it and hands it to bind, which needs no child lookups and stores the one view as both
 * root and releases.
 */
package com.fensanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fensanix.R;

public final class ActivityWhatsNewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView releases;

  private ActivityWhatsNewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView releases) {
    this.rootView = rootView;
    this.releases = releases;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsNewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check makes a null root fail here rather than produce
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not a RecyclerView fails here with
    // ClassCastException.
    RecyclerView releases = (RecyclerView) rootView;

    return new ActivityWhatsNewBinding((RecyclerView) rootView, releases);
  }
}
