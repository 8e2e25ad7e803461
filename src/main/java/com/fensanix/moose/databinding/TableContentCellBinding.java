/*
 * Binds the table_content_cell layout, a RelativeLayout root with two text views and two plain
 * overlay views. inflate creates the view tree and then calls bind, and bind can also wrap a root
 * view the caller already has. bind looks up cell_stop_name, cell_tv, column_overlay and
 * row_overlay in that order, stops at the first id it cannot find and throws with its name. All
 * four children must be present for the object to exist, so its fields are never null.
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

public final class TableContentCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cellStopName;

  @NonNull
  public final TextView cellTv;

  /**
   * Both overlay fields are plain View, so their type does not limit which widget the layout uses
   * for them.
   */
  @NonNull
  public final View columnOverlay;

  @NonNull
  public final View rowOverlay;

  private TableContentCellBinding(@NonNull RelativeLayout rootView, @NonNull TextView cellStopName,
      @NonNull TextView cellTv, @NonNull View columnOverlay, @NonNull View rowOverlay) {
    this.rootView = rootView;
    this.cellStopName = cellStopName;
    this.cellTv = cellTv;
    this.columnOverlay = columnOverlay;
    this.rowOverlay = rowOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableContentCellBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned by this overload has no parent, so its own layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableContentCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_content_cell, parent, false);
    // addView is called only on request, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableContentCellBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path knows which child was missing.
    missingId: {
      id = R.id.cell_stop_name;
      TextView cellStopName = ViewBindings.findChildViewById(rootView, id);
      if (cellStopName == null) {
        break missingId;
      }

      id = R.id.cell_tv;
      TextView cellTv = ViewBindings.findChildViewById(rootView, id);
      if (cellTv == null) {
        break missingId;
      }

      id = R.id.column_overlay;
      View columnOverlay = ViewBindings.findChildViewById(rootView, id);
      if (columnOverlay == null) {
        break missingId;
      }

      id = R.id.row_overlay;
      View rowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rowOverlay == null) {
        break missingId;
      }

      // The object is built only after all four lookups succeed; the root itself is cast rather
      // than looked up.
      return new TableContentCellBinding((RelativeLayout) rootView, cellStopName, cellTv,
          columnOverlay, rowOverlay);
    }
    // For example, with only row_overlay missing, the first three lookups succeed and the message
    // names row_overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
