/*
 * Wraps the about-screen layout, whose top view is itself a RecyclerView, so callers reach the
 * list with no child lookups. Both inflate overloads inflate the layout and hand the result to
 * bind, which casts the root and stores that one object in both fields.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView aboutList;

  private ActivityAboutBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView aboutList) {
    this.rootView = rootView;
    this.aboutList = aboutList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would give a binding with
    // null fields instead of failing at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the list, so a root of any other type fails here with ClassCastException.
    RecyclerView aboutList = (RecyclerView) rootView;

    return new ActivityAboutBinding((RecyclerView) rootView, aboutList);
  }
}
