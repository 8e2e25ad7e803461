/*
 * Binds the saved-journey widget layout: a from name, a to name and a title inside a content
 * layout, plus a background image, all under a RelativeLayout root. The inflate overloads build
 * this layout and pass the root to bind; bind alone can wrap a root made elsewhere. bind fetches
 * five children by id in declaration order. It either returns a binding whose final fields are all
 * non-null or throws a NullPointerException naming the first absent id. widgetBackground is not
 * looked up but is the root itself, so it and getRoot return one object.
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

public final class WidgetSavedJourneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentBackground;

  /**
   * The content layout here is a LinearLayout; a view of another type under content_layout would
   * fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView fromName;

  @NonNull
  public final TextView toName;

  @NonNull
  public final TextView toTitle;

  @NonNull
  public final RelativeLayout widgetBackground;

  /**
   * bind passes the same view as both rootView and widgetBackground.
   */
  private WidgetSavedJourneyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentBackground, @NonNull LinearLayout contentLayout,
      @NonNull TextView fromName, @NonNull TextView toName, @NonNull TextView toTitle,
      @NonNull RelativeLayout widgetBackground) {
    this.rootView = rootView;
    this.contentBackground = contentBackground;
    this.contentLayout = contentLayout;
    this.fromName = fromName;
    this.toName = toName;
    this.toTitle = toTitle;
    this.widgetBackground = widgetBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSavedJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSavedJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's root; addView below attaches it only
    // if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_saved_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSavedJourneyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // A null from any lookup jumps past the return to the exception code, leaving id set to the
    // failing lookup.
    missingId: {
      id = R.id.content_background;
      ImageView contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.from_name;
      TextView fromName = ViewBindings.findChildViewById(rootView, id);
      if (fromName == null) {
        break missingId;
      }

      id = R.id.to_name;
      TextView toName = ViewBindings.findChildViewById(rootView, id);
      if (toName == null) {
        break missingId;
      }

      id = R.id.to_title;
      TextView toTitle = ViewBindings.findChildViewById(rootView, id);
      if (toTitle == null) {
        break missingId;
      }

      // The same view as rootView, cast once for this field and again for the root argument; a
      // root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout widgetBackground = (RelativeLayout) rootView;

      return new WidgetSavedJourneyBinding((RelativeLayout) rootView, contentBackground,
          contentLayout, fromName, toName, toTitle, widgetBackground);
    }
    // If to_name is absent, for example, the message carries the full name of that id, and
    // from_name, already found, is not mentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
