/*
 * Binds the include_disruption_alert layout, whose ConstraintLayout root holds a details button, a
 * details text and a stripes image. inflate builds the tree and calls bind on its root. bind
 * stores the root twice, as the private root and as alertContainer, and looks up the three
 * children by id in order. If the first child is missing, it throws with that id's resource name.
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
import com.google.android.material.button.MaterialButton;

public final class IncludeDisruptionAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alertContainer;

  @NonNull
  public final MaterialButton alertDetailsButton;

  @NonNull
  public final TextView alertDetailsText;

  @NonNull
  public final AppCompatImageView stripes;

  private IncludeDisruptionAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertContainer, @NonNull MaterialButton alertDetailsButton,
      @NonNull TextView alertDetailsText, @NonNull AppCompatImageView stripes) {
    this.rootView = rootView;
    this.alertContainer = alertContainer;
    this.alertDetailsButton = alertDetailsButton;
    this.alertDetailsText = alertDetailsText;
    this.stripes = stripes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDisruptionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDisruptionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent. This matters because bind
    // casts and searches that root.
    View root = inflater.inflate(R.layout.include_disruption_alert, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDisruptionAlertBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The container is the root view, so it needs no id and can't cause the break. The cast
      // fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout alertContainer = (ConstraintLayout) rootView;

      id = R.id.alert_details_button;
      // The result is cast to MaterialButton on assignment. A view with this id but of another
      // type throws ClassCastException instead of being reported as missing.
      MaterialButton alertDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsButton == null) {
        break missingId;
      }

      id = R.id.alert_details_text;
      TextView alertDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsText == null) {
        break missingId;
      }

      // If the button and the text are found but stripes is not, id holds R.id.stripes when the
      // break lands below.
      id = R.id.stripes;
      AppCompatImageView stripes = ViewBindings.findChildViewById(rootView, id);
      if (stripes == null) {
        break missingId;
      }

      // alertContainer and the root passed here are the same object, so getRoot and alertContainer
      // return one view.
      return new IncludeDisruptionAlertBinding((ConstraintLayout) rootView, alertContainer,
          alertDetailsButton, alertDetailsText, stripes);
    }
    // Only breaks reach this line. The message names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
