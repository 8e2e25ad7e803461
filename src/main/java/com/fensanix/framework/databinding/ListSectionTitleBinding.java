/*
 * Wraps the list_section_title layout, whose root view is itself the title TextView. The layout
 * has no child lookups, so bind only checks for null and casts the root, and the inflate overloads
 * inflate the layout and then delegate to bind.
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

public final class ListSectionTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ListSectionTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSectionTitleBinding bind(@NonNull View rootView) {
    // This explicit check is the only failure path apart from the cast, because there are no child
    // ids to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and the root are the same TextView reference, so a root of any other type throws
    // ClassCastException here.
    TextView title = (TextView) rootView;

    return new ListSectionTitleBinding((TextView) rootView, title);
  }
}
