/*
 * Binds the favourite-timetable list row to typed fields: a line title view of the app's own type,
 * an information container and two text views. inflate creates the row from its layout resource
 * and delegates to bind. bind looks each child up by id in the order description, information,
 * operator, title. A complete set yields a binding whose fields never change; the first missing
 * child stops the lookup and raises a NullPointerException with that child's resource name.
 * getRoot returns the RelativeLayout the lookups ran against.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.fensanix.moose.view.LineTextView;

public final class WidgetListFavouriteTimetableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lineDescription;

  @NonNull
  public final LinearLayout lineInformation;

  @NonNull
  public final TextView lineOperator;

  /**
   * Typed as LineTextView, so a plain TextView under line_title would fail the assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final LineTextView lineTitle;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private WidgetListFavouriteTimetableBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lineDescription, @NonNull LinearLayout lineInformation,
      @NonNull TextView lineOperator, @NonNull LineTextView lineTitle) {
    this.rootView = rootView;
    this.lineDescription = lineDescription;
    this.lineInformation = lineInformation;
    this.lineOperator = lineOperator;
    this.lineTitle = lineTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListFavouriteTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListFavouriteTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_list_favourite_timetable, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListFavouriteTimetableBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.line_description;
      TextView lineDescription = ViewBindings.findChildViewById(rootView, id);
      if (lineDescription == null) {
        break missingId;
      }

      id = R.id.line_information;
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

      return new WidgetListFavouriteTimetableBinding((RelativeLayout) rootView, lineDescription,
          lineInformation, lineOperator, lineTitle);
    }
    // Converts the numeric id to its full resource name for the message, in the form
    // package:id/line_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
