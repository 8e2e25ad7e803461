/*
 * Binds the dialog_date_time_picker_include_timetable_direction layout, exposing its image
 * indicator and text label, plus the root LinearLayout as directionContainer. bind casts the root
 * first, then looks up the two children in order and throws on the first one missing. The inflate
 * methods only create the view tree and hand its root to bind.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class DialogDateTimePickerIncludeTimetableDirectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout directionContainer;

  @NonNull
  public final ImageView directionIndicator;

  @NonNull
  public final TextView directionLabel;

  private DialogDateTimePickerIncludeTimetableDirectionBinding(
      @NonNull LinearLayout rootView, @NonNull LinearLayout directionContainer,
      @NonNull ImageView directionIndicator, @NonNull TextView directionLabel) {
    this.rootView = rootView;
    this.directionContainer = directionContainer;
    this.directionIndicator = directionIndicator;
    this.directionLabel = directionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateTimePickerIncludeTimetableDirectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateTimePickerIncludeTimetableDirectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params, while the returned view
    // stays the layout root.
    View root = inflater.inflate(R.layout.dialog_date_time_picker_include_timetable_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateTimePickerIncludeTimetableDirectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even when both children exist, and it never reaches the missing-ID
      // message.
      LinearLayout directionContainer = (LinearLayout) rootView;
      id = R.id.direction_indicator;
      // The generic lookup is cast to the assigned type, so a view with this ID that is not an
      // ImageView throws ClassCastException rather than counting as missing.
      ImageView directionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (directionIndicator == null) {
        break missingId;
      }

      id = R.id.direction_label;
      TextView directionLabel = ViewBindings.findChildViewById(rootView, id);
      if (directionLabel == null) {
        break missingId;
      }

      return new DialogDateTimePickerIncludeTimetableDirectionBinding((LinearLayout) rootView,
          directionContainer, directionIndicator, directionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
