/*
 * Binds the views of the normal favourite-timetable widget layout to typed fields, so callers
 * reach them without repeated id lookups. A caller either inflates the layout through one of the
 * inflate methods, both of which end in bind, or calls bind on a view it already has. bind
 * resolves seven children by id in a fixed order. It fails with a NullPointerException naming the
 * first id it cannot find; otherwise every field is set once and stays non-null. The root and
 * widgetBackground refer to the same RelativeLayout.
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

public final class WidgetFavoriteTimetableNormalBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes the same object as
   * widgetBackground.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentBackground;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView lineTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBackground;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout widgetBackground;

  /**
   * Private, so instances come only from bind, which passes a view only after its lookup
   * succeeded.
   */
  private WidgetFavoriteTimetableNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentBackground, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView icon, @NonNull TextView lineTitle, @NonNull TextView title,
      @NonNull ImageView titleBackground, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout widgetBackground) {
    this.rootView = rootView;
    this.contentBackground = contentBackground;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.lineTitle = lineTitle;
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
  public static WidgetFavoriteTimetableNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFavoriteTimetableNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while attaching
    // is left to the addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_favorite_timetable_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFavoriteTimetableNormalBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order, so when several views are missing the exception names the
    // earliest one, for example content_background before icon.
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

      id = R.id.line_title;
      TextView lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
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
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView rather than rootView itself, so the
      // widget background, being the root, is taken by cast. A root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout widgetBackground = (RelativeLayout) rootView;

      return new WidgetFavoriteTimetableNormalBinding((RelativeLayout) rootView, contentBackground,
          contentLayout, icon, lineTitle, title, titleBackground, titleLayout, widgetBackground);
    }
    // Reached only through a break; id still holds the id of the failed lookup, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
