/*
 * Binds the include_line_toolbar layout: a RelativeLayout root holding an alert icon, a favourite
 * icon, a title, a logo, a slice image and a back image. inflate builds the tree and calls bind on
 * its root. bind looks up the six children by id in a fixed order and also exposes the root as
 * timetableToolbar. The first child not found ends the lookups, and bind throws with that id's
 * resource name.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class IncludeLineToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView timetableFavourite;

  @NonNull
  public final TextView timetableLineTitle;

  @NonNull
  public final ImageView timetableLogo;

  @NonNull
  public final ImageView timetableSlice;

  @NonNull
  public final RelativeLayout timetableToolbar;

  @NonNull
  public final ImageView timetableToolbarBack;

  private IncludeLineToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alertIcon,
      @NonNull ImageView timetableFavourite, @NonNull TextView timetableLineTitle,
      @NonNull ImageView timetableLogo, @NonNull ImageView timetableSlice,
      @NonNull RelativeLayout timetableToolbar, @NonNull ImageView timetableToolbarBack) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.timetableFavourite = timetableFavourite;
    this.timetableLineTitle = timetableLineTitle;
    this.timetableLogo = timetableLogo;
    this.timetableSlice = timetableSlice;
    this.timetableToolbar = timetableToolbar;
    this.timetableToolbarBack = timetableToolbarBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLineToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLineToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, not parent. That root is the view bind casts
    // and searches.
    View root = inflater.inflate(R.layout.include_line_toolbar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLineToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // The order is alert_icon, timetable_favourite, timetable_line_title, timetable_logo,
    // timetable_slice, timetable_toolbar_back. Ids after the first missing one are not checked.
    missingId: {
      id = R.id.alert_icon;
      // The found view is cast to ImageView on assignment. A view with this id but of another type
      // throws ClassCastException instead of being reported as missing.
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.timetable_favourite;
      ImageView timetableFavourite = ViewBindings.findChildViewById(rootView, id);
      if (timetableFavourite == null) {
        break missingId;
      }

      id = R.id.timetable_line_title;
      TextView timetableLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (timetableLineTitle == null) {
        break missingId;
      }

      id = R.id.timetable_logo;
      ImageView timetableLogo = ViewBindings.findChildViewById(rootView, id);
      if (timetableLogo == null) {
        break missingId;
      }

      // For example, if the first four children are found but timetable_slice is absent, the break
      // leaves id at R.id.timetable_slice, and the message reports that name.
      id = R.id.timetable_slice;
      ImageView timetableSlice = ViewBindings.findChildViewById(rootView, id);
      if (timetableSlice == null) {
        break missingId;
      }

      // timetableToolbar is the root, taken without a lookup, so it needs no id. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout timetableToolbar = (RelativeLayout) rootView;

      id = R.id.timetable_toolbar_back;
      ImageView timetableToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (timetableToolbarBack == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as timetableToolbar, so both refer to one view.
      return new IncludeLineToolbarBinding((RelativeLayout) rootView, alertIcon,
          timetableFavourite, timetableLineTitle, timetableLogo, timetableSlice, timetableToolbar,
          timetableToolbarBack);
    }
    // Only breaks lead here. id holds the first child that was not found, and getResourceName
    // gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
