/*
 * Holds typed references to the add-card button, the cards container and the title of the
 * fragment_select_card layout, whose root is a LinearLayout. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves the three children by ID in a fixed order and throws
 * on the first one it cannot find.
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

public final class FragmentSelectCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addCard;

  @NonNull
  public final LinearLayout cardsContainer;

  @NonNull
  public final TextView selectTitle;

  private FragmentSelectCardBinding(@NonNull LinearLayout rootView, @NonNull Button addCard,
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
  public static FragmentSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned rather than parent. Attaching
    // happens afterwards, only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If select_title is absent, for example, the break leaves
    // id at R.id.select_title and the message names that view.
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

      // The root is cast without a check, so binding a view whose root is not a LinearLayout
      // throws ClassCastException.
      return new FragmentSelectCardBinding((LinearLayout) rootView, addCard, cardsContainer,
          selectTitle);
    }
    // Converts the last attempted ID into its resource name so the exception shows a readable
    // identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
