/*
 * Binds a layout whose root is itself a TextView, so the single userEmail field and the root are
 * the same view, and no child lookup by id is done.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.user.R;

public final class ListNavigationUserBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView userEmail;

  private ListNavigationUserBinding(@NonNull TextView rootView, @NonNull TextView userEmail) {
    this.rootView = rootView;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNavigationUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNavigationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_navigation_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNavigationUserBinding bind(@NonNull View rootView) {
    // With no children to find there is no missing-id path. A null root instead throws at once
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both this cast and the one in the constructor call throw ClassCastException if the root is
    // not a TextView.
    TextView userEmail = (TextView) rootView;

    return new ListNavigationUserBinding((TextView) rootView, userEmail);
  }
}
