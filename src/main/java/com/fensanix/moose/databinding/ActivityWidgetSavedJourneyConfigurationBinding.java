/*
 * Gives typed, non-null access to the views of the activity_widget_saved_journey_configuration
 * layout. The inflate overloads inflate that layout and pass its root to bind, which finds each
 * required child by id in a fixed order and throws at the first missing one, naming it. Unlike the
 * other widget configuration bindings, it has no error-state include and no progress bar, and its
 * plans spinner is typed as AppCompatSpinner while the style spinner stays a plain Spinner.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind through the private constructor, with all fields final.
 */
public final class ActivityWidgetSavedJourneyConfigurationBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final Button launchApp;

  @NonNull
  public final ScrollView loaded;

  @NonNull
  public final SeekBar opacitySeek;

  /**
   * Declared as AppCompatSpinner, so the view under plans_spinner must be of that type for the
   * lookup result to fit.
   */
  @NonNull
  public final AppCompatSpinner plansSpinner;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final MaterialButton saveWidget;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final Spinner styleSpinner;

  private ActivityWidgetSavedJourneyConfigurationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull Button launchApp, @NonNull ScrollView loaded,
      @NonNull SeekBar opacitySeek, @NonNull AppCompatSpinner plansSpinner,
      @NonNull FrameLayout previewContainer, @NonNull MaterialButton saveWidget,
      @NonNull LinearLayout settingsContainer, @NonNull Spinner styleSpinner) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.launchApp = launchApp;
    this.loaded = loaded;
    this.opacitySeek = opacitySeek;
    this.plansSpinner = plansSpinner;
    this.previewContainer = previewContainer;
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
  public static ActivityWidgetSavedJourneyConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the layout file's root layout parameters are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetSavedJourneyConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching
    // happens below so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_widget_saved_journey_configuration, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetSavedJourneyConfigurationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break exits this block with id still set to the failed lookup; checks go in field order,
    // so with both opacity_seek and plans_spinner missing the message names opacity_seek.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.launch_app;
      Button launchApp = ViewBindings.findChildViewById(rootView, id);
      if (launchApp == null) {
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

      id = R.id.plans_spinner;
      AppCompatSpinner plansSpinner = ViewBindings.findChildViewById(rootView, id);
      if (plansSpinner == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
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

      // The cast comes after all nine children were found, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new ActivityWidgetSavedJourneyConfigurationBinding((FrameLayout) rootView, emptyView,
          launchApp, loaded, opacitySeek, plansSpinner, previewContainer, saveWidget,
          settingsContainer, styleSpinner);
    }
    // Builds the package:type/entry name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
