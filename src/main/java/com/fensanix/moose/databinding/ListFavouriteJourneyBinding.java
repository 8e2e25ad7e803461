/*
 * Gives typed access to the four children of the list_favourite_journey layout under a
 * ConstraintLayout root. Either inflate builds the tree, then calls bind. bind checks
 * delete_button, from_name, plan_to_title and to_name in that order and stops at the first one
 * missing, so later ones are never looked up.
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

public final class ListFavouriteJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView fromName;

  @NonNull
  public final TextView planToTitle;

  @NonNull
  public final TextView toName;

  private ListFavouriteJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull TextView fromName, @NonNull TextView planToTitle,
      @NonNull TextView toName) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.fromName = fromName;
    this.planToTitle = planToTitle;
    this.toName = toName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFavouriteJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFavouriteJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attach stays false so the returned view is the
    // row root, which is added to parent afterwards only on request; parent must then be non-null.
    View root = inflater.inflate(R.layout.list_favourite_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFavouriteJourneyBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.from_name;
      TextView fromName = ViewBindings.findChildViewById(rootView, id);
      if (fromName == null) {
        break missingId;
      }

      id = R.id.plan_to_title;
      TextView planToTitle = ViewBindings.findChildViewById(rootView, id);
      if (planToTitle == null) {
        break missingId;
      }

      id = R.id.to_name;
      // to_name is checked last. If it alone is absent, id is R.id.to_name when the block is left,
      // and the message names it.
      TextView toName = ViewBindings.findChildViewById(rootView, id);
      if (toName == null) {
        break missingId;
      }

      return new ListFavouriteJourneyBinding((ConstraintLayout) rootView, deleteButton, fromName,
          planToTitle, toName);
    }
    // Reached only through a break; the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
