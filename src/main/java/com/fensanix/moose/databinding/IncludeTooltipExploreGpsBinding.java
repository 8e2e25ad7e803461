/*
 * Binds an inflated GPS exploration tooltip, giving callers typed access to its arrow, bubble,
 * title, body text and dismiss button. Both inflate overloads build the view from
 * include_tooltip_explore_gps and hand it to bind. bind checks six required children in a fixed
 * order and then constructs the binding. The root also serves as tooltipExploreGps.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

public final class IncludeTooltipExploreGpsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView body;

  /**
   * Typed only as View, so code that uses it gets no widget-specific methods without a cast.
   */
  @NonNull
  public final View bubble;

  @NonNull
  public final MaterialButton dismiss;

  @NonNull
  public final ConstraintLayout text;

  @NonNull
  public final TextView title;

  /**
   * Same object as rootView; both come from one cast of the root in bind.
   */
  @NonNull
  public final ConstraintLayout tooltipExploreGps;

  private IncludeTooltipExploreGpsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView body, @NonNull View bubble,
      @NonNull MaterialButton dismiss, @NonNull ConstraintLayout text, @NonNull TextView title,
      @NonNull ConstraintLayout tooltipExploreGps) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.body = body;
    this.bubble = bubble;
    this.dismiss = dismiss;
    this.text = text;
    this.title = title;
    this.tooltipExploreGps = tooltipExploreGps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTooltipExploreGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTooltipExploreGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create matching layout params, but attachToRoot stays false.
    // Passing true would make inflate return the parent, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.include_tooltip_explore_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTooltipExploreGpsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bubble;
      View bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.dismiss;
      // findChildViewById returns the caller's expected type through generic inference. A view
      // with this id that is not a MaterialButton therefore fails with ClassCastException at this
      // assignment, not with the missing-view exception.
      MaterialButton dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.text;
      ConstraintLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is excluded from child lookups, so the tooltip's outer layout is obtained by
      // casting and must be a ConstraintLayout.
      ConstraintLayout tooltipExploreGps = (ConstraintLayout) rootView;

      return new IncludeTooltipExploreGpsBinding((ConstraintLayout) rootView, arrow, body, bubble,
          dismiss, text, title, tooltipExploreGps);
    }
    // Only the first failed lookup is reported. With arrow and title both absent, the exception
    // names the arrow id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
