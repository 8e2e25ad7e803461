/*
 * Provides typed access to the stub_network_change_banner layout: a ConstraintLayout root with an
 * ImageView, a MaterialButton and a TextView beneath it. inflate creates the layout and defers to
 * bind. bind looks up those three children by id and constructs the binding when all of them
 * exist; otherwise it throws a NullPointerException naming the missing one.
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

public final class StubNetworkChangeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final MaterialButton detailsButton;

  @NonNull
  public final TextView detailsText;

  private StubNetworkChangeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertIcon, @NonNull MaterialButton detailsButton,
      @NonNull TextView detailsText) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.detailsButton = detailsButton;
    this.detailsText = detailsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubNetworkChangeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent supplies layout params; the caller adds
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubNetworkChangeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_network_change_banner, parent, false);
    // If attachToParent is true and parent is null, this call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubNetworkChangeBannerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // alert_icon is checked first, then details_button, then details_text. The first failure skips
    // the remaining lookups and the constructor.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.details_button;
      MaterialButton detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned non-null, so none of the views passed
      // here is null.
      return new StubNetworkChangeBannerBinding((ConstraintLayout) rootView, alertIcon,
          detailsButton, detailsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
