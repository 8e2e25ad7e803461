/*
 * Binds the purchase-price summary of a top-up, a ConstraintLayout with text views for amount,
 * source and type. Layout creation goes through inflate and then bind. bind requires all three ids
 * and names the first one it cannot find.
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

public final class StubTopupPurchasePriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView purchaseAmount;

  @NonNull
  public final TextView purchaseFrom;

  @NonNull
  public final TextView purchaseType;

  private StubTopupPurchasePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView purchaseAmount, @NonNull TextView purchaseFrom,
      @NonNull TextView purchaseType) {
    this.rootView = rootView;
    this.purchaseAmount = purchaseAmount;
    this.purchaseFrom = purchaseFrom;
    this.purchaseType = purchaseType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubTopupPurchasePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubTopupPurchasePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; the addView branch attaches it when asked, before binding.
    View root = inflater.inflate(R.layout.stub_topup_purchase_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubTopupPurchasePriceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.purchase_amount;
      // Only views below the root are searched; the root's own id is never checked.
      TextView purchaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAmount == null) {
        break missingId;
      }

      id = R.id.purchase_from;
      TextView purchaseFrom = ViewBindings.findChildViewById(rootView, id);
      if (purchaseFrom == null) {
        break missingId;
      }

      id = R.id.purchase_type;
      // Once this last lookup succeeds, no further check stands between the views and the
      // constructor.
      TextView purchaseType = ViewBindings.findChildViewById(rootView, id);
      if (purchaseType == null) {
        break missingId;
      }

      // rootView is cast without an id check, so a root of any class other than ConstraintLayout
      // throws ClassCastException here.
      return new StubTopupPurchasePriceBinding((ConstraintLayout) rootView, purchaseAmount,
          purchaseFrom, purchaseType);
    }
    // Example: a layout with purchase_amount but no purchase_from leaves id at R.id.purchase_from,
    // so purchase_type is never looked up and the message names purchase_from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
