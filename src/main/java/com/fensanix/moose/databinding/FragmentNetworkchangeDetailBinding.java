/*
 * Holds typed references to the fragment_networkchange_detail layout: a title, date and detail
 * text, a container for embedded service views, a progress bar and an included error-state layout
 * inside a ScrollView root. The inflate overloads end in bind. bind looks up each child by id but
 * takes scrollContainer from the root itself, since the lookup helper never matches the root. Any
 * missing child makes bind throw NullPointerException naming that id, so a returned binding has
 * every field set.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.moose.R;

public final class FragmentNetworkchangeDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The ConstraintLayout holding the content; it is found under the ScrollView root and is not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView detail;

  /**
   * The nested binding for the included error layout, reached through this field instead of the
   * container view.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the same object that getRoot returns, exposed under its layout id name.
   */
  @NonNull
  public final ScrollView scrollContainer;

  /**
   * A LinearLayout bound as a container, so callers can add their own child views to it.
   */
  @NonNull
  public final LinearLayout serviceEmbedContainer;

  @NonNull
  public final TextView title;

  private FragmentNetworkchangeDetailBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout contentView, @NonNull TextView date, @NonNull TextView detail,
      @NonNull IncludeErrorStateBinding errorState, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollContainer, @NonNull LinearLayout serviceEmbedContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.date = date;
    this.detail = detail;
    this.errorState = errorState;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.serviceEmbedContainer = serviceEmbedContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkchangeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root ScrollView's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkchangeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params, and attaching depends on
    // the flag below.
    View root = inflater.inflate(R.layout.fragment_networkchange_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkchangeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A break leaves this block with id still set to the lookup that failed, and the throw below
    // reports it. For example, a missing date view gives a message naming the date id.
    missingId: {
      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // Created straight after its container is found, before the progress bar and the later
      // lookups are checked.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root carries the scroll_container id, and findChildViewById searches only below the
      // root, so it is cast directly. No id is set here because this step has nothing to look up
      // and cannot fail.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.service_embed_container;
      LinearLayout serviceEmbedContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceEmbedContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as scrollContainer. A root that is not
      // a ScrollView would already have thrown ClassCastException at the cast above.
      return new FragmentNetworkchangeDetailBinding((ScrollView) rootView, contentView, date, detail,
          binding_errorState, progressBar, scrollContainer, serviceEmbedContainer, title);
    }
    // Reached only through a break, so the message always names a child id and never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
