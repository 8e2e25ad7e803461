/*
 * Gives typed access to the four child views of the banner_network_alert layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and hand its root to bind; bind
 * finds each child by id and throws at the first missing one, naming its id.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

/**
 * Only bind creates instances, through the private constructor; all fields are final.
 */
public final class BannerNetworkAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id beneath the root, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout alertContainer;

  @NonNull
  public final TextView alertDetailsText;

  @NonNull
  public final TextView details;

  @NonNull
  public final AppCompatImageView stripes;

  private BannerNetworkAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertContainer, @NonNull TextView alertDetailsText,
      @NonNull TextView details, @NonNull AppCompatImageView stripes) {
    this.rootView = rootView;
    this.alertContainer = alertContainer;
    this.alertDetailsText = alertDetailsText;
    this.details = details;
    this.stripes = stripes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerNetworkAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout file's root layout parameters are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerNetworkAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.banner_network_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerNetworkAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each break lands after this block with id naming the first absent view; for example,
    // alert_details_text is reported if both it and details are missing.
    missingId: {
      id = R.id.alert_container;
      ConstraintLayout alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      id = R.id.alert_details_text;
      TextView alertDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsText == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.stripes;
      AppCompatImageView stripes = ViewBindings.findChildViewById(rootView, id);
      if (stripes == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws once all four children have been
      // found.
      return new BannerNetworkAlertBinding((ConstraintLayout) rootView, alertContainer,
          alertDetailsText, details, stripes);
    }
    // Turns the numeric id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
