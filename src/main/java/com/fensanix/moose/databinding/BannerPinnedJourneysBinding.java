/*
 * Gives typed access to the banner_pinned_journeys layout, whose root is a RelativeLayout. The
 * inflate overloads hand the inflated root to bind, which finds the icon and line_button children
 * by id and throws at the first one missing. The container field is the root itself, so it and
 * getRoot return the same view.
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

public final class BannerPinnedJourneysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView lineButton;

  /**
   * Same object as rootView; bind fills it from the root rather than by id.
   */
  @NonNull
  public final RelativeLayout savedJourneysContainer;

  private BannerPinnedJourneysBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView lineButton, @NonNull RelativeLayout savedJourneysContainer) {
    this.rootView = rootView;
    this.icon = icon;
    this.lineButton = lineButton;
    this.savedJourneysContainer = savedJourneysContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerPinnedJourneysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerPinnedJourneysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.banner_pinned_journeys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerPinnedJourneysBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Only the two id lookups can break out of this block, so the error can only ever name icon or
    // line_button.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line_button;
      TextView lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      // Taken from the root rather than found by id; if the root is not a RelativeLayout this cast
      // throws ClassCastException.
      RelativeLayout savedJourneysContainer = (RelativeLayout) rootView;

      return new BannerPinnedJourneysBinding((RelativeLayout) rootView, icon, lineButton,
          savedJourneysContainer);
    }
    // Converts the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
