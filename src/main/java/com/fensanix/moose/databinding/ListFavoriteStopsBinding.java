/*
 * Wraps the list_favorite_stops layout in a binding with five typed child views, among them the
 * custom LineListView and a FlexboxLayout, under a ConstraintLayout root. Either inflate creates
 * the tree and calls bind. bind looks each child up by id in a fixed order and returns a binding
 * only when all five are found; otherwise it throws with the first missing id.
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
import com.fensanix.moose.view.LineListView;
import com.google.android.flexbox.FlexboxLayout;

public final class ListFavoriteStopsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final LineListView linesServedContainer;

  @NonNull
  public final TextView standIndicator;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final FlexboxLayout stopsContainer;

  private ListFavoriteStopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull LineListView linesServedContainer,
      @NonNull TextView standIndicator, @NonNull TextView stopName,
      @NonNull FlexboxLayout stopsContainer) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.linesServedContainer = linesServedContainer;
    this.standIndicator = standIndicator;
    this.stopName = stopName;
    this.stopsContainer = stopsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFavoriteStopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFavoriteStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the row root comes back for bind. With attachToParent true it
    // is added afterwards, and that call fails if parent is null.
    View root = inflater.inflate(R.layout.list_favorite_stops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFavoriteStopsBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // id is set just before each lookup, so after a break it holds the failing child's id. For
      // example, if stand_indicator is missing, delete_button and lines_served_container were
      // found, but the error names stand_indicator.
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.lines_served_container;
      LineListView linesServedContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesServedContainer == null) {
        break missingId;
      }

      id = R.id.stand_indicator;
      TextView standIndicator = ViewBindings.findChildViewById(rootView, id);
      if (standIndicator == null) {
        break missingId;
      }

      id = R.id.stop_name;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.stops_container;
      FlexboxLayout stopsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stopsContainer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after every child was found; a root of another
      // type throws ClassCastException here.
      return new ListFavoriteStopsBinding((ConstraintLayout) rootView, deleteButton,
          linesServedContainer, standIndicator, stopName, stopsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
