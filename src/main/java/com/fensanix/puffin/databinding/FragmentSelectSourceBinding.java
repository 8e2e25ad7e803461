/*
 * Binds the fragment_select_source layout, whose root is a LinearLayout, to typed references for a
 * button, a container and a title, using the same child IDs as the select-card binding but a
 * different layout resource. inflate produces the view tree and bind resolves each child, failing
 * fast with the name of the first ID it cannot find.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class FragmentSelectSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addCard;

  @NonNull
  public final LinearLayout cardsContainer;

  @NonNull
  public final TextView selectTitle;

  private FragmentSelectSourceBinding(@NonNull LinearLayout rootView, @NonNull Button addCard,
      @NonNull LinearLayout cardsContainer, @NonNull TextView selectTitle) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.cardsContainer = cardsContainer;
    this.selectTitle = selectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the return value is always the layout root. The manual
    // addView below handles attaching and dereferences parent, so attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_select_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSourceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run add_card, then cards_container, then select_title. When several are missing,
    // only the earliest in this order is reported, because id holds it at the break.
    missingId: {
      id = R.id.add_card;
      Button addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.cards_container;
      LinearLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type throws
      // ClassCastException here.
      return new FragmentSelectSourceBinding((LinearLayout) rootView, addCard, cardsContainer,
          selectTitle);
    }
    // The message names the missing view by its full resource name, which getResourceName derives
    // from the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
