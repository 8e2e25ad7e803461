/*
 * Binds the verification-warning panel. This ConstraintLayout holds three guidelines, an icon, a
 * requirement title and text, a divider, an arrow, a text view used as a button and a Group of
 * button-related views. bind looks up ten child ids in a fixed order, stops at the first absent
 * one and throws with its resource name. verificationGroup is the root itself rather than a child.
 * All references are set once in the private constructor, so nothing in the binding changes after
 * bind returns.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class StubVerificationWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines only position other views, yet bind still requires all three.
   */
  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final ImageView verificationArrow;

  /**
   * Declared as TextView, so whatever carries the verification_button id must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView verificationButton;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together; it has its
   * own id and is looked up like the other children.
   */
  @NonNull
  public final Group verificationButtonGroup;

  @NonNull
  public final View verificationDivider;

  /**
   * The same object as rootView and getRoot(); bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout verificationGroup;

  @NonNull
  public final ImageView verificationIcon;

  @NonNull
  public final TextView verificationRequirementText;

  @NonNull
  public final TextView verificationRequirementTitle;

  private StubVerificationWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuide, @NonNull Guideline startGuide, @NonNull Guideline topGuide,
      @NonNull ImageView verificationArrow, @NonNull TextView verificationButton,
      @NonNull Group verificationButtonGroup, @NonNull View verificationDivider,
      @NonNull ConstraintLayout verificationGroup, @NonNull ImageView verificationIcon,
      @NonNull TextView verificationRequirementText,
      @NonNull TextView verificationRequirementTitle) {
    this.rootView = rootView;
    this.endGuide = endGuide;
    this.startGuide = startGuide;
    this.topGuide = topGuide;
    this.verificationArrow = verificationArrow;
    this.verificationButton = verificationButton;
    this.verificationButtonGroup = verificationButtonGroup;
    this.verificationDivider = verificationDivider;
    this.verificationGroup = verificationGroup;
    this.verificationIcon = verificationIcon;
    this.verificationRequirementText = verificationRequirementText;
    this.verificationRequirementTitle = verificationRequirementTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubVerificationWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubVerificationWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then attached below only if asked.
    View root = inflater.inflate(R.layout.stub_verification_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubVerificationWarningBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.end_guide;
      // The guideline lookups come first. Because of the generic cast on assignment, a view with
      // this id but another class throws ClassCastException instead of breaking out.
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.start_guide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.verification_arrow;
      ImageView verificationArrow = ViewBindings.findChildViewById(rootView, id);
      if (verificationArrow == null) {
        break missingId;
      }

      id = R.id.verification_button;
      TextView verificationButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationButton == null) {
        break missingId;
      }

      id = R.id.verification_button_group;
      Group verificationButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (verificationButtonGroup == null) {
        break missingId;
      }

      id = R.id.verification_divider;
      View verificationDivider = ViewBindings.findChildViewById(rootView, id);
      if (verificationDivider == null) {
        break missingId;
      }

      // findChildViewById does not match the root, so this reference is a plain cast with no id
      // check. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining lookups.
      ConstraintLayout verificationGroup = (ConstraintLayout) rootView;

      id = R.id.verification_icon;
      ImageView verificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (verificationIcon == null) {
        break missingId;
      }

      id = R.id.verification_requirement_text;
      TextView verificationRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirementText == null) {
        break missingId;
      }

      id = R.id.verification_requirement_title;
      // This is the final lookup; once it succeeds, all ten ids have been found.
      TextView verificationRequirementTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirementTitle == null) {
        break missingId;
      }

      // rootView fills both the root and verificationGroup, so the two fields point at one view.
      return new StubVerificationWarningBinding((ConstraintLayout) rootView, endGuide, startGuide,
          topGuide, verificationArrow, verificationButton, verificationButtonGroup,
          verificationDivider, verificationGroup, verificationIcon, verificationRequirementText,
          verificationRequirementTitle);
    }
    // Example: a layout missing verification_icon passes the first seven lookups and the root
    // cast, breaks at verification_icon, and the message ends with id/verification_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
