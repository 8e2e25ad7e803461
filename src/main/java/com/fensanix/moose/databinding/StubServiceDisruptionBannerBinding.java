/*
 * Holds typed references to the views of the stub_service_disruption_banner layout, so callers do
 * not have to look them up again. An instance comes from inflate, which inflates the layout and
 * passes its root to bind, or from bind called directly on a view already inflated from that
 * layout. bind looks up each of the four required children by id in a fixed order. It builds the
 * object only when all four are found, and otherwise throws an exception naming the first id it
 * could not find. The root must be a ConstraintLayout, because bind casts it to one.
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

public final class StubServiceDisruptionBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertDetailsText;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView stripes;

  private StubServiceDisruptionBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertDetailsText, @NonNull ImageView alertIcon,
      @NonNull AppCompatImageView chevron, @NonNull AppCompatImageView stripes) {
    this.rootView = rootView;
    this.alertDetailsText = alertDetailsText;
    this.alertIcon = alertIcon;
    this.chevron = chevron;
    this.stripes = stripes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubServiceDisruptionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // layout_* attributes on the layout's root are not applied and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubServiceDisruptionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters here;
    // attaching happens in the next step, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stub_service_disruption_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubServiceDisruptionBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that a failed lookup, which breaks out of this block,
      // leaves id naming the view that was missing.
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

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.stripes;
      AppCompatImageView stripes = ViewBindings.findChildViewById(rootView, id);
      if (stripes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new StubServiceDisruptionBannerBinding((ConstraintLayout) rootView, alertDetailsText,
          alertIcon, chevron, stripes);
    }
    // Reached only through a break; for example, if chevron is absent, id still holds R.id.chevron
    // and the message ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
