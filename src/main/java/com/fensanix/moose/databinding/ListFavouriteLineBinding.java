/*
 * Binds list_favourite_line, giving typed handles to an ImageView, three TextViews and the custom
 * LineTextView below a ConstraintLayout root. Either inflate inflates the layout and passes it to
 * bind. bind must find all five children by id before it builds the binding, so a binding is never
 * created with a missing view.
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
import com.fensanix.moose.view.LineTextView;

public final class ListFavouriteLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final TextView lineDetail;

  @NonNull
  public final TextView lineOperator;

  @NonNull
  public final TextView lineRoutes;

  @NonNull
  public final LineTextView lineText;

  private ListFavouriteLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favouriteIcon, @NonNull TextView lineDetail, @NonNull TextView lineOperator,
      @NonNull TextView lineRoutes, @NonNull LineTextView lineText) {
    this.rootView = rootView;
    this.favouriteIcon = favouriteIcon;
    this.lineDetail = lineDetail;
    this.lineOperator = lineOperator;
    this.lineRoutes = lineRoutes;
    this.lineText = lineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFavouriteLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: there is no parent, so the root keeps no parent layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFavouriteLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so inflate hands back the row root that bind expects. Because
    // the root is added to parent separately, parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_favourite_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFavouriteLineBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.favourite_icon;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.line_detail;
      TextView lineDetail = ViewBindings.findChildViewById(rootView, id);
      if (lineDetail == null) {
        break missingId;
      }

      id = R.id.line_operator;
      TextView lineOperator = ViewBindings.findChildViewById(rootView, id);
      if (lineOperator == null) {
        break missingId;
      }

      id = R.id.line_routes;
      TextView lineRoutes = ViewBindings.findChildViewById(rootView, id);
      if (lineRoutes == null) {
        break missingId;
      }

      id = R.id.line_text;
      // The generic lookup is typed by its assignment target. If the view with this id is not a
      // LineTextView, the assignment fails with ClassCastException rather than giving null.
      LineTextView lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      return new ListFavouriteLineBinding((ConstraintLayout) rootView, favouriteIcon, lineDetail,
          lineOperator, lineRoutes, lineText);
    }
    // Turns the id kept from the failed lookup into its resource name, for example
    // package:id/line_routes when only the fourth lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
