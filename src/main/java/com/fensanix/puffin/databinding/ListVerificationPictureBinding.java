/*
 * Binds the list_verification_picture layout: a RelativeLayout root holding the user's picture and
 * a second image under the id user_picture_verified. inflate creates the tree and passes its root
 * to bind. bind requires both images and throws NullPointerException naming the first one it
 * cannot find.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ListVerificationPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView userPicture;

  /**
   * A separate ImageView from userPicture, resolved by its own id.
   */
  @NonNull
  public final ImageView userPictureVerified;

  private ListVerificationPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView userPicture, @NonNull ImageView userPictureVerified) {
    this.rootView = rootView;
    this.userPicture = userPicture;
    this.userPictureVerified = userPictureVerified;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVerificationPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVerificationPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it.
    View root = inflater.inflate(R.layout.list_verification_picture, parent, false);
    // addView on a null parent would fail, so true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVerificationPictureBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // user_picture is searched first, so if both images are absent the message names
      // user_picture.
      id = R.id.user_picture;
      ImageView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      id = R.id.user_picture_verified;
      ImageView userPictureVerified = ViewBindings.findChildViewById(rootView, id);
      if (userPictureVerified == null) {
        break missingId;
      }

      // The cast to RelativeLayout follows both lookups; a root of another type fails with
      // ClassCastException only once both images are found.
      return new ListVerificationPictureBinding((RelativeLayout) rootView, userPicture,
          userPictureVerified);
    }
    // Reports the failed id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
