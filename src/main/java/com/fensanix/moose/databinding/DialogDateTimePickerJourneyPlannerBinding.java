/*
 * Binds the journey planner date and time picker layout, whose ScrollView root holds text,
 * indicator and container views for arrive by and depart at. It also holds a date pager with left
 * and right arrows, hour and minute pickers, three dividers, and now, cancel and done buttons.
 * Each of the twenty children is a required public field; bind looks them up in a fixed order and
 * stops at the first absent one, so a returned binding has every field non-null. The inflate
 * overloads differ only in whether a parent supplies layout params and receives the view, and both
 * end in bind.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.view.WrapContentHeightViewPager;
import com.fensanix.moose.R;

public final class DialogDateTimePickerJourneyPlannerBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView arriveBy;

  @NonNull
  public final ImageView arriveByIndicator;

  @NonNull
  public final LinearLayout arriveBySelectionContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RelativeLayout dateSettingsContainer;

  /**
   * Typed as the framework's WrapContentHeightViewPager, so the view with this ID must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final WrapContentHeightViewPager dateSettingsPager;

  @NonNull
  public final TextView departAt;

  @NonNull
  public final ImageView departAtIndicator;

  @NonNull
  public final LinearLayout departAtSelectionContainer;

  /**
   * Plain View fields accept any view type for these IDs, so these three lookups can only fail by
   * being absent.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout journeySettingsContainer;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final Button nowButton;

  @NonNull
  public final ImageView rightArrow;

  /**
   * This class only finds the two NumberPickers; it sets no range or value on them.
   */
  @NonNull
  public final NumberPicker timePickerHours;

  @NonNull
  public final NumberPicker timePickerMinutes;

  @NonNull
  public final LinearLayout timeSettingsContainer;

  /**
   * Stores views that bind has already checked; because the constructor is private, it is reached
   * only through bind, which guarantees that no argument is null.
   */
  private DialogDateTimePickerJourneyPlannerBinding(@NonNull ScrollView rootView,
      @NonNull TextView arriveBy, @NonNull ImageView arriveByIndicator,
      @NonNull LinearLayout arriveBySelectionContainer, @NonNull Button cancelButton,
      @NonNull RelativeLayout dateSettingsContainer,
      @NonNull WrapContentHeightViewPager dateSettingsPager, @NonNull TextView departAt,
      @NonNull ImageView departAtIndicator, @NonNull LinearLayout departAtSelectionContainer,
      @NonNull View divider, @NonNull View divider2, @NonNull View divider3,
      @NonNull Button doneButton, @NonNull LinearLayout journeySettingsContainer,
      @NonNull ImageView leftArrow, @NonNull Button nowButton, @NonNull ImageView rightArrow,
      @NonNull NumberPicker timePickerHours, @NonNull NumberPicker timePickerMinutes,
      @NonNull LinearLayout timeSettingsContainer) {
    this.rootView = rootView;
    this.arriveBy = arriveBy;
    this.arriveByIndicator = arriveByIndicator;
    this.arriveBySelectionContainer = arriveBySelectionContainer;
    this.cancelButton = cancelButton;
    this.dateSettingsContainer = dateSettingsContainer;
    this.dateSettingsPager = dateSettingsPager;
    this.departAt = departAt;
    this.departAtIndicator = departAtIndicator;
    this.departAtSelectionContainer = departAtSelectionContainer;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.doneButton = doneButton;
    this.journeySettingsContainer = journeySettingsContainer;
    this.leftArrow = leftArrow;
    this.nowButton = nowButton;
    this.rightArrow = rightArrow;
    this.timePickerHours = timePickerHours;
    this.timePickerMinutes = timePickerMinutes;
    this.timeSettingsContainer = timeSettingsContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateTimePickerJourneyPlannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot turn the root's layout_ attributes into
    // LayoutParams, so they are dropped; the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateTimePickerJourneyPlannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the ScrollView itself rather than the
    // parent; the separate addView then does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_date_time_picker_journey_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on an incomplete layout: the NullPointerException names the first ID, in the order
   * below, whose view is missing, even if later ones are missing too. For example, a layout
   * lacking both divider2 and now_button reports divider2, because the divider2 check comes first
   * and ends the block.
   */
  @NonNull
  public static DialogDateTimePickerJourneyPlannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id lives outside the labelled block so that after a break it still holds the ID that failed,
    // which the message below needs.
    missingId: {
      id = R.id.arrive_by;
      // The lookup is generic and its result is cast to the declared type, so a view with the
      // right ID but the wrong class throws ClassCastException instead of taking the missing-ID
      // path.
      TextView arriveBy = ViewBindings.findChildViewById(rootView, id);
      if (arriveBy == null) {
        break missingId;
      }

      id = R.id.arrive_by_indicator;
      ImageView arriveByIndicator = ViewBindings.findChildViewById(rootView, id);
      if (arriveByIndicator == null) {
        break missingId;
      }

      id = R.id.arrive_by_selection_container;
      LinearLayout arriveBySelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (arriveBySelectionContainer == null) {
        break missingId;
      }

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

      id = R.id.depart_at;
      TextView departAt = ViewBindings.findChildViewById(rootView, id);
      if (departAt == null) {
        break missingId;
      }

      id = R.id.depart_at_indicator;
      ImageView departAtIndicator = ViewBindings.findChildViewById(rootView, id);
      if (departAtIndicator == null) {
        break missingId;
      }

      id = R.id.depart_at_selection_container;
      LinearLayout departAtSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (departAtSelectionContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.journey_settings_container;
      LinearLayout journeySettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (journeySettingsContainer == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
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

      id = R.id.time_picker_hours;
      NumberPicker timePickerHours = ViewBindings.findChildViewById(rootView, id);
      if (timePickerHours == null) {
        break missingId;
      }

      id = R.id.time_picker_minutes;
      NumberPicker timePickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (timePickerMinutes == null) {
        break missingId;
      }

      id = R.id.time_settings_container;
      LinearLayout timeSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeSettingsContainer == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded; the root itself must be a ScrollView, or
      // this cast throws ClassCastException.
      return new DialogDateTimePickerJourneyPlannerBinding((ScrollView) rootView, arriveBy,
          arriveByIndicator, arriveBySelectionContainer, cancelButton, dateSettingsContainer,
          dateSettingsPager, departAt, departAtIndicator, departAtSelectionContainer, divider,
          divider2, divider3, doneButton, journeySettingsContainer, leftArrow, nowButton,
          rightArrow, timePickerHours, timePickerMinutes, timeSettingsContainer);
    }
    // getResourceName gives the package:type/entry form of the failing ID. For example, when
    // arrive_by is the first absent view, the message ends in id/arrive_by.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
