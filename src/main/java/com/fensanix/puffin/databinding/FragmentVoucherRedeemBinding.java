/*
 * Binds the voucher redeem screen layout, rooted in a ScrollView, to typed fields for its code
 * input, redeem button and container. bind looks up those three children among the root's
 * descendants in order. It either returns a complete binding or throws a NullPointerException
 * naming the first id it did not find. Both inflate overloads end in bind.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class FragmentVoucherRedeemBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final Button redeemButton;

  @NonNull
  public final LinearLayout redeemContainer;

  private FragmentVoucherRedeemBinding(@NonNull ScrollView rootView, @NonNull EditText codeInput,
      @NonNull Button redeemButton, @NonNull LinearLayout redeemContainer) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.redeemButton = redeemButton;
    this.redeemContainer = redeemContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must place getRoot() in a
   * hierarchy.
   */
  @NonNull
  public static FragmentVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when parent is given; parent
    // then only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_voucher_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherRedeemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup so that the error path below can report it.
      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.redeem_button;
      Button redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.redeem_container;
      LinearLayout redeemContainer = ViewBindings.findChildViewById(rootView, id);
      if (redeemContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView, or it throws ClassCastException.
      return new FragmentVoucherRedeemBinding((ScrollView) rootView, codeInput, redeemButton,
          redeemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
