/*
 * Binds the stub_line_embed layout's ConstraintLayout root and its four children (an ImageView, a
 * LineTextView and two TextViews) to final fields. inflate produces the tree and passes its root
 * to bind. bind looks up each child by id under that root. It calls the private constructor when
 * all four are present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.fensanix.moose.databinding;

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

import com.fensanix.moose.R;
import com.fensanix.moose.view.LineTextView;

public final class StubLineEmbedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LineTextView lineView;

  @NonNull
  public final TextView serviceOperator;

  @NonNull
  public final TextView serviceTitle;

  private StubLineEmbedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull LineTextView lineView, @NonNull TextView serviceOperator,
      @NonNull TextView serviceTitle) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.lineView = lineView;
    this.serviceOperator = serviceOperator;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubLineEmbedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubLineEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root. The parent only lends layout
    // params, and addView below joins it to the parent when requested.
    View root = inflater.inflate(R.layout.stub_line_embed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubLineEmbedBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Checks run in the order chevron, line_view, service_operator, service_title. If line_view is
    // missing, chevron has already been found and the error names line_view.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.line_view;
      // Declaring the result as LineTextView makes the generic lookup cast it, so a line_view of
      // another class throws ClassCastException.
      LineTextView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.service_operator;
      TextView serviceOperator = ViewBindings.findChildViewById(rootView, id);
      if (serviceOperator == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, after all children have been found.
      return new StubLineEmbedBinding((ConstraintLayout) rootView, chevron, lineView,
          serviceOperator, serviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
