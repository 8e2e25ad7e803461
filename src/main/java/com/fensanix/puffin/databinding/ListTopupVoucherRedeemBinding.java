/*
 * Gives typed access to the list_topup_voucher_redeem layout: a code input field, a redeem label,
 * and a redeem button typed as TextView. bind looks up those three by id, takes content to be the
 * root itself, and passes everything to the private constructor. It throws with the resource name
 * of the first id it cannot find.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ListTopupVoucherRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText codeInput;

  /**
   * Not a separate view: bind sets it to the root, so content and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView redeemButton;

  @NonNull
  public final TextView redeemLabel;

  private ListTopupVoucherRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText codeInput, @NonNull ConstraintLayout content,
      @NonNull TextView redeemButton, @NonNull TextView redeemLabel) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.content = content;
    this.redeemButton = redeemButton;
    this.redeemLabel = redeemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the new root; attaching is then done with
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_topup_voucher_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTopupVoucherRedeemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of an id lookup, which searches only below the
      // root; a root that is not a ConstraintLayout throws ClassCastException here, before
      // redeem_button is checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.redeem_button;
      TextView redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.redeem_label;
      TextView redeemLabel = ViewBindings.findChildViewById(rootView, id);
      if (redeemLabel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; content and the root argument are the same
      // object.
      return new ListTopupVoucherRedeemBinding((ConstraintLayout) rootView, codeInput, content,
          redeemButton, redeemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
