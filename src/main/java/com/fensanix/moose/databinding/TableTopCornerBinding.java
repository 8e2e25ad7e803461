/*
 * Binds the table_top_corner layout, whose RelativeLayout root holds a plain view named alpha and
 * an image view named expandIndicator. inflate inflates the layout, attaches it only when asked,
 * and then passes the root to bind. bind resolves the two ids in order and builds the object only
 * when both are found; otherwise it throws with the missing id's resource name.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class TableTopCornerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain View field named alpha, matched by the id R.id.alpha.
   */
  @NonNull
  public final View alpha;

  @NonNull
  public final ImageView expandIndicator;

  private TableTopCornerBinding(@NonNull RelativeLayout rootView, @NonNull View alpha,
      @NonNull ImageView expandIndicator) {
    this.rootView = rootView;
    this.alpha = alpha;
    this.expandIndicator = expandIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableTopCornerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableTopCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only; attaching is left to the next step.
    View root = inflater.inflate(R.layout.table_top_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableTopCornerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so the error path can report it.
      id = R.id.alpha;
      View alpha = ViewBindings.findChildViewById(rootView, id);
      if (alpha == null) {
        break missingId;
      }

      // This id is in camel case, unlike the other ids here, so the lookup depends on that exact
      // spelling in the layout.
      id = R.id.expandIndicator;
      ImageView expandIndicator = ViewBindings.findChildViewById(rootView, id);
      if (expandIndicator == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new TableTopCornerBinding((RelativeLayout) rootView, alpha, expandIndicator);
    }
    // Only a failed lookup reaches this point; if expandIndicator is the one missing, the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
