/*
 * Binds the fragment_services layout: a ConstraintLayout root holding an empty-state frame, an
 * included error-state block, a progress bar, a list and a swipe-refresh container. inflate builds
 * the tree and hands its root to bind. bind looks up each child by id in a fixed order, wraps the
 * error-state view in its own binding, and stores everything in final fields. If any child is
 * missing, no binding is returned and the exception names the first id that was not found.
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

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentServicesBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root, not the parent. Passing parent
    // still lets the root's layout parameters be built for it.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // The checks run in this order: empty_view, error_state, progress_bar, recycler_view,
    // refresh_layout. The first one missing ends the block, and the ids after it are never looked
    // up.
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_state;
      // The view is held as a plain View because it is handed whole to
      // IncludeErrorStateBinding.bind rather than used by type here.
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // The nested binding is built before progress_bar is looked up. Any exception from that call
      // leaves this method directly instead of going through the missingId break.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      // For example, if error_state is found but progress_bar is absent, the break leaves id at
      // R.id.progress_bar, so the message reports that name.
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

      // The nested binding is stored in place of the raw error_state view. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentServicesBinding((ConstraintLayout) rootView, emptyView, binding_errorState,
          progressBar, recyclerView, refreshLayout);
    }
    // getResourceName turns the id of the first missing child into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
