/*
 * Holds typed references to the views of the fragment_subscriptions layout, whose root is a
 * ConstraintLayout. The layout includes a list, an empty-state group, a progress bar, a
 * swipe-refresh container and an included error-state layout. The inflate overloads inflate the
 * layout and hand it to bind. bind searches the root's descendants for each required ID in a fixed
 * order, wraps the error include in its own binding, and throws a NullPointerException naming the
 * first ID not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.puffin.R;

public final class FragmentSubscriptionsBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received, distinct from refreshLayout, which is a descendant
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyBody;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTitle;

  /**
   * The container for the empty state. Its icon, title and body are looked up separately, each
   * found as a descendant of the root.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  /**
   * Binding for the included error-state layout, created from the view found under error_state.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Found by ID among the root's descendants rather than being the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentSubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyBody, @NonNull ImageView emptyIcon, @NonNull TextView emptyTitle,
      @NonNull ConstraintLayout emptyView, @NonNull IncludeErrorStateBinding errorState,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyBody = emptyBody;
    this.emptyIcon = emptyIcon;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.errorState = errorState;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree without a parent, so it gets no container-derived layout parameters
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the ConstraintLayout root is what bind receives. parent is
    // needed for attaching only when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID to id before searching, so the exception reports exactly the view
    // that stopped binding. For example, if empty_title is missing, empty_body and empty_icon are
    // found first, then the break leaves id at R.id.empty_title.
    missingId: {
      id = R.id.empty_body;
      TextView emptyBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyBody == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_state;
      // Found as a plain View because the include's root type is handled by
      // IncludeErrorStateBinding.bind on the next line.
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Unlike the root, the refresh layout is a child found by ID, so its absence is reported as
      // a missing view.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentSubscriptionsBinding((ConstraintLayout) rootView, emptyBody, emptyIcon,
          emptyTitle, emptyView, binding_errorState, progressBar, recycler, refreshLayout);
    }
    // Reached only when a lookup breaks out of the block. The resource name of the stored id fills
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
