/*
 * Holds typed references to the fragment_lines layout: a RecyclerView inside a SwipeRefreshLayout,
 * an empty view, a progress bar and an included error-state layout under a ConstraintLayout root.
 * The inflate overloads end in bind, which resolves the five entries in the order listed and
 * builds the nested error-state binding when its container is found. The first lookup that fails
 * stops bind, and it throws NullPointerException naming that id. Otherwise it returns a binding
 * whose fields are all set.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.moose.R;

public final class FragmentLinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout that callers can fill or show on its own, since it is bound as a container
   * rather than a specific widget.
   */
  @NonNull
  public final FrameLayout emptyView;

  /**
   * The binding of the included error-state layout, so its inner views are reached through this
   * field and not through the container.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A separate view from recyclerView; both ids must be present, and each is found on its own
   * rather than one being taken from the other.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentLinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull IncludeErrorStateBinding errorState,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorState = errorState;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens only through the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Each break leaves this block with id set to the lookup that just failed. For example, if
    // empty_view and error_state are found but progress_bar is not, id is R.id.progress_bar.
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // Built as soon as its container is found, so it exists even if a later lookup fails and
      // bind throws.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentLinesBinding((ConstraintLayout) rootView, emptyView, binding_errorState,
          progressBar, recyclerView, refreshLayout);
    }
    // getResourceName turns the failed id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
