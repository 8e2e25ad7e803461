/*
 * Inflates the login layout and finds its five required children: three buttons and two
 * PassengerEditText fields. Both inflate overloads end in bind(), which looks each child up under
 * the root and throws on the first one missing, so a returned binding always has every field set.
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
 * View binding for the login form.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final PassengerEditText password;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final PassengerEditText username;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button forgotPasswordButton,
      @NonNull Button loginButton, @NonNull PassengerEditText password,
      @NonNull Button registerButton, @NonNull PassengerEditText username) {
    this.rootView = rootView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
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
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own top view rather than the parent,
    // which bind() needs, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent needs a non-null parent, as it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found, and the code after the block reports it.
    missingId: {
      // Lookups run in a fixed order: forgot password, login, password, register, username. If
      // both password and username are missing, the message names password, because the search
      // stops there.
      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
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

      // The root is cast to LinearLayout, so the layout's top element must be one or the cast
      // throws.
      return new ActivityLoginBinding((LinearLayout) rootView, forgotPasswordButton, loginButton,
          password, registerButton, username);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
