/*
 * Gives typed access to the banner_stop_zoom layout, whose root is a RelativeLayout. The inflate
 * overloads pass the inflated root to bind, which finds the tooltip icon and prompt text by id and
 * throws at the first one missing. The bannerZoom field is the root itself, so it and getRoot
 * return the same view.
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

public final class BannerStopZoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout bannerZoom;

  @NonNull
  public final ImageView tooltipIcon;

  @NonNull
  public final TextView uxPromptText;

  private BannerStopZoomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerZoom, @NonNull ImageView tooltipIcon,
      @NonNull TextView uxPromptText) {
    this.rootView = rootView;
    this.bannerZoom = bannerZoom;
    this.tooltipIcon = tooltipIcon;
    this.uxPromptText = uxPromptText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerStopZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerStopZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects layout parameters; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.banner_stop_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerStopZoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Only the two id lookups can break out, so the error names either tooltip_icon or
    // ux_prompt_text, whichever is checked first and absent.
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing child is reported.
      RelativeLayout bannerZoom = (RelativeLayout) rootView;

      id = R.id.tooltip_icon;
      ImageView tooltipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tooltipIcon == null) {
        break missingId;
      }

      id = R.id.ux_prompt_text;
      TextView uxPromptText = ViewBindings.findChildViewById(rootView, id);
      if (uxPromptText == null) {
        break missingId;
      }

      return new BannerStopZoomBinding((RelativeLayout) rootView, bannerZoom, tooltipIcon,
          uxPromptText);
    }
    // Turns the failed id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
