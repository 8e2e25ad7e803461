/*
 * Binds the vouchers list screen, rooted in a ConstraintLayout, to typed fields. These are a
 * buy-gift button, an empty-state scroll view with its graphic and title, a progress bar, the
 * recycler with its Group, and a text view. Callers inflate through either inflate overload or
 * pass an inflated root to bind. bind looks up all eight children in declaration order and throws
 * a NullPointerException with the resource name of the first absent id. Otherwise it builds a
 * holder of those views whose fields never change.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentVouchersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buyGift;

  /**
   * emptyGraphic and emptyTitle are looked up from the root, not from inside empty. bind succeeds
   * wherever they sit in the root's descendants.
   */
  @NonNull
  public final ScrollView empty;

  @NonNull
  public final ImageView emptyGraphic;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A ConstraintLayout Group. Changing its visibility changes the visibility of every view it
   * references.
   */
  @NonNull
  public final Group recyclerGroup;

  @NonNull
  public final TextView visibilityTicker;

  /**
   * Private, and called only by bind after every lookup has returned non-null.
   */
  private FragmentVouchersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buyGift, @NonNull ScrollView empty, @NonNull ImageView emptyGraphic,
      @NonNull TextView emptyTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycler, @NonNull Group recyclerGroup,
      @NonNull TextView visibilityTicker) {
    this.rootView = rootView;
    this.buyGift = buyGift;
    this.empty = empty;
    this.emptyGraphic = emptyGraphic;
    this.emptyTitle = emptyTitle;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.recyclerGroup = recyclerGroup;
    this.visibilityTicker = visibilityTicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root. With true it would return parent, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_vouchers, parent, false);
    // attachToParent true needs a non-null parent; a null one fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVouchersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check jumps past the return to the exception below.
    missingId: {
      id = R.id.buy_gift;
      // findChildViewById returns null if rootView is not a ViewGroup or has no descendant with
      // this id, and both cases end in the exception.
      MaterialButton buyGift = ViewBindings.findChildViewById(rootView, id);
      if (buyGift == null) {
        break missingId;
      }

      id = R.id.empty;
      ScrollView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_graphic;
      ImageView emptyGraphic = ViewBindings.findChildViewById(rootView, id);
      if (emptyGraphic == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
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

      id = R.id.recycler_group;
      Group recyclerGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroup == null) {
        break missingId;
      }

      id = R.id.visibility_ticker;
      TextView visibilityTicker = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTicker == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentVouchersBinding((ConstraintLayout) rootView, buyGift, empty, emptyGraphic,
          emptyTitle, progressBar, recycler, recyclerGroup, visibilityTicker);
    }
    // id holds the last id tried, which is the one that failed. getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
