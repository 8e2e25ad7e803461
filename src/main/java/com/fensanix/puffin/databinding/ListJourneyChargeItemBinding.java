/*
 * Binds the two text views of the list_journey_charge_item layout, data_value and label, to public
 * fields. inflate builds the tree and calls bind, which finds both in that order and throws naming
 * the first missing one.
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

public final class ListJourneyChargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dataValue;

  @NonNull
  public final TextView label;

  private ListJourneyChargeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dataValue, @NonNull TextView label) {
    this.rootView = rootView;
    this.dataValue = dataValue;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyChargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyChargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The row is attached through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_journey_charge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyChargeItemBinding bind(@NonNull View rootView) {
    // Holds the last ID tried. If data_value is missing, the message names it even when label is
    // absent too, since the first break skips the second lookup.
    int id;
    missingId: {
      id = R.id.data_value;
      TextView dataValue = ViewBindings.findChildViewById(rootView, id);
      if (dataValue == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another root type would throw ClassCastException.
      return new ListJourneyChargeItemBinding((ConstraintLayout) rootView, dataValue, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
