/*
 * Binds the translation layout, whose RelativeLayout root holds a scroll view, a body text and a
 * progress bar. inflate passes the root to bind. bind looks up body, progress_bar and scroller in
 * that order, then either builds the binding or throws a NullPointerException naming the first id
 * not found.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;

public final class ActivityWhatsonTranslationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scroller;

  /**
   * The constructor is private, so instances exist only after bind has found all three children.
   */
  private ActivityWhatsonTranslationBinding(@NonNull RelativeLayout rootView, @NonNull TextView body,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scroller) {
    this.rootView = rootView;
    this.body = body;
    this.progressBar = progressBar;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsonTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsonTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the explicit addView below. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_whatson_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsonTranslationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labelled block carries the id of the failed lookup to the error path
    // below.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Here scroller is a child found by id, not the root, so the layout must contain a scroller
      // view under the root.
      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; otherwise a ClassCastException
      // is thrown rather than the missing-view exception.
      return new ActivityWhatsonTranslationBinding((RelativeLayout) rootView, body, progressBar,
          scroller);
    }
    // Runs only after a break. If body is present but progress_bar is absent, the message names
    // progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
