/*
 * Binds the voucher gift screen layout, whose root is a ConstraintLayout, to typed fields for its
 * button, email input and redeem container. The inflate overloads inflate the layout and delegate
 * to bind. bind looks up the three children by id, throws a NullPointerException naming the first
 * id it cannot find, and otherwise builds the binding through the private constructor.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class FragmentVoucherGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button convertButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final LinearLayout redeemContainer;

  private FragmentVoucherGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button convertButton, @NonNull EditText emailInput,
      @NonNull LinearLayout redeemContainer) {
    this.rootView = rootView;
    this.convertButton = convertButton;
    this.emailInput = emailInput;
    this.redeemContainer = redeemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. Attaching,
    // when asked for, happens on the next lines, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voucher_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block, and id then still holds the id that was not
    // found.
    missingId: {
      id = R.id.convert_button;
      Button convertButton = ViewBindings.findChildViewById(rootView, id);
      if (convertButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.redeem_container;
      LinearLayout redeemContainer = ViewBindings.findChildViewById(rootView, id);
      if (redeemContainer == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentVoucherGiftBinding((ConstraintLayout) rootView, convertButton, emailInput,
          redeemContainer);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
