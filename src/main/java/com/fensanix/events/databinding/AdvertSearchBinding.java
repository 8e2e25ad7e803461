/*
 * Wraps a layout that is a single RecyclerView serving as both the root and the attractions list.
 * bind does no child lookups. It rejects a null root and casts the rest, so a root of another type
 * fails with ClassCastException.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fensanix.events.R;

public final class AdvertSearchBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView attractions;

  private AdvertSearchBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView attractions) {
    this.rootView = rootView;
    this.attractions = attractions;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below does. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.advert_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertSearchBinding bind(@NonNull View rootView) {
    // The explicit check throws with the message rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // attractions and the root hold the same reference, because the list is the whole layout.
    RecyclerView attractions = (RecyclerView) rootView;

    return new AdvertSearchBinding((RecyclerView) rootView, attractions);
  }
}
