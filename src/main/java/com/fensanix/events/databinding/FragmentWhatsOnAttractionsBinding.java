/*
 * Gives typed, non-null access to the views of the fragment_whats_on_attractions layout: a
 * SwipeRefreshLayout root, a NestedScrollView, a LinearLayout for categories, the attractions
 * RecyclerView, an empty-state TextView, a ProgressBar and a nested error-state binding. Both
 * inflate overloads create the view tree and pass it to bind, which is the only caller of the
 * private constructor. bind looks up every required view before building the object, so a returned
 * binding has no null fields.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;
import com.fensanix.framework.databinding.IncludeErrorStateBinding;

public final class FragmentWhatsOnAttractionsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView attractions;

  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final TextView emptyView;

  /**
   * Holds a binding for the included error-state layout, not a raw View, so that block's inner
   * views are reached through its fields.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final NestedScrollView listContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView: bind takes it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  private FragmentWhatsOnAttractionsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView attractions, @NonNull LinearLayout categoriesContainer,
      @NonNull TextView emptyView, @NonNull IncludeErrorStateBinding errorState,
      @NonNull NestedScrollView listContainer, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refreshContainer) {
    this.rootView = rootView;
    this.attractions = attractions;
    this.categoriesContainer = categoriesContainer;
    this.emptyView = emptyView;
    this.errorState = errorState;
    this.listContainer = listContainer;
    this.progressBar = progressBar;
    this.refreshContainer = refreshContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsOnAttractionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsOnAttractionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false lets parent supply LayoutParams for the root without
    // adding it. Adding happens in the next step, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_whats_on_attractions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsOnAttractionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // in this order. If attractions is found but categories_container is not, the message names
    // categories_container and no later view is searched.
    missingId: {
      id = R.id.attractions;
      RecyclerView attractions = ViewBindings.findChildViewById(rootView, id);
      if (attractions == null) {
        break missingId;
      }

      id = R.id.categories_container;
      LinearLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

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
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.list_container;
      NestedScrollView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // findChildViewById only searches the root's children, so the root itself is cast here. A
      // root of another type throws ClassCastException, and only after all child lookups pass.
      SwipeRefreshLayout refreshContainer = (SwipeRefreshLayout) rootView;

      return new FragmentWhatsOnAttractionsBinding((SwipeRefreshLayout) rootView, attractions,
          categoriesContainer, emptyView, binding_errorState, listContainer, progressBar,
          refreshContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
