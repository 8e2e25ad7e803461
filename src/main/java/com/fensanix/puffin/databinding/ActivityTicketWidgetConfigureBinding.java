/*
 * Gives typed access to the ticket widget configuration layout: a scrolling root holding an
 * opacity seek bar, a preview container, a save button, a settings container and a style spinner.
 * The public loaded field is the root ScrollView itself, so it and getRoot() return the same
 * object. bind casts the root first, then checks the five child views in order and throws on the
 * first that is missing, naming its id. inflate adds the new tree to a parent only when asked.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityTicketWidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView loaded;

  @NonNull
  public final SeekBar opacitySeek;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final MaterialButton saveWidget;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final Spinner styleSpinner;

  private ActivityTicketWidgetConfigureBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView loaded, @NonNull SeekBar opacitySeek,
      @NonNull FrameLayout previewContainer, @NonNull MaterialButton saveWidget,
      @NonNull LinearLayout settingsContainer, @NonNull Spinner styleSpinner) {
    this.rootView = rootView;
    this.loaded = loaded;
    this.opacitySeek = opacitySeek;
    this.previewContainer = previewContainer;
    this.saveWidget = saveWidget;
    this.settingsContainer = settingsContainer;
    this.styleSpinner = styleSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done by hand below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ticket_widget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketWidgetConfigureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose top view is not a ScrollView throws
      // ClassCastException even if every child exists.
      ScrollView loaded = (ScrollView) rootView;

      // Each step sets id before its lookup so that a break carries the id of the view that was
      // missing.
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

      // rootView is passed twice, once as the private root and once as loaded, so both fields hold
      // the same instance.
      return new ActivityTicketWidgetConfigureBinding((ScrollView) rootView, loaded, opacitySeek,
          previewContainer, saveWidget, settingsContainer, styleSpinner);
    }
    // Reached only through a break, with id naming the first missing view. For example, a layout
    // with every other view but no spinner gives a message ending in :id/style_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
