/*
 * Binds the account-management layout, rooted in a ScrollView, to twelve typed fields: three
 * MaterialButtons, three ConstraintLayout containers and six TextViews, named for email,
 * password-reset and delete sections. inflate builds the tree and forwards its root to bind, which
 * resolves each view by id in a fixed order and constructs the holder only after all twelve are
 * found. A caller can also call bind directly on a root it inflated itself.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.user.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentAccountManageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton actionChangeEmail;

  @NonNull
  public final MaterialButton actionDelete;

  @NonNull
  public final MaterialButton actionResetPassword;

  @NonNull
  public final TextView deleteBody;

  @NonNull
  public final ConstraintLayout deleteContainer;

  @NonNull
  public final TextView deleteHeader;

  @NonNull
  public final TextView email;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final TextView emailHeader;

  @NonNull
  public final TextView password;

  @NonNull
  public final ConstraintLayout resetContainer;

  @NonNull
  public final TextView resetHeader;

  /**
   * Private, so instances come only from bind, and every field is non-null whenever a binding
   * exists.
   */
  private FragmentAccountManageBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton actionChangeEmail, @NonNull MaterialButton actionDelete,
      @NonNull MaterialButton actionResetPassword, @NonNull TextView deleteBody,
      @NonNull ConstraintLayout deleteContainer, @NonNull TextView deleteHeader,
      @NonNull TextView email, @NonNull ConstraintLayout emailContainer,
      @NonNull TextView emailHeader, @NonNull TextView password,
      @NonNull ConstraintLayout resetContainer, @NonNull TextView resetHeader) {
    this.rootView = rootView;
    this.actionChangeEmail = actionChangeEmail;
    this.actionDelete = actionDelete;
    this.actionResetPassword = actionResetPassword;
    this.deleteBody = deleteBody;
    this.deleteContainer = deleteContainer;
    this.deleteHeader = deleteHeader;
    this.email = email;
    this.emailContainer = emailContainer;
    this.emailHeader = emailHeader;
    this.password = password;
    this.resetContainer = resetContainer;
    this.resetHeader = resetHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is added by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountManageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // Lookups run in statement order. If delete_body and email are both absent, the exception
    // names only delete_body; email is reported once delete_body is restored.
    missingId: {
      // Each lookup searches among rootView's children, so an id carried only by the root view
      // itself is not matched.
      id = R.id.action_change_email;
      MaterialButton actionChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeEmail == null) {
        break missingId;
      }

      id = R.id.action_delete;
      MaterialButton actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_reset_password;
      MaterialButton actionResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (actionResetPassword == null) {
        break missingId;
      }

      id = R.id.delete_body;
      TextView deleteBody = ViewBindings.findChildViewById(rootView, id);
      if (deleteBody == null) {
        break missingId;
      }

      id = R.id.delete_container;
      ConstraintLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.delete_header;
      TextView deleteHeader = ViewBindings.findChildViewById(rootView, id);
      if (deleteHeader == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_container;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_header;
      TextView emailHeader = ViewBindings.findChildViewById(rootView, id);
      if (emailHeader == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.reset_container;
      ConstraintLayout resetContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetContainer == null) {
        break missingId;
      }

      id = R.id.reset_header;
      TextView resetHeader = ViewBindings.findChildViewById(rootView, id);
      if (resetHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type throws
      // ClassCastException before a binding is built.
      return new FragmentAccountManageBinding((ScrollView) rootView, actionChangeEmail, actionDelete,
          actionResetPassword, deleteBody, deleteContainer, deleteHeader, email, emailContainer,
          emailHeader, password, resetContainer, resetHeader);
    }
    // getResourceName turns the stored int id back into a package:type/entry string, for example
    // one ending in id/reset_header when that lookup failed. The message therefore names the id
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException even though nothing is dereferenced, so
    // callers catching by type must expect this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
