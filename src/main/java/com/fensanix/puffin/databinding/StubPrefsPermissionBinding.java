/*
 * Binds a layout whose root is a single TextView used for the blocked-notifications message. With
 * no children to search, bind only checks for null and casts, so the root and notificationsBlocked
 * are one object.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.puffin.R;

public final class StubPrefsPermissionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView notificationsBlocked;

  private StubPrefsPermissionBinding(@NonNull TextView rootView,
      @NonNull TextView notificationsBlocked) {
    this.rootView = rootView;
    this.notificationsBlocked = notificationsBlocked;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubPrefsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubPrefsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_prefs_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubPrefsPermissionBinding bind(@NonNull View rootView) {
    // An explicit check despite @NonNull, which throws NullPointerException with the message
    // rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; a root of another class throws ClassCastException here.
    TextView notificationsBlocked = (TextView) rootView;

    return new StubPrefsPermissionBinding((TextView) rootView, notificationsBlocked);
  }
}
