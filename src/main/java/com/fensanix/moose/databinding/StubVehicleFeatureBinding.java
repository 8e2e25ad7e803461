/*
 * Gives typed access to the stub_vehicle_feature layout: its ConstraintLayout root plus an action
 * button, an icon and a name label. inflate creates the view tree and hands its root to bind,
 * which checks action_button, feature_icon and feature_name in that order. The object is
 * constructed only when all three are found, so every public field is non-null. The first missing
 * id ends the search and is reported by resource name in the exception.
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

public final class StubVehicleFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is typed as MaterialButton, so the view with this id must be a MaterialButton or a
   * subclass of it, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView featureName;

  private StubVehicleFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageView featureIcon,
      @NonNull TextView featureName) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.featureIcon = featureIcon;
    this.featureName = featureName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubVehicleFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubVehicleFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, and parent is used only for layout parameters;
    // attaching is handled in the next step.
    View root = inflater.inflate(R.layout.stub_vehicle_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubVehicleFeatureBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block jumps straight to the error path, and id then holds the
    // last id that was tried.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.feature_icon;
      ImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.feature_name;
      TextView featureName = ViewBindings.findChildViewById(rootView, id);
      if (featureName == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a ConstraintLayout.
      return new StubVehicleFeatureBinding((ConstraintLayout) rootView, actionButton, featureIcon,
          featureName);
    }
    // For example, if feature_icon is missing, action_button is found first, the lookup for
    // feature_icon returns null, and the message names feature_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
