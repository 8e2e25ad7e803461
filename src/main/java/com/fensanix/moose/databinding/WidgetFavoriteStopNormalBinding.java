/*
 * Binds the widget_favorite_stop_normal layout, whose root is a RelativeLayout containing title
 * and content sections. inflate inflates the layout, optionally attaches it to parent, and passes
 * the root to bind. bind looks up seven child ids in order: content_background, content_layout,
 * icon, stop_name, title, title_background and title_layout. It stops at the first one it cannot
 * find and throws with that id's resource name. widgetBackground is not looked up; it is the root
 * view itself, so it and rootView always refer to the same object, and getRoot returns that same
 * object.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class WidgetFavoriteStopNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentBackground;

  /**
   * contentLayout and titleLayout are nested RelativeLayouts found by id, separate from the root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBackground;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Holds the same object as rootView, because bind fills it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout widgetBackground;

  private WidgetFavoriteStopNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentBackground, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView icon, @NonNull TextView stopName, @NonNull TextView title,
      @NonNull ImageView titleBackground, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout widgetBackground) {
    this.rootView = rootView;
    this.contentBackground = contentBackground;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.stopName = stopName;
    this.title = title;
    this.titleBackground = titleBackground;
    this.titleLayout = titleLayout;
    this.widgetBackground = widgetBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFavoriteStopNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied and the caller must place
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFavoriteStopNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_favorite_stop_normal, parent, false);
    // The inflater does not attach, so this is the only place the root is added, and it needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFavoriteStopNormalBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order, and a null result at any of them jumps past the return
    // to the throw.
    missingId: {
      id = R.id.content_background;
      ImageView contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.stop_name;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_background;
      ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The lookups for content_layout and title_layout are typed as RelativeLayout, so those
      // views must be RelativeLayouts or subclasses of them, or the assignment fails with a
      // ClassCastException.
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // No lookup is needed here, so this field cannot be the cause of the missing-view exception;
      // a ClassCastException is still possible if the root is not a RelativeLayout.
      RelativeLayout widgetBackground = (RelativeLayout) rootView;

      // rootView is cast twice, once for the root field and once for widgetBackground, so both
      // fields end up holding the same object.
      return new WidgetFavoriteStopNormalBinding((RelativeLayout) rootView, contentBackground,
          contentLayout, icon, stopName, title, titleBackground, titleLayout, widgetBackground);
    }
    // For example, if title_background is missing, the six earlier lookups succeed and the message
    // names title_background; title_layout is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
