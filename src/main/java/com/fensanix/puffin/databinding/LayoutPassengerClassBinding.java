/*
 * Binds the single passenger_class_name text view of layout_passenger_class. inflate creates the
 * tree and calls bind, which checks that this one child exists and wraps it together with the
 * root.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class LayoutPassengerClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView passengerClassName;

  private LayoutPassengerClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView passengerClassName) {
    this.rootView = rootView;
    this.passengerClassName = passengerClassName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassengerClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPassengerClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_passenger_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPassengerClassBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block, so a missing view throws directly
    // with its resource name.
    int id = R.id.passenger_class_name;
    TextView passengerClassName = ViewBindings.findChildViewById(rootView, id);
    if (passengerClassName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
    // with a ClassCastException.
    return new LayoutPassengerClassBinding((ConstraintLayout) rootView, passengerClassName);
  }
}
