/*
 * Binds the disruptions list screen under a SwipeRefreshLayout root. The root wraps a date
 * selector, a feedback prompt, a RecyclerView and its container, a progress bar, an empty state, a
 * Lottie animation view and an included error-state layout. inflate loads the layout, and bind
 * resolves sixteen child views by ID in a fixed order, throwing a NullPointerException that names
 * the first one missing. The error state is wrapped in its own binding, and refreshLayout is the
 * root itself rather than a looked-up child, so getRoot() and refreshLayout are the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.moose.R;

public final class ActivityDisruptionsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout dateSelect;

  @NonNull
  public final RelativeLayout dateSelectContainer;

  @NonNull
  public final TextView dateSelectDate;

  @NonNull
  public final ImageView dateSelectIcon;

  @NonNull
  public final TextView dateSelectTitle;

  @NonNull
  public final ConstraintLayout disruptionsFeedbackContainer;

  @NonNull
  public final ImageView disruptionsFeedbackIcon;

  @NonNull
  public final TextView disruptionsFeedbackPrompt;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout empty;

  @NonNull
  public final TextView emptyTitle;

  /**
   * Holds the included layout's binding, not a raw View.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final LottieAnimationView graphic;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout recyclerContainer;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ActivityDisruptionsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout dateSelect, @NonNull RelativeLayout dateSelectContainer,
      @NonNull TextView dateSelectDate, @NonNull ImageView dateSelectIcon,
      @NonNull TextView dateSelectTitle, @NonNull ConstraintLayout disruptionsFeedbackContainer,
      @NonNull ImageView disruptionsFeedbackIcon, @NonNull TextView disruptionsFeedbackPrompt,
      @NonNull View divider, @NonNull ConstraintLayout empty, @NonNull TextView emptyTitle,
      @NonNull IncludeErrorStateBinding errorState, @NonNull LottieAnimationView graphic,
      @NonNull ProgressBar progress, @NonNull RecyclerView recycler,
      @NonNull ConstraintLayout recyclerContainer, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.dateSelect = dateSelect;
    this.dateSelectContainer = dateSelectContainer;
    this.dateSelectDate = dateSelectDate;
    this.dateSelectIcon = dateSelectIcon;
    this.dateSelectTitle = dateSelectTitle;
    this.disruptionsFeedbackContainer = disruptionsFeedbackContainer;
    this.disruptionsFeedbackIcon = disruptionsFeedbackIcon;
    this.disruptionsFeedbackPrompt = disruptionsFeedbackPrompt;
    this.divider = divider;
    this.empty = empty;
    this.emptyTitle = emptyTitle;
    this.errorState = errorState;
    this.graphic = graphic;
    this.progress = progress;
    this.recycler = recycler;
    this.recyclerContainer = recyclerContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisruptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisruptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. parent only shapes the
    // layout parameters, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_disruptions, parent, false);
    // A null parent with attachToParent set to true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisruptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that failed. For
    // example, a layout without progress exits with id equal to R.id.progress.
    missingId: {
      id = R.id.date_select;
      // The search covers only views beneath rootView, so none of these IDs can match the root
      // itself.
      ConstraintLayout dateSelect = ViewBindings.findChildViewById(rootView, id);
      if (dateSelect == null) {
        break missingId;
      }

      id = R.id.date_select_container;
      RelativeLayout dateSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectContainer == null) {
        break missingId;
      }

      id = R.id.date_select_date;
      TextView dateSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectDate == null) {
        break missingId;
      }

      id = R.id.date_select_icon;
      ImageView dateSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectIcon == null) {
        break missingId;
      }

      id = R.id.date_select_title;
      TextView dateSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectTitle == null) {
        break missingId;
      }

      id = R.id.disruptions_feedback_container;
      ConstraintLayout disruptionsFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (disruptionsFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.disruptions_feedback_icon;
      ImageView disruptionsFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (disruptionsFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.disruptions_feedback_prompt;
      TextView disruptionsFeedbackPrompt = ViewBindings.findChildViewById(rootView, id);
      if (disruptionsFeedbackPrompt == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty;
      ConstraintLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The included layout is found by its own ID. The view is then handed to
      // IncludeErrorStateBinding.bind, so views inside the include are reached through errorState
      // and not directly from this binding.
      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.graphic;
      LottieAnimationView graphic = ViewBindings.findChildViewById(rootView, id);
      if (graphic == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      ConstraintLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      // No lookup is done because the root is the refresh layout. This cast sits after every ID
      // check, so with a wrong root type, missing-ID errors surface first and ClassCastException
      // comes only after that.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // Arguments follow the constructor's field order. Four TextViews and four ConstraintLayouts
      // share types, so swapping two of them would compile but wire the wrong views.
      return new ActivityDisruptionsBinding((SwipeRefreshLayout) rootView, dateSelect,
          dateSelectContainer, dateSelectDate, dateSelectIcon, dateSelectTitle,
          disruptionsFeedbackContainer, disruptionsFeedbackIcon, disruptionsFeedbackPrompt, divider,
          empty, emptyTitle, binding_errorState, graphic, progress, recycler, recyclerContainer,
          refreshLayout);
    }
    // The thrown message carries the full resource name of the first missing view, resolved from
    // the int ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
