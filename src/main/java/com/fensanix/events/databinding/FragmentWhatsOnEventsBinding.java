/*
 * Gives typed, non-null access to the views of the fragment_whats_on_events layout: a
 * SwipeRefreshLayout root, the events RecyclerView, an empty-state TextView, a ProgressBar and a
 * nested error-state binding. inflate builds the view tree and hands it to bind, which checks each
 * required view and is the only caller of the private constructor.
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

public final class FragmentWhatsOnEventsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final RecyclerView events;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the root itself, so this field and getRoot return the same SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  private FragmentWhatsOnEventsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView emptyView, @NonNull IncludeErrorStateBinding errorState,
      @NonNull RecyclerView events, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refreshContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorState = errorState;
    this.events = events;
    this.progressBar = progressBar;
    this.refreshContainer = refreshContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsOnEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsOnEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies LayoutParams here. attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_whats_on_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsOnEventsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Views are checked in the order empty_view, error_state, events, progress_bar. Because id is
    // set before each lookup, the first absent view is the one reported, and lookups after it are
    // skipped.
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
      // The include is found as a plain View and wrapped by IncludeErrorStateBinding.bind, so
      // errorState exposes the included layout's views.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.events;
      RecyclerView events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById skips rootView itself. A
      // root that is not a SwipeRefreshLayout fails here with ClassCastException.
      SwipeRefreshLayout refreshContainer = (SwipeRefreshLayout) rootView;

      return new FragmentWhatsOnEventsBinding((SwipeRefreshLayout) rootView, emptyView,
          binding_errorState, events, progressBar, refreshContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
