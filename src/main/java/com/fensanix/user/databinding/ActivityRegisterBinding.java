/*
 * Wraps the inflated registration layout with typed references to its three text fields and two
 * buttons. Callers either inflate through one of the overloads or bind an existing view. Every
 * path goes through bind(), which needs all five children and a LinearLayout root before the
 * private constructor stores them.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.view.PassengerEditText;
import com.fensanix.user.R;

/**
 * View binding for the registration form.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PassengerEditText confirmPassword;

  @NonNull
  public final Button haveAccountButton;

  @NonNull
  public final PassengerEditText password;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final PassengerEditText username;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull PassengerEditText confirmPassword, @NonNull Button haveAccountButton,
      @NonNull PassengerEditText password, @NonNull Button registerButton,
      @NonNull PassengerEditText username) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.haveAccountButton = haveAccountButton;
    this.password = password;
    this.registerButton = registerButton;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with a null parent and no attaching, so the root's own layout
    // parameters are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters suited to
    // that parent. The addView below then needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order below, and id always holds the one just looked up. If both
    // password and username are absent, the lookup stops at password, so the exception names
    // password and username is never looked for.
    missingId: {
      id = R.id.confirm_password;
      PassengerEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.have_account_button;
      Button haveAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (haveAccountButton == null) {
        break missingId;
      }

      id = R.id.password;
      PassengerEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.username;
      PassengerEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((LinearLayout) rootView, confirmPassword,
          haveAccountButton, password, registerButton, username);
    }
    // Turns the failing id into its full resource name, so the message shows which entry the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
