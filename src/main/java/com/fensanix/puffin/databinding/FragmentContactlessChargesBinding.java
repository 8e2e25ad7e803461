/*
 * Wraps the fragment_contactless_charges layout so its views are reached through typed fields.
 * bind looks up sixteen views by ID, turns the two included layouts into their own binding
 * objects, and the private constructor stores everything with the ConstraintLayout root in final
 * fields. inflate(inflater) delegates to inflate(inflater, null, false), which inflates and then
 * calls bind, so each instance comes out of bind's checks. The first ID found missing, in the
 * order the fields are declared, is named in a NullPointerException, and no partly filled binding
 * is ever returned.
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

public final class FragmentContactlessChargesBinding implements ViewBinding {
  /**
   * Layout root, typed as ConstraintLayout because bind casts the root to that type before
   * building the object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a binding object rather than a plain view: bind passes the view with ID
   * empty_card_header to ListJourneyChargesHeaderBinding.bind and stores what it returns.
   */
  @NonNull
  public final ListJourneyChargesHeaderBinding emptyCardHeader;

  @NonNull
  public final LottieAnimationView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ConstraintLayout emptyView;

  /**
   * Like emptyCardHeader, built in bind by passing the view with ID error_state to
   * IncludeErrorStateBinding.bind, so callers work through that binding type.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final TextView externalLabel;

  @NonNull
  public final ConstraintLayout extraStateView;

  @NonNull
  public final MaterialButton nocardAdd;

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

  @NonNull
  public final MaterialButton signin;

  private FragmentContactlessChargesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListJourneyChargesHeaderBinding emptyCardHeader,
      @NonNull LottieAnimationView emptyIcon, @NonNull TextView emptyText,
      @NonNull TextView emptyTitle, @NonNull ConstraintLayout emptyView,
      @NonNull IncludeErrorStateBinding errorState, @NonNull TextView externalLabel,
      @NonNull ConstraintLayout extraStateView, @NonNull MaterialButton nocardAdd,
      @NonNull TextView nocardBody, @NonNull LottieAnimationView nocardIcon,
      @NonNull TextView nocardTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialButton signin) {
    this.rootView = rootView;
    this.emptyCardHeader = emptyCardHeader;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.errorState = errorState;
    this.externalLabel = externalLabel;
    this.extraStateView = extraStateView;
    this.nocardAdd = nocardAdd;
    this.nocardBody = nocardBody;
    this.nocardIcon = nocardIcon;
    this.nocardTitle = nocardTitle;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.signin = signin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactlessChargesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactlessChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand lets the parent supply layout
    // params while bind always receives the layout's own root; attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_contactless_charges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactlessChargesBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.empty_card_header;
      View emptyCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardHeader == null) {
        break missingId;
      }
      // The header's bind runs as soon as its view is found, before the later lookups, so anything
      // it throws leaves this method ahead of any missing-ID error for the views that follow.
      ListJourneyChargesHeaderBinding binding_emptyCardHeader = ListJourneyChargesHeaderBinding.bind(emptyCardHeader);

      id = R.id.empty_icon;
      LottieAnimationView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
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
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // The error-state binding is built at this point in the sequence, after seven lookups and
      // before nine, so the same ordering rule applies as for the header.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.external_label;
      TextView externalLabel = ViewBindings.findChildViewById(rootView, id);
      if (externalLabel == null) {
        break missingId;
      }

      id = R.id.extra_state_view;
      ConstraintLayout extraStateView = ViewBindings.findChildViewById(rootView, id);
      if (extraStateView == null) {
        break missingId;
      }

      id = R.id.nocard_add;
      // The chain stops at the first null: if nocard_add and signin were both absent, the message
      // names only nocard_add, because the signin lookup never runs.
      MaterialButton nocardAdd = ViewBindings.findChildViewById(rootView, id);
      if (nocardAdd == null) {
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

      id = R.id.signin;
      MaterialButton signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      // The cast runs only after every lookup and both nested binds succeed, so a root of another
      // type throws ClassCastException here, not a missing-ID error.
      return new FragmentContactlessChargesBinding((ConstraintLayout) rootView,
          binding_emptyCardHeader, emptyIcon, emptyText, emptyTitle, emptyView, binding_errorState,
          externalLabel, extraStateView, nocardAdd, nocardBody, nocardIcon, nocardTitle,
          progressBar, recycler, refreshLayout, signin);
    }
    // id still holds the ID whose lookup left the block; getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
