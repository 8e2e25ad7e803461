/*
 * Binds the account-deletion layout, rooted in a ScrollView, to a MaterialButton, three TextViews,
 * a PassengerEditText, and a ConstraintLayout holding a warning ImageView. inflate builds the tree
 * and passes the root to bind. bind checks seven ids in a fixed order and constructs the immutable
 * holder only after all are found; any absent view ends the lookup and raises an exception naming
 * that id.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.view.PassengerEditText;
import com.fensanix.user.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot as a ScrollView, narrowing the ViewBinding
   * return type so callers skip a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton actionSave;

  @NonNull
  public final TextView deleteConfirmTitle;

  @NonNull
  public final PassengerEditText password;

  @NonNull
  public final TextView passwordConfirmTitle;

  @NonNull
  public final TextView verificationRequirementText;

  /**
   * bind looks up the icon from rootView like every other view, not from inside this container, so
   * it is found wherever it sits under the root.
   */
  @NonNull
  public final ConstraintLayout warningContainer;

  @NonNull
  public final ImageView warningIcon;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private FragmentDeleteAccountBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton actionSave, @NonNull TextView deleteConfirmTitle,
      @NonNull PassengerEditText password, @NonNull TextView passwordConfirmTitle,
      @NonNull TextView verificationRequirementText, @NonNull ConstraintLayout warningContainer,
      @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.deleteConfirmTitle = deleteConfirmTitle;
    this.password = password;
    this.passwordConfirmTitle = passwordConfirmTitle;
    this.verificationRequirementText = verificationRequirementText;
    this.warningContainer = warningContainer;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; attaching is done by hand afterwards,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // There are seven lookups in statement order. If warning_icon is the only absent view, the six
    // earlier lookups succeed and the exception names warning_icon.
    missingId: {
      id = R.id.action_save;
      MaterialButton actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.delete_confirm_title;
      TextView deleteConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteConfirmTitle == null) {
        break missingId;
      }

      id = R.id.password;
      // A view under R.id.password that is not a PassengerEditText makes this assignment throw
      // ClassCastException instead of the missing-id error.
      PassengerEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm_title;
      TextView passwordConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTitle == null) {
        break missingId;
      }

      id = R.id.verification_requirement_text;
      TextView verificationRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirementText == null) {
        break missingId;
      }

      id = R.id.warning_container;
      ConstraintLayout warningContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningContainer == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The cast assumes a ScrollView root; another root type throws ClassCastException here.
      return new FragmentDeleteAccountBinding((ScrollView) rootView, actionSave, deleteConfirmTitle,
          password, passwordConfirmTitle, verificationRequirementText, warningContainer,
          warningIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
