/*
 * Gives typed access to the views of the list_topup_operator layout: a banner image, a progress
 * bar, operator details and redeem code buttons, and a CardView. Either inflate form hands the
 * inflated root to bind, which looks up those five children by id and builds the binding through
 * the private constructor. If one is absent, bind throws with that id's resource name instead of
 * returning.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ListTopupOperatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView buttonContainer;

  @NonNull
  public final ImageView operatorBanner;

  @NonNull
  public final Button operatorDetails;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button redeemCode;

  private ListTopupOperatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView buttonContainer, @NonNull ImageView operatorBanner,
      @NonNull Button operatorDetails, @NonNull ProgressBar progress, @NonNull Button redeemCode) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.operatorBanner = operatorBanner;
    this.operatorDetails = operatorDetails;
    this.progress = progress;
    this.redeemCode = redeemCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so bind gets the layout's own root
    // rather than parent; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_topup_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTopupOperatorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups stop at the first absent id in this order, and only that id appears in the
      // exception message.
      id = R.id.button_container;
      CardView buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.operator_banner;
      ImageView operatorBanner = ViewBindings.findChildViewById(rootView, id);
      if (operatorBanner == null) {
        break missingId;
      }

      id = R.id.operator_details;
      Button operatorDetails = ViewBindings.findChildViewById(rootView, id);
      if (operatorDetails == null) {
        break missingId;
      }

      // R.id.progress is also looked up by the location permission binding; the search only covers
      // this rootView's descendants, so the same id in another layout never clashes.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.redeem_code;
      Button redeemCode = ViewBindings.findChildViewById(rootView, id);
      if (redeemCode == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast here throws ClassCastException
      // if bind was given a view that is not a ConstraintLayout.
      return new ListTopupOperatorBinding((ConstraintLayout) rootView, buttonContainer,
          operatorBanner, operatorDetails, progress, redeemCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
