/*
 * Inflates include_error_state and exposes its graphic, retry button and title on a
 * ConstraintLayout root. bind searches in the order graphic, retry, title, and the first one not
 * found ends the search with a NullPointerException naming its id. Only one missing view is
 * reported even if several are gone. A root of another layout type fails at the cast.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;
import com.google.android.material.button.MaterialButton;

public final class IncludeErrorStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyGraphic;

  @NonNull
  public final MaterialButton errorRetry;

  @NonNull
  public final TextView errorTitle;

  private IncludeErrorStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyGraphic, @NonNull MaterialButton errorRetry,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.emptyGraphic = emptyGraphic;
    this.errorRetry = errorRetry;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout root; it is added to parent only on request,
    // and a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.include_error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every lookup, so a break carries the failing id out to the error code
    // below; reaching the return means all three views were found.
    missingId: {
      id = R.id.empty_graphic;
      ImageView emptyGraphic = ViewBindings.findChildViewById(rootView, id);
      if (emptyGraphic == null) {
        break missingId;
      }

      id = R.id.error_retry;
      // findChildViewById returns whatever type the caller asks for, and the check happens at this
      // assignment, so a plain Button with this id throws ClassCastException here rather than the
      // missing-id error.
      MaterialButton errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      return new IncludeErrorStateBinding((ConstraintLayout) rootView, emptyGraphic, errorRetry,
          errorTitle);
    }
    // Turns the numeric id into its resource name for the message, e.g. a missing title gives a
    // name ending in ":id/error_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
