/*
 * Wraps the fragment_list_topups layout, whose root is itself the RecyclerView. bind does no ID
 * search: it casts the root and stores that one object both as rootView and as recycler, so
 * getRoot() and recycler return the same view.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fensanix.puffin.R;

public final class FragmentListTopupsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  private FragmentListTopupsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListTopupsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListTopupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_topups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListTopupsBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here; no child with ID recycler
    // is searched for.
    RecyclerView recycler = (RecyclerView) rootView;

    return new FragmentListTopupsBinding((RecyclerView) rootView, recycler);
  }
}
