/*
 * Binds the include_stop_information layout: a LinearLayout root holding an expand/collapse image,
 * a LineListView, the container for served lines, and two texts for the stand and stop name.
 * inflate builds the tree and calls bind on its root. bind looks up the five children by id in
 * order and stores the root twice, as rootView and as stopInformation. If a child is missing, bind
 * throws with the first missing id's resource name.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.fensanix.moose.view.LineListView;

public final class IncludeStopInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandCollapseLines;

  @NonNull
  public final LineListView linesContainer;

  @NonNull
  public final RelativeLayout linesServedContainer;

  @NonNull
  public final TextView standIndicator;

  @NonNull
  public final TextView stopCommonName;

  @NonNull
  public final LinearLayout stopInformation;

  private IncludeStopInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandCollapseLines, @NonNull LineListView linesContainer,
      @NonNull RelativeLayout linesServedContainer, @NonNull TextView standIndicator,
      @NonNull TextView stopCommonName, @NonNull LinearLayout stopInformation) {
    this.rootView = rootView;
    this.expandCollapseLines = expandCollapseLines;
    this.linesContainer = linesContainer;
    this.linesServedContainer = linesServedContainer;
    this.standIndicator = standIndicator;
    this.stopCommonName = stopCommonName;
    this.stopInformation = stopInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStopInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStopInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself rather than parent. bind depends on that, since
    // it casts the root and searches its children.
    View root = inflater.inflate(R.layout.include_stop_information, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStopInformationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // The order is expand_collapse_lines, lines_container, lines_served_container,
    // stand_indicator, stop_common_name. The first one missing stops the lookups, and the rest are
    // never searched.
    missingId: {
      id = R.id.expand_collapse_lines;
      ImageView expandCollapseLines = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseLines == null) {
        break missingId;
      }

      id = R.id.lines_container;
      // The view is cast to LineListView on assignment. A view with this id but of another class
      // throws ClassCastException rather than being reported as missing.
      LineListView linesContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesContainer == null) {
        break missingId;
      }

      id = R.id.lines_served_container;
      RelativeLayout linesServedContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesServedContainer == null) {
        break missingId;
      }

      // For example, if the first three children exist but stand_indicator does not, the break
      // leaves id at R.id.stand_indicator, and that name ends up in the message.
      id = R.id.stand_indicator;
      TextView standIndicator = ViewBindings.findChildViewById(rootView, id);
      if (standIndicator == null) {
        break missingId;
      }

      id = R.id.stop_common_name;
      TextView stopCommonName = ViewBindings.findChildViewById(rootView, id);
      if (stopCommonName == null) {
        break missingId;
      }

      // stopInformation is the root, taken without a lookup, so it needs no id. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout stopInformation = (LinearLayout) rootView;

      // The root fills both the rootView and the stopInformation slots, so getRoot and
      // stopInformation return one view.
      return new IncludeStopInformationBinding((LinearLayout) rootView, expandCollapseLines,
          linesContainer, linesServedContainer, standIndicator, stopCommonName, stopInformation);
    }
    // Only breaks reach this line. id is the first missing child, and getResourceName gives its
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
