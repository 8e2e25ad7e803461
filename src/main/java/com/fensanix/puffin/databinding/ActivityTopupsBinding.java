/*
 * Binds the activity_topups layout to a ConstraintLayout root and keeps final references to three
 * child views plus a nested IncludeErrorStateBinding. Both inflate overloads end in bind, which
 * looks each required id up under the root, stops at the first one absent and reports it, and
 * otherwise builds the binding through the private constructor.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.puffin.R;

public final class ActivityTopupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  /**
   * A binding rather than a view, made in bind from the child with id error_state by
   * IncludeErrorStateBinding.bind; the views inside that child are reached through it.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final ProgressBar progress;

  private ActivityTopupsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyView,
      @NonNull IncludeErrorStateBinding errorState, @NonNull FrameLayout fragmentHolder,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorState = errorState;
    this.fragmentHolder = fragmentHolder;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; parent still shapes
    // its layout params, and attaching is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_topups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopupsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so an exception from it surfaces
      // even when fragment_holder or progress is also missing.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.fragment_holder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityTopupsBinding((ConstraintLayout) rootView, emptyView, binding_errorState,
          fragmentHolder, progress);
    }
    // id holds the failed lookup; if empty_view is found and error_state is not, the message names
    // error_state and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
