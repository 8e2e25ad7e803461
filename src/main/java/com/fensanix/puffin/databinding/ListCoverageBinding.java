/*
 * Binds the list_coverage layout to fields: a chevron image, a color view, and description and
 * label text, plus the root itself exposed as content. inflate builds the tree and calls bind.
 * bind verifies each child ID in order, throws naming the first missing one, and otherwise passes
 * everything to the private constructor.
 */
package com.fensanix.puffin.databinding;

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

import com.fensanix.puffin.R;

public final class ListCoverageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * Same ConstraintLayout as the root from getRoot; bind assigns it by casting the root, not by a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View coveragesColor;

  @NonNull
  public final TextView coveragesDescription;

  @NonNull
  public final TextView coveragesLabel;

  private ListCoverageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull ConstraintLayout content, @NonNull View coveragesColor,
      @NonNull TextView coveragesDescription, @NonNull TextView coveragesLabel) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.content = content;
    this.coveragesColor = coveragesColor;
    this.coveragesDescription = coveragesDescription;
    this.coveragesLabel = coveragesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCoverageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCoverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only to derive the root's layout params. Attaching is left to addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_coverage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCoverageBinding bind(@NonNull View rootView) {
    // Keeps the ID under check so the throw after the labeled block names the view that failed.
    // For example, it names coverages_color when chevron was found but coverages_color was not.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The content view is the root itself, so it is taken by cast instead of a child search; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.coverages_color;
      View coveragesColor = ViewBindings.findChildViewById(rootView, id);
      if (coveragesColor == null) {
        break missingId;
      }

      id = R.id.coverages_description;
      TextView coveragesDescription = ViewBindings.findChildViewById(rootView, id);
      if (coveragesDescription == null) {
        break missingId;
      }

      id = R.id.coverages_label;
      TextView coveragesLabel = ViewBindings.findChildViewById(rootView, id);
      if (coveragesLabel == null) {
        break missingId;
      }

      return new ListCoverageBinding((ConstraintLayout) rootView, chevron, content, coveragesColor,
          coveragesDescription, coveragesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
