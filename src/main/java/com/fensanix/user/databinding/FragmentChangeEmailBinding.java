/*
 * Binds the email-change layout, rooted in a ScrollView, to a save button, a prompt TextView, a
 * ConstraintLayout container and two PassengerEditText inputs. inflate creates the view tree and
 * delegates to bind. bind resolves the five views by id in a fixed order and builds the holder
 * only when every one is present; otherwise it throws, naming the first absent id.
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

import com.fensanix.framework.view.PassengerEditText;
import com.fensanix.user.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentChangeEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton actionSave;

  @NonNull
  public final TextView emailConfirmPassword;

  @NonNull
  public final ConstraintLayout emailContainer;

  /**
   * If the view under R.id.password has another class, the assignment in bind throws
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final PassengerEditText password;

  @NonNull
  public final PassengerEditText username;

  /**
   * Private: bind is the only creator, so all fields are non-null whenever an instance exists.
   */
  private FragmentChangeEmailBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton actionSave, @NonNull TextView emailConfirmPassword,
      @NonNull ConstraintLayout emailContainer, @NonNull PassengerEditText password,
      @NonNull PassengerEditText username) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.emailConfirmPassword = emailConfirmPassword;
    this.emailContainer = emailContainer;
    this.password = password;
    this.username = username;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root that parent's layout params. Attaching
    // is done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // With email_container and username both absent, the exception reports email_container, the
    // earlier check; username is checked only once every lookup before it succeeds.
    missingId: {
      id = R.id.action_save;
      MaterialButton actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.email_confirm_password;
      TextView emailConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmPassword == null) {
        break missingId;
      }

      id = R.id.email_container;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.password;
      PassengerEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      PassengerEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new FragmentChangeEmailBinding((ScrollView) rootView, actionSave,
          emailConfirmPassword, emailContainer, password, username);
    }
    // The name comes from Resources.getResourceName, so the message shows the id's resource name
    // instead of its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
