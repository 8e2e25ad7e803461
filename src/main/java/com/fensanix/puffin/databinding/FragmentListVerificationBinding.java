/*
 * Holds typed references to the views of the fragment_list_verification layout, whose root is a
 * SwipeRefreshLayout. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up each required child by ID and builds the instance, and can also be called directly
 * on a view that is already inflated. Every reference is fixed once the object is constructed. If
 * the layout lacks any child that bind looks up, bind throws a NullPointerException naming that
 * ID.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.puffin.R;

public final class FragmentListVerificationBinding implements ViewBinding {
  /**
   * Same object as refreshLayout, because bind uses the root itself for both fields.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView empty;

  /**
   * Wraps the included error-state layout in its own binding instead of exposing the include's
   * root view directly.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollContainer;

  private FragmentListVerificationBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView empty, @NonNull IncludeErrorStateBinding errorState,
      @NonNull LinearLayout listContainer, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.empty = empty;
    this.errorState = errorState;
    this.listContainer = listContainer;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than parent, while parent still supplies layout parameters. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id holding the
    // first missing view; for example, a layout without list_container stops at that check and
    // reports an ID ending in id/list_container.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // The included layout is bound through its own binding class, so its children are reached
      // through errorState.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Not looked up: the root must itself be a SwipeRefreshLayout, or this cast throws
      // ClassCastException instead of the missing-ID error.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      return new FragmentListVerificationBinding((SwipeRefreshLayout) rootView, empty,
          binding_errorState, listContainer, progressBar, refreshLayout, scrollContainer);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
