/*
 * Gives typed, non-null access to the views of the
 * activity_widget_favourite_timetable_configuration layout. The inflate overloads inflate that
 * layout and pass its root to bind, and bind also accepts a root that was inflated elsewhere. bind
 * searches for each required child by id in a fixed order and throws at the first one that is
 * missing, naming it, so a returned binding always has every field set. The included error-state
 * view is wrapped in its own binding, and the lines spinner takes the place of a stops spinner in
 * the field set.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

/**
 * The constructor is private, so bind is the only way to get an instance; every field is final and
 * set once there.
 */
public final class ActivityWidgetFavouriteTimetableConfigurationBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Nested binding built from the view found under error_state, giving typed access to that
   * include's children.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final Button launchApp;

  @NonNull
  public final Spinner linesSpinner;

  @NonNull
  public final ScrollView loaded;

  @NonNull
  public final SeekBar opacitySeek;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton saveWidget;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final Spinner styleSpinner;

  private ActivityWidgetFavouriteTimetableConfigurationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull IncludeErrorStateBinding errorState,
      @NonNull Button launchApp, @NonNull Spinner linesSpinner, @NonNull ScrollView loaded,
      @NonNull SeekBar opacitySeek, @NonNull FrameLayout previewContainer,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton saveWidget,
      @NonNull LinearLayout settingsContainer, @NonNull Spinner styleSpinner) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorState = errorState;
    this.launchApp = launchApp;
    this.linesSpinner = linesSpinner;
    this.loaded = loaded;
    this.opacitySeek = opacitySeek;
    this.previewContainer = previewContainer;
    this.progressBar = progressBar;
    this.saveWidget = saveWidget;
    this.settingsContainer = settingsContainer;
    this.styleSpinner = styleSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetFavouriteTimetableConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means layout parameters from the layout file's root are dropped and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetFavouriteTimetableConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attachment is done by hand below
    // so the root is never added twice.
    View root = inflater.inflate(R.layout.activity_widget_favourite_timetable_configuration, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetFavouriteTimetableConfigurationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Every break jumps past this block with id left at the lookup that failed; the lookups run in
    // field order, so if both lines_spinner and style_spinner are missing the error names
    // lines_spinner.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // Runs only once the include's root view was found, so the nested bind always gets a real
      // view.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.launch_app;
      Button launchApp = ViewBindings.findChildViewById(rootView, id);
      if (launchApp == null) {
        break missingId;
      }

      id = R.id.lines_spinner;
      Spinner linesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (linesSpinner == null) {
        break missingId;
      }

      id = R.id.loaded;
      ScrollView loaded = ViewBindings.findChildViewById(rootView, id);
      if (loaded == null) {
        break missingId;
      }

      id = R.id.opacity_seek;
      SeekBar opacitySeek = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeek == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_widget;
      MaterialButton saveWidget = ViewBindings.findChildViewById(rootView, id);
      if (saveWidget == null) {
        break missingId;
      }

      id = R.id.settings_container;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.style_spinner;
      Spinner styleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (styleSpinner == null) {
        break missingId;
      }

      // The root is cast after all the children were found, so a root of another type ends in
      // ClassCastException instead of the missing-view error.
      return new ActivityWidgetFavouriteTimetableConfigurationBinding((FrameLayout) rootView,
          emptyView, binding_errorState, launchApp, linesSpinner, loaded, opacitySeek,
          previewContainer, progressBar, saveWidget, settingsContainer, styleSpinner);
    }
    // Converts the numeric id into its package:type/entry name so the error says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
