/*
 * Gives typed access to the five views of the list_topup_location_permission layout: title and
 * body text, a disabled icon, a progress bar and a settings MaterialButton. inflate builds the
 * layout and passes its root to bind, which finds each child by id and hands them to the private
 * constructor, or throws naming the first id it cannot find.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class ListTopupLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView disabledIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton settings;

  @NonNull
  public final TextView title;

  private ListTopupLocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView body, @NonNull ImageView disabledIcon, @NonNull ProgressBar progress,
      @NonNull MaterialButton settings, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.disabledIcon = disabledIcon;
    this.progress = progress;
    this.settings = settings;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and any attaching is done with addView, which keeps root as the
    // inflated layout bind expects; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_topup_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTopupLocationPermissionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups follow this order; the first absent id stops the search and is the one named in
      // the exception.
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.disabled_icon;
      ImageView disabledIcon = ViewBindings.findChildViewById(rootView, id);
      if (disabledIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout passes every id check and
      // then fails with ClassCastException.
      return new ListTopupLocationPermissionBinding((ConstraintLayout) rootView, body, disabledIcon,
          progress, settings, title);
    }
    // Builds the message from the id's resource name so the failure points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
