/*
 * Gives typed handles to the four children of the stub_disruption_banner layout, whose root is a
 * ConstraintLayout: a MaterialButton, a TextView, an ImageView and an AppCompatImageView. Views
 * come either from inflate, which builds the layout and calls bind, or from bind on an existing
 * root. bind stops at the first child it cannot find and throws a NullPointerException with that
 * child's resource name, so a returned binding has no null fields.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

public final class StubDisruptionBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton alertDetailsButton;

  @NonNull
  public final TextView alertDetailsText;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final AppCompatImageView stripes;

  private StubDisruptionBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton alertDetailsButton, @NonNull TextView alertDetailsText,
      @NonNull ImageView alertIcon, @NonNull AppCompatImageView stripes) {
    this.rootView = rootView;
    this.alertDetailsButton = alertDetailsButton;
    this.alertDetailsText = alertDetailsText;
    this.alertIcon = alertIcon;
    this.stripes = stripes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubDisruptionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubDisruptionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled below by addView, not by the inflater, so the result is the
    // banner root rather than the parent.
    View root = inflater.inflate(R.layout.stub_disruption_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubDisruptionBannerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Checks run in the order alert_details_button, alert_details_text, alert_icon, stripes. The
    // first one missing ends the block, and the ones after it are not searched.
    missingId: {
      id = R.id.alert_details_button;
      MaterialButton alertDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsButton == null) {
        break missingId;
      }

      id = R.id.alert_details_text;
      TextView alertDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsText == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.stripes;
      // A stripes view that is an ImageView but not an AppCompatImageView throws
      // ClassCastException here instead of being reported as missing.
      AppCompatImageView stripes = ViewBindings.findChildViewById(rootView, id);
      if (stripes == null) {
        break missingId;
      }

      return new StubDisruptionBannerBinding((ConstraintLayout) rootView, alertDetailsButton,
          alertDetailsText, alertIcon, stripes);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
