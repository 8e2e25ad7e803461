/*
 * Gives typed access to the rewards layout. Its SwipeRefreshLayout root holds a list, a progress
 * bar, an empty-state text and an included error-state layout. Inflation hands the root to bind,
 * which looks up each child by id in a fixed order and wraps the included layout in its own
 * binding. bind stops at the first missing view and throws an exception naming it.
 * refreshContainer and the root are the same object.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;
import com.fensanix.framework.databinding.IncludeErrorStateBinding;

public final class ActivityWhatsOnRewardsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  @NonNull
  public final RecyclerView rewards;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view for null.
   */
  private ActivityWhatsOnRewardsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView emptyView, @NonNull IncludeErrorStateBinding errorState,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshContainer,
      @NonNull RecyclerView rewards) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorState = errorState;
    this.progressBar = progressBar;
    this.refreshContainer = refreshContainer;
    this.rewards = rewards;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsOnRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsOnRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below does it once. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_whats_on_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsOnRewardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id left at that lookup, and skips the
    // remaining checks.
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
      // The included layout is bound by its own binding class. Its inner views are reached through
      // errorState, not through fields of this class.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup is needed, because the refresh container is the root itself. The cast requires
      // the inflated root to be a SwipeRefreshLayout.
      SwipeRefreshLayout refreshContainer = (SwipeRefreshLayout) rootView;

      id = R.id.rewards;
      RecyclerView rewards = ViewBindings.findChildViewById(rootView, id);
      if (rewards == null) {
        break missingId;
      }

      return new ActivityWhatsOnRewardsBinding((SwipeRefreshLayout) rootView, emptyView,
          binding_errorState, progressBar, refreshContainer, rewards);
    }
    // Runs only after a break. For example, an absent list leaves id at R.id.rewards, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
