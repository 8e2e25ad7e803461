/*
 * Binds the user-preferences layout, whose root is a FrameLayout, to typed fields for an
 * error-state include, a preference container and a progress bar. Both inflate overloads build the
 * view tree and hand its root to bind, which finds each view by id and returns an immutable holder
 * only when all three are found.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.user.R;

public final class ActivityUserPreferencesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a view: bind wraps the included layout's root found under
   * R.id.error_state.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final LinearLayout preferenceContainer;

  @NonNull
  public final ProgressBar progress;

  private ActivityUserPreferencesBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeErrorStateBinding errorState,
      @NonNull LinearLayout preferenceContainer, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.preferenceContainer = preferenceContainer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply the root's layout params
    // without adding the view. Attaching is then done by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_user_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPreferencesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      View errorState;
      id = R.id.error_state;
      errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // The include is wrapped before the container and progress lookups, so anything
      // IncludeErrorStateBinding.bind does with a faulty include happens first.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.preference_container;
      LinearLayout preferenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferenceContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityUserPreferencesBinding((FrameLayout) rootView, binding_errorState,
          preferenceContainer, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
