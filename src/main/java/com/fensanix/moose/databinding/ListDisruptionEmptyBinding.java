/*
 * Gives typed access to the list_disruption_empty layout, an image and a text view under a
 * ConstraintLayout root. Either inflate builds the view tree and passes it to bind, which finds
 * both children by id, checks that each exists, and hands them with the cast root to the private
 * constructor. Every field is final, so a binding stays tied to one view tree.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class ListDisruptionEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyGraphic;

  @NonNull
  public final TextView emptyText;

  private ListDisruptionEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyGraphic, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyGraphic = emptyGraphic;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDisruptionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent, so the root's layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDisruptionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root that bind needs rather
    // than the parent. Attaching is then done by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_disruption_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDisruptionEmptyBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.empty_graphic;
      ImageView emptyGraphic = ViewBindings.findChildViewById(rootView, id);
      if (emptyGraphic == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ListDisruptionEmptyBinding((ConstraintLayout) rootView, emptyGraphic, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
