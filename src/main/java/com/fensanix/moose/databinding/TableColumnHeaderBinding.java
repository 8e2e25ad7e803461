/*
 * Binds the table_column_header layout, whose root is a RelativeLayout holding a text cell and a
 * divider. inflate and bind follow the same path as the other bindings: inflate the layout, attach
 * it if asked, then resolve cell_tv and divider by id. If either view is absent, bind throws with
 * the name of the first missing id.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class TableColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cellTv;

  /**
   * Typed only as View, so any kind of view carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private TableColumnHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView cellTv,
      @NonNull View divider) {
    this.rootView = rootView;
    this.cellTv = cellTv;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here as long as attachToParent is false.
    View root = inflater.inflate(R.layout.table_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableColumnHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is cell_tv and then divider, so when both are missing the message names
    // cell_tv.
    missingId: {
      id = R.id.cell_tv;
      TextView cellTv = ViewBindings.findChildViewById(rootView, id);
      if (cellTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails if the layout's root is some other type.
      return new TableColumnHeaderBinding((RelativeLayout) rootView, cellTv, divider);
    }
    // The resource name is built from the id that failed, so the message matches the id as written
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
