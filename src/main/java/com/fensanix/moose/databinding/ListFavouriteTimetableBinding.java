/*
 * Holds typed references to the six children of list_favourite_timetable, among them a
 * LinearLayout group and the custom LineTextView, plus the ConstraintLayout root. Either inflate
 * creates the view tree and always hands it to bind. bind resolves the children one by one in the
 * order delete_button, line_description, line_detail, line_information, line_operator, line_title,
 * and builds the binding only after all six are found.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.fensanix.moose.view.LineTextView;

public final class ListFavouriteTimetableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView lineDescription;

  @NonNull
  public final TextView lineDetail;

  @NonNull
  public final LinearLayout lineInformation;

  @NonNull
  public final TextView lineOperator;

  @NonNull
  public final LineTextView lineTitle;

  private ListFavouriteTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull TextView lineDescription,
      @NonNull TextView lineDetail, @NonNull LinearLayout lineInformation,
      @NonNull TextView lineOperator, @NonNull LineTextView lineTitle) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.lineDescription = lineDescription;
    this.lineDetail = lineDetail;
    this.lineInformation = lineInformation;
    this.lineOperator = lineOperator;
    this.lineTitle = lineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFavouriteTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attach, so no layout params from a parent
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFavouriteTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the row root comes back. It is added to parent afterwards, only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_favourite_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFavouriteTimetableBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.line_description;
      TextView lineDescription = ViewBindings.findChildViewById(rootView, id);
      if (lineDescription == null) {
        break missingId;
      }

      id = R.id.line_detail;
      TextView lineDetail = ViewBindings.findChildViewById(rootView, id);
      if (lineDetail == null) {
        break missingId;
      }

      id = R.id.line_information;
      // Each check breaks out at once, so if line_information is missing, the lookups for
      // line_operator and line_title never run.
      LinearLayout lineInformation = ViewBindings.findChildViewById(rootView, id);
      if (lineInformation == null) {
        break missingId;
      }

      id = R.id.line_operator;
      TextView lineOperator = ViewBindings.findChildViewById(rootView, id);
      if (lineOperator == null) {
        break missingId;
      }

      id = R.id.line_title;
      LineTextView lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      // Builds the binding from all six children plus the cast root; the cast throws
      // ClassCastException if the given view is not a ConstraintLayout.
      return new ListFavouriteTimetableBinding((ConstraintLayout) rootView, deleteButton,
          lineDescription, lineDetail, lineInformation, lineOperator, lineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing null is dereferenced. Callers that
    // catch it get a message naming the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
