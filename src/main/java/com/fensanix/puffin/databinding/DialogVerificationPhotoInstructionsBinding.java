/*
 * Wraps the dialog_verification_photo_instructions layout so callers reach its views through
 * fields instead of lookups. inflate builds the view tree, bind finds the two buttons, the button
 * row and the image by ID, and the private constructor keeps them with the root in final fields.
 * Calls go from inflate(inflater) to inflate(inflater, null, false) to bind, so every instance
 * passes bind's checks. If any of the four IDs is absent, bind throws a NullPointerException
 * naming the first one missing, and a root that is not a LinearLayout fails the cast in bind.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class DialogVerificationPhotoInstructionsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as LinearLayout because bind casts the root to that type;
   * getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogVerificationChooseGalleryButton;

  @NonNull
  public final LinearLayout dialogVerificationInstructionsButtonLayout;

  @NonNull
  public final Button dialogVerificationTakeAPhotoButton;

  @NonNull
  public final ImageView verificationImage;

  private DialogVerificationPhotoInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogVerificationChooseGalleryButton,
      @NonNull LinearLayout dialogVerificationInstructionsButtonLayout,
      @NonNull Button dialogVerificationTakeAPhotoButton, @NonNull ImageView verificationImage) {
    this.rootView = rootView;
    this.dialogVerificationChooseGalleryButton = dialogVerificationChooseGalleryButton;
    this.dialogVerificationInstructionsButtonLayout = dialogVerificationInstructionsButtonLayout;
    this.dialogVerificationTakeAPhotoButton = dialogVerificationTakeAPhotoButton;
    this.verificationImage = verificationImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static DialogVerificationPhotoInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificationPhotoInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand lets the parent supply layout
    // params while bind always runs on the layout's own root; attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_verification_photo_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificationPhotoInstructionsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.dialog_verification_choose_gallery_button;
      // Lookups run in field order, so only the first absent view is reported: with both buttons
      // missing, the message names the gallery button's ID.
      Button dialogVerificationChooseGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerificationChooseGalleryButton == null) {
        break missingId;
      }

      id = R.id.dialog_verification_instructions_button_layout;
      LinearLayout dialogVerificationInstructionsButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerificationInstructionsButtonLayout == null) {
        break missingId;
      }

      id = R.id.dialog_verification_take_a_photo_button;
      Button dialogVerificationTakeAPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerificationTakeAPhotoButton == null) {
        break missingId;
      }

      id = R.id.verification_image;
      ImageView verificationImage = ViewBindings.findChildViewById(rootView, id);
      if (verificationImage == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root of another type throws
      // ClassCastException here rather than a missing-ID error.
      return new DialogVerificationPhotoInstructionsBinding((LinearLayout) rootView,
          dialogVerificationChooseGalleryButton, dialogVerificationInstructionsButtonLayout,
          dialogVerificationTakeAPhotoButton, verificationImage);
    }
    // id still holds the ID whose lookup left the block, turned here into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
