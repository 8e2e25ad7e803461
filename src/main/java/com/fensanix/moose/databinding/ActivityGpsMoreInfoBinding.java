/*
 * Binds the activity_gps_more_info layout, whose root is a ScrollView, and exposes its button,
 * text and container as final fields. The inflate overloads inflate the layout and defer to bind.
 * bind looks up the three required children in order and throws if one is missing, so a returned
 * binding never has a null field.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class ActivityGpsMoreInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button enableGpsButton;

  @NonNull
  public final LinearLayout gpsMoreInfoLayout;

  @NonNull
  public final TextView gpsMoreInfoText;

  private ActivityGpsMoreInfoBinding(@NonNull ScrollView rootView, @NonNull Button enableGpsButton,
      @NonNull LinearLayout gpsMoreInfoLayout, @NonNull TextView gpsMoreInfoText) {
    this.rootView = rootView;
    this.enableGpsButton = enableGpsButton;
    this.gpsMoreInfoLayout = gpsMoreInfoLayout;
    this.gpsMoreInfoText = gpsMoreInfoText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ScrollView itself, which bind needs.
    // parent, if non-null, only supplies layout parameters, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gps_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the root is not a ScrollView, the cast at the end throws ClassCastException. A missing
   * child throws NullPointerException naming the first absent ID, checked in the order
   * enable_gps_button, gps_more_info_layout, gps_more_info_text.
   */
  @NonNull
  public static ActivityGpsMoreInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enable_gps_button;
      Button enableGpsButton = ViewBindings.findChildViewById(rootView, id);
      if (enableGpsButton == null) {
        break missingId;
      }

      id = R.id.gps_more_info_layout;
      LinearLayout gpsMoreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsMoreInfoLayout == null) {
        break missingId;
      }

      id = R.id.gps_more_info_text;
      TextView gpsMoreInfoText = ViewBindings.findChildViewById(rootView, id);
      if (gpsMoreInfoText == null) {
        break missingId;
      }

      return new ActivityGpsMoreInfoBinding((ScrollView) rootView, enableGpsButton,
          gpsMoreInfoLayout, gpsMoreInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
