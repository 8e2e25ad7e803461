/*
 * Binds the list_funding_source layout, whose root is a CardView, to fields for a barrier, card
 * details and icon, default and delete buttons, a divider and a status bubble. inflate creates the
 * tree and calls bind, which looks up the seven children one by one in a labeled block. bind
 * throws naming the first one absent, and otherwise builds the binding. The binding only holds
 * references and keeps no state of its own.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ListFundingSourceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout Barrier, which positions other views; bind still treats it as required.
   */
  @NonNull
  public final Barrier cardBarrier;

  @NonNull
  public final TextView cardDetails;

  @NonNull
  public final ImageView cardIcon;

  /**
   * Typed as TextView, so a view with this ID of another class would make bind throw
   * ClassCastException at its lookup.
   */
  @NonNull
  public final TextView defaultButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView statusBubble;

  private ListFundingSourceBinding(@NonNull CardView rootView, @NonNull Barrier cardBarrier,
      @NonNull TextView cardDetails, @NonNull ImageView cardIcon, @NonNull TextView defaultButton,
      @NonNull TextView deleteButton, @NonNull View divider, @NonNull TextView statusBubble) {
    this.rootView = rootView;
    this.cardBarrier = cardBarrier;
    this.cardDetails = cardDetails;
    this.cardIcon = cardIcon;
    this.defaultButton = defaultButton;
    this.deleteButton = deleteButton;
    this.divider = divider;
    this.statusBubble = statusBubble;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFundingSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFundingSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. addView attaches the card afterwards when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_funding_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFundingSourceBinding bind(@NonNull View rootView) {
    // Holds the ID last looked up so the exception after the block can name it. Lookups go in
    // order from card_barrier through status_bubble, and the first miss ends the search.
    int id;
    missingId: {
      id = R.id.card_barrier;
      Barrier cardBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cardBarrier == null) {
        break missingId;
      }

      id = R.id.card_details;
      TextView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.default_button;
      TextView defaultButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.status_bubble;
      TextView statusBubble = ViewBindings.findChildViewById(rootView, id);
      if (statusBubble == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout whose root is another type fails here.
      return new ListFundingSourceBinding((CardView) rootView, cardBarrier, cardDetails, cardIcon,
          defaultButton, deleteButton, divider, statusBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
