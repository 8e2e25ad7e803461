/*
 * Holds typed references to the permits screen's views: a RelativeLayout root with an included
 * error state, a progress bar, an empty-list prompt and a RecyclerView. Both inflate overloads end
 * in bind. bind looks each view up by id in a fixed order and builds the binding only when all
 * four are found, so every public field is non-null afterwards. A missing view instead ends in an
 * exception naming that view's id.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.puffin.R;

public final class ActivityPermitsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView noPermitsPrompt;

  @NonNull
  public final RecyclerView permits;

  private ActivityPermitsBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeErrorStateBinding errorState, @NonNull ProgressBar loadingIndicator,
      @NonNull TextView noPermitsPrompt, @NonNull RecyclerView permits) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.loadingIndicator = loadingIndicator;
    this.noPermitsPrompt = noPermitsPrompt;
    this.permits = permits;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is left
    // to the next lines, so attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_permits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermitsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of this block leaves it set to the
    // first view that was not found.
    missingId: {
      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.no_permits_prompt;
      TextView noPermitsPrompt = ViewBindings.findChildViewById(rootView, id);
      if (noPermitsPrompt == null) {
        break missingId;
      }

      id = R.id.permits;
      RecyclerView permits = ViewBindings.findChildViewById(rootView, id);
      if (permits == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top view is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityPermitsBinding((RelativeLayout) rootView, binding_errorState,
          loadingIndicator, noPermitsPrompt, permits);
    }
    // getResourceName returns the full name, so a layout without the list gives a message ending
    // in the form package:id/permits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
