/*
 * Binds the list_verification layout, a RelativeLayout whose one required child is a
 * VerificationView from the verification feature. inflate creates the tree and defers to bind,
 * which looks up the child and throws NullPointerException naming verification_view if it is
 * absent.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.features.verification.ui.view.VerificationView;
import com.fensanix.puffin.R;

public final class ListVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child held; the row's content is reached through it.
   */
  @NonNull
  public final VerificationView verificationView;

  private ListVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull VerificationView verificationView) {
    this.rootView = rootView;
    this.verificationView = verificationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached to here.
    View root = inflater.inflate(R.layout.list_verification, parent, false);
    // Only valid with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVerificationBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.verification_view;
      // When this returns null, the block is left and verification_view is named in the exception.
      VerificationView verificationView = ViewBindings.findChildViewById(rootView, id);
      if (verificationView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after the lookup succeeds and throws ClassCastException for a
      // root of any other type.
      return new ListVerificationBinding((RelativeLayout) rootView, verificationView);
    }
    // Builds the readable id name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
