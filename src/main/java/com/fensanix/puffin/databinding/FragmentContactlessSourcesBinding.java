/*
 * Wraps the fragment_contactless_sources layout so its views are reached through typed fields.
 * bind looks up ten views by ID, turns the error_state include into an IncludeErrorStateBinding,
 * and the private constructor stores them with the ConstraintLayout root in final fields.
 * inflate(inflater) goes through inflate(inflater, null, false) to bind, so every instance passes
 * the same checks. A layout lacking any ID gets a NullPointerException naming the first one
 * missing, in field order, and the root must be a ConstraintLayout for the final cast.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentContactlessSourcesBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addCard;

  @NonNull
  public final ConstraintLayout emptyView;

  /**
   * Built in bind by passing the view with ID error_state to IncludeErrorStateBinding.bind, so
   * this field holds that binding rather than the plain view.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final TextView externalLabel;

  @NonNull
  public final TextView nocardBody;

  @NonNull
  public final LottieAnimationView nocardIcon;

  @NonNull
  public final TextView nocardTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentContactlessSourcesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addCard, @NonNull ConstraintLayout emptyView,
      @NonNull IncludeErrorStateBinding errorState, @NonNull TextView externalLabel,
      @NonNull TextView nocardBody, @NonNull LottieAnimationView nocardIcon,
      @NonNull TextView nocardTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.emptyView = emptyView;
    this.errorState = errorState;
    this.externalLabel = externalLabel;
    this.nocardBody = nocardBody;
    this.nocardIcon = nocardIcon;
    this.nocardTitle = nocardTitle;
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
  public static FragmentContactlessSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactlessSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand lets the parent supply layout
    // params while bind always receives the layout's own root; attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_contactless_sources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactlessSourcesBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.add_card;
      // Lookups follow field order and stop at the first null: with add_card and recycler both
      // absent, only add_card is named.
      MaterialButton addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, before the remaining seven lookups, so
      // anything it throws leaves this method ahead of a missing-ID error for a later view.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.external_label;
      TextView externalLabel = ViewBindings.findChildViewById(rootView, id);
      if (externalLabel == null) {
        break missingId;
      }

      id = R.id.nocard_body;
      TextView nocardBody = ViewBindings.findChildViewById(rootView, id);
      if (nocardBody == null) {
        break missingId;
      }

      id = R.id.nocard_icon;
      LottieAnimationView nocardIcon = ViewBindings.findChildViewById(rootView, id);
      if (nocardIcon == null) {
        break missingId;
      }

      id = R.id.nocard_title;
      TextView nocardTitle = ViewBindings.findChildViewById(rootView, id);
      if (nocardTitle == null) {
        break missingId;
      }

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
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast runs only after every lookup and the nested bind succeed, so a root of another
      // type throws ClassCastException here.
      return new FragmentContactlessSourcesBinding((ConstraintLayout) rootView, addCard, emptyView,
          binding_errorState, externalLabel, nocardBody, nocardIcon, nocardTitle, progressBar,
          recycler, refreshLayout);
    }
    // id still holds the ID whose lookup left the block; getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
