/*
 * Binds the activity_manage_cards layout's views to typed final fields for use by its owner.
 * inflate builds the layout detached, attaches it when asked, and passes the root to bind. bind
 * looks up six required views by ID and builds the binding only when all are present. If one is
 * missing, bind throws a NullPointerException naming the first one absent in lookup order.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ActivityManageCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addCard;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTitle;

  /**
   * A nested ConstraintLayout distinct from the root; emptyText and emptyTitle are found by
   * searching from the root, not from this view.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  private ActivityManageCardsBinding(@NonNull ConstraintLayout rootView, @NonNull Button addCard,
      @NonNull TextView emptyText, @NonNull TextView emptyTitle,
      @NonNull ConstraintLayout emptyView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.emptyText = emptyText;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root; parent, if present, only provides layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_manage_cards, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageCardsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the break leaves it on the first missing view; if
    // add_card, empty_text and empty_title are found but empty_view is not, the message names
    // empty_view.
    missingId: {
      id = R.id.add_card;
      Button addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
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

      // The root and this view both have type ConstraintLayout, but a root-level match does not
      // satisfy this lookup, which searches only below the root.
      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityManageCardsBinding((ConstraintLayout) rootView, addCard, emptyText,
          emptyTitle, emptyView, progressBar, recycler);
    }
    // Entered only after a break; the ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
