/*
 * Wraps the views of the activity_line layout in one object so that callers reach each view
 * through a typed field instead of repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind finds all thirteen required children, stops at the first one
 * that is absent, and only then calls the private constructor. A binding is therefore never built
 * with a null field, and getRoot returns the same RelativeLayout that bind received.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.inqbarna.tablefixheaders.TableFixHeaders;

public final class ActivityLineBinding implements ViewBinding {

  /**
   * The inflated layout's root. It is kept private and reached only through getRoot, while the
   * child views are public final fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gotItButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A table view type from an external library, looked up under the timetable id in the same way
   * as the plain widgets.
   */
  @NonNull
  public final TableFixHeaders timetable;

  @NonNull
  public final TextView timetableEmptyView;

  @NonNull
  public final TextView timetablePrompt;

  @NonNull
  public final RelativeLayout timetablePromptContainer;

  @NonNull
  public final ConstraintLayout timetableSettingsContainer;

  @NonNull
  public final TextView timetableSettingsDate;

  @NonNull
  public final ImageView timetableSettingsDateIcon;

  @NonNull
  public final TextView timetableSettingsDirection;

  @NonNull
  public final ImageView timetableSettingsDirectionIcon;

  @NonNull
  public final ImageView tooltipIcon;

  @NonNull
  public final RelativeLayout topContainer;

  /**
   * Private so that bind is the only way to get an instance; it only stores the references and
   * performs no checks of its own.
   */
  private ActivityLineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gotItButton,
      @NonNull ProgressBar progressBar, @NonNull TableFixHeaders timetable,
      @NonNull TextView timetableEmptyView, @NonNull TextView timetablePrompt,
      @NonNull RelativeLayout timetablePromptContainer,
      @NonNull ConstraintLayout timetableSettingsContainer,
      @NonNull TextView timetableSettingsDate, @NonNull ImageView timetableSettingsDateIcon,
      @NonNull TextView timetableSettingsDirection, @NonNull ImageView timetableSettingsDirectionIcon,
      @NonNull ImageView tooltipIcon, @NonNull RelativeLayout topContainer) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.progressBar = progressBar;
    this.timetable = timetable;
    this.timetableEmptyView = timetableEmptyView;
    this.timetablePrompt = timetablePrompt;
    this.timetablePromptContainer = timetablePromptContainer;
    this.timetableSettingsContainer = timetableSettingsContainer;
    this.timetableSettingsDate = timetableSettingsDate;
    this.timetableSettingsDateIcon = timetableSettingsDateIcon;
    this.timetableSettingsDirection = timetableSettingsDirection;
    this.timetableSettingsDirectionIcon = timetableSettingsDirectionIcon;
    this.tooltipIcon = tooltipIcon;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout parameters. Attaching is done
    // separately below, and bind runs on the root in both cases.
    View root = inflater.inflate(R.layout.activity_line, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout. Both inflate paths route through here, so
   * they share the same checks.
   */
  @NonNull
  public static ActivityLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so the id reported is the first missing one in it. If
      // both progress_bar and timetable are absent, progress_bar is reported because it is checked
      // second and timetable third.
      id = R.id.got_it_button;
      ImageView gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timetable;
      TableFixHeaders timetable = ViewBindings.findChildViewById(rootView, id);
      if (timetable == null) {
        break missingId;
      }

      id = R.id.timetable_empty_view;
      TextView timetableEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (timetableEmptyView == null) {
        break missingId;
      }

      id = R.id.timetable_prompt;
      TextView timetablePrompt = ViewBindings.findChildViewById(rootView, id);
      if (timetablePrompt == null) {
        break missingId;
      }

      id = R.id.timetable_prompt_container;
      RelativeLayout timetablePromptContainer = ViewBindings.findChildViewById(rootView, id);
      if (timetablePromptContainer == null) {
        break missingId;
      }

      id = R.id.timetable_settings_container;
      ConstraintLayout timetableSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (timetableSettingsContainer == null) {
        break missingId;
      }

      id = R.id.timetable_settings_date;
      TextView timetableSettingsDate = ViewBindings.findChildViewById(rootView, id);
      if (timetableSettingsDate == null) {
        break missingId;
      }

      id = R.id.timetable_settings_date_icon;
      ImageView timetableSettingsDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (timetableSettingsDateIcon == null) {
        break missingId;
      }

      id = R.id.timetable_settings_direction;
      TextView timetableSettingsDirection = ViewBindings.findChildViewById(rootView, id);
      if (timetableSettingsDirection == null) {
        break missingId;
      }

      id = R.id.timetable_settings_direction_icon;
      ImageView timetableSettingsDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (timetableSettingsDirectionIcon == null) {
        break missingId;
      }

      id = R.id.tooltip_icon;
      ImageView tooltipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tooltipIcon == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityLineBinding((RelativeLayout) rootView, gotItButton, progressBar,
          timetable, timetableEmptyView, timetablePrompt, timetablePromptContainer,
          timetableSettingsContainer, timetableSettingsDate, timetableSettingsDateIcon,
          timetableSettingsDirection, timetableSettingsDirectionIcon, tooltipIcon, topContainer);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that integer into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks a view fails when it is bound, not later when a null
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
