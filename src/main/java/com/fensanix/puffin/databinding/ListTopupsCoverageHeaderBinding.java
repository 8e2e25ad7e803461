/*
 * Binds the views of the list_topups_coverage_header layout to typed fields: a button, a
 * description and a title under a ConstraintLayout root. The inflate overloads build the tree and
 * pass its root to bind. bind resolves each child by id in turn and throws NullPointerException
 * naming the first id that is absent.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ListTopupsCoverageHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button coverageButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private ListTopupsCoverageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button coverageButton, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.coverageButton = coverageButton;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupsCoverageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupsCoverageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attachment is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.list_topups_coverage_header, parent, false);
    // A null parent with attachToParent true would fail on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTopupsCoverageHeaderBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // Children are resolved in the order coverage_button, description, title. The id variable
      // always holds the id being searched for, so the exception reports the earliest missing one.
      id = R.id.coverage_button;
      Button coverageButton = ViewBindings.findChildViewById(rootView, id);
      if (coverageButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type passes
      // the lookups and then fails with ClassCastException.
      return new ListTopupsCoverageHeaderBinding((ConstraintLayout) rootView, coverageButton,
          description, title);
    }
    // Runs only when a break leaves the labelled block; a successful bind returns inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
