/*
 * Binds the stub_service_network_change_banner layout to an object with typed fields for its three
 * required child views. Both inflate overloads end in bind, which can also be called on an
 * existing root view. bind checks alert_icon, chevron and details_text in that order and stops at
 * the first one it cannot find. It then throws with that id's resource name, so a layout edit that
 * drops or renames one of these ids fails when the binding is created rather than later.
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

public final class StubServiceNetworkChangeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final TextView detailsText;

  private StubServiceNetworkChangeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertIcon, @NonNull AppCompatImageView chevron,
      @NonNull TextView detailsText) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.chevron = chevron;
    this.detailsText = detailsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubServiceNetworkChangeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied and the caller must
    // add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubServiceNetworkChangeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_service_network_change_banner, parent, false);
    // Attaching is done by hand rather than by the inflater, and a null parent together with true
    // here fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubServiceNetworkChangeBannerBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw,
    // carrying whichever id was assigned last.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root view of a different type fails here with
      // ClassCastException.
      return new StubServiceNetworkChangeBannerBinding((ConstraintLayout) rootView, alertIcon,
          chevron, detailsText);
    }
    // If details_text is the only view missing, the two earlier lookups succeed and the message
    // names details_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
