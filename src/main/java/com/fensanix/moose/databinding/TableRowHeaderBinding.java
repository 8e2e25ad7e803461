/*
 * Binds the table_row_header layout, a RelativeLayout root with a stop-name text view and an
 * overlay view. inflate delegates to bind after inflating and optionally attaching the root. bind
 * finds cell_row_stop_name and then row_overlay, and throws with the name of the first one it
 * cannot find.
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

public final class TableRowHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cellRowStopName;

  /**
   * Declared as a plain View, so only the id has to match for the lookup to succeed, whatever the
   * widget type.
   */
  @NonNull
  public final View rowOverlay;

  private TableRowHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cellRowStopName, @NonNull View rowOverlay) {
    this.rootView = rootView;
    this.cellRowStopName = cellRowStopName;
    this.rowOverlay = rowOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the root itself, and the root's layout_*
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_row_header, parent, false);
    // parent.addView is the only attaching step, because the inflater was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks to the throw with id still set to the failed lookup.
    missingId: {
      id = R.id.cell_row_stop_name;
      TextView cellRowStopName = ViewBindings.findChildViewById(rootView, id);
      if (cellRowStopName == null) {
        break missingId;
      }

      id = R.id.row_overlay;
      View rowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rowOverlay == null) {
        break missingId;
      }

      // Succeeds only when both children exist and the root is a RelativeLayout.
      return new TableRowHeaderBinding((RelativeLayout) rootView, cellRowStopName, rowOverlay);
    }
    // If cell_row_stop_name is missing, row_overlay is never looked up, and the message names
    // cell_row_stop_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
