/*
 * Wraps the list_separator_title layout, whose root is a single TextView that also serves as the
 * title field. bind rejects a null view and casts the root, and both inflate overloads end in
 * bind, so every binding shares this one path.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.framework.R;

public final class ListSeparatorTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ListSeparatorTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSeparatorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSeparatorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call below; inflation itself never attaches, so the
    // parent just provides layout params.
    View root = inflater.inflate(R.layout.list_separator_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSeparatorTitleBinding bind(@NonNull View rootView) {
    // Fails early on null, since the casts below would accept a null reference without complaint.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used as the title itself, so root and title point to one object.
    TextView title = (TextView) rootView;

    return new ListSeparatorTitleBinding((TextView) rootView, title);
  }
}
