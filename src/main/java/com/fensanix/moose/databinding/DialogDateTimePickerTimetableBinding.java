/*
 * Binds the timetable date and time picker layout, whose ScrollView root holds a direction
 * RecyclerView with its divider, text, indicator and container views for major and minor stops, a
 * date pager with left and right arrows, and now, cancel and done buttons. bind looks up all
 * seventeen children in a fixed order and throws on the first missing one, so every public field
 * of a returned binding is non-null. Unlike the journey planner binding, it exposes no
 * NumberPicker.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.view.WrapContentHeightViewPager;
import com.fensanix.moose.R;

public final class DialogDateTimePickerTimetableBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ScrollView; the root is not one of the seventeen looked-up
   * children.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RelativeLayout dateSettingsContainer;

  /**
   * The view with this ID must be a WrapContentHeightViewPager or a subclass, or the typed lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final WrapContentHeightViewPager dateSettingsPager;

  /**
   * Only found here; this class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView directionList;

  @NonNull
  public final View directionListDivider;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView leftArrow;

  /**
   * Major and minor stops each get a text, an indicator and a selection container field; this
   * class holds no selection state between them.
   */
  @NonNull
  public final LinearLayout majorMinorSelectionContainer;

  @NonNull
  public final View majorMinorSelectionDivider;

  @NonNull
  public final TextView majorStops;

  @NonNull
  public final ImageView majorStopsIndicator;

  @NonNull
  public final LinearLayout majorStopsSelectionContainer;

  @NonNull
  public final TextView minorStops;

  @NonNull
  public final ImageView minorStopsIndicator;

  @NonNull
  public final LinearLayout minorStopsSelectionContainer;

  @NonNull
  public final Button nowButton;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Private, so only bind creates instances, and only after checking every argument.
   */
  private DialogDateTimePickerTimetableBinding(@NonNull ScrollView rootView,
      @NonNull Button cancelButton, @NonNull RelativeLayout dateSettingsContainer,
      @NonNull WrapContentHeightViewPager dateSettingsPager,
      @NonNull RecyclerView directionList, @NonNull View directionListDivider,
      @NonNull Button doneButton, @NonNull ImageView leftArrow,
      @NonNull LinearLayout majorMinorSelectionContainer,
      @NonNull View majorMinorSelectionDivider, @NonNull TextView majorStops,
      @NonNull ImageView majorStopsIndicator,
      @NonNull LinearLayout majorStopsSelectionContainer, @NonNull TextView minorStops,
      @NonNull ImageView minorStopsIndicator,
      @NonNull LinearLayout minorStopsSelectionContainer, @NonNull Button nowButton,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dateSettingsContainer = dateSettingsContainer;
    this.dateSettingsPager = dateSettingsPager;
    this.directionList = directionList;
    this.directionListDivider = directionListDivider;
    this.doneButton = doneButton;
    this.leftArrow = leftArrow;
    this.majorMinorSelectionContainer = majorMinorSelectionContainer;
    this.majorMinorSelectionDivider = majorMinorSelectionDivider;
    this.majorStops = majorStops;
    this.majorStopsIndicator = majorStopsIndicator;
    this.majorStopsSelectionContainer = majorStopsSelectionContainer;
    this.minorStops = minorStops;
    this.minorStopsIndicator = minorStopsIndicator;
    this.minorStopsSelectionContainer = minorStopsSelectionContainer;
    this.nowButton = nowButton;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateTimePickerTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root's layout_
    // attributes are dropped because LayoutInflater has no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateTimePickerTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so the returned view is the ScrollView root;
    // the parent only builds its LayoutParams until addView below attaches it.
    View root = inflater.inflate(R.layout.dialog_date_time_picker_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns any view tree with these IDs into a binding, whether it came from inflate or elsewhere,
   * and reports only the first missing ID in the order below. If cancel_button is present but
   * date_settings_container is absent, id holds R.id.date_settings_container at the break and the
   * remaining fifteen lookups never run.
   */
  @NonNull
  public static DialogDateTimePickerTimetableBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Declaring id before the block keeps the last attempted ID readable after a break, which the
    // error message below relies on.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.date_settings_container;
      RelativeLayout dateSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateSettingsContainer == null) {
        break missingId;
      }

      id = R.id.date_settings_pager;
      WrapContentHeightViewPager dateSettingsPager = ViewBindings.findChildViewById(rootView, id);
      if (dateSettingsPager == null) {
        break missingId;
      }

      id = R.id.direction_list;
      // The generic lookup's result is cast to RecyclerView, so a view with this ID of another
      // class throws ClassCastException rather than the missing-view exception.
      RecyclerView directionList = ViewBindings.findChildViewById(rootView, id);
      if (directionList == null) {
        break missingId;
      }

      id = R.id.direction_list_divider;
      View directionListDivider = ViewBindings.findChildViewById(rootView, id);
      if (directionListDivider == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.major_minor_selection_container;
      LinearLayout majorMinorSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (majorMinorSelectionContainer == null) {
        break missingId;
      }

      id = R.id.major_minor_selection_divider;
      // Typed as plain View, so any widget with this ID passes; only its absence fails.
      View majorMinorSelectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (majorMinorSelectionDivider == null) {
        break missingId;
      }

      id = R.id.major_stops;
      TextView majorStops = ViewBindings.findChildViewById(rootView, id);
      if (majorStops == null) {
        break missingId;
      }

      id = R.id.major_stops_indicator;
      ImageView majorStopsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (majorStopsIndicator == null) {
        break missingId;
      }

      id = R.id.major_stops_selection_container;
      LinearLayout majorStopsSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (majorStopsSelectionContainer == null) {
        break missingId;
      }

      id = R.id.minor_stops;
      TextView minorStops = ViewBindings.findChildViewById(rootView, id);
      if (minorStops == null) {
        break missingId;
      }

      id = R.id.minor_stops_indicator;
      ImageView minorStopsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (minorStopsIndicator == null) {
        break missingId;
      }

      id = R.id.minor_stops_selection_container;
      LinearLayout minorStopsSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (minorStopsSelectionContainer == null) {
        break missingId;
      }

      id = R.id.now_button;
      Button nowButton = ViewBindings.findChildViewById(rootView, id);
      if (nowButton == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // All seventeen children exist at this point; a root that is not a ScrollView still fails
      // here with ClassCastException.
      return new DialogDateTimePickerTimetableBinding((ScrollView) rootView, cancelButton,
          dateSettingsContainer, dateSettingsPager, directionList, directionListDivider, doneButton,
          leftArrow, majorMinorSelectionContainer, majorMinorSelectionDivider, majorStops,
          majorStopsIndicator, majorStopsSelectionContainer, minorStops, minorStopsIndicator,
          minorStopsSelectionContainer, nowButton, rightArrow);
    }
    // Runs only after a break, so id is always one of the looked-up IDs, and getResourceName
    // resolves it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
