/*
 * Binds the fragment_search layout, whose root view is itself the searchResults RecyclerView, so
 * bind only checks for null and casts. Because no child lookup runs, the missing-view error used
 * elsewhere cannot occur here; a null root or a root of another type are the only ways bind fails.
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

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as the root. This binding and getRoot return one RecyclerView, and there is no
   * separate child.
   */
  @NonNull
  public final RecyclerView searchResults;

  private FragmentSearchBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView searchResults) {
    this.rootView = rootView;
    this.searchResults = searchResults;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root RecyclerView's layout_* attributes are dropped during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached only when the flag is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the id lookup: a null root throws NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RecyclerView.
    RecyclerView searchResults = (RecyclerView) rootView;

    return new FragmentSearchBinding((RecyclerView) rootView, searchResults);
  }
}
