/*
 * Holds typed references to the views of the add-card layout: a scroll view root, a card details
 * layout, a Stripe card form and a save button. inflate builds the layout and passes its root to
 * bind. bind looks up each required child by id and either returns a binding holding all of them
 * or throws, naming the first id it could not find.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;
import com.stripe.android.view.CardFormView;

public final class ActivityAddCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout cardDetailsLayout;

  @NonNull
  public final CardFormView cardFormView;

  @NonNull
  public final MaterialButton saveCardButton;

  private ActivityAddCardBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout cardDetailsLayout, @NonNull CardFormView cardFormView,
      @NonNull MaterialButton saveCardButton) {
    this.rootView = rootView;
    this.cardDetailsLayout = cardDetailsLayout;
    this.cardFormView = cardFormView;
    this.saveCardButton = saveCardButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here, and attaching is done by hand
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name
    int id;
    // Lookups run in order and a null result breaks out at once; for example, if card_form_view is
    // absent, the search stops there, save_card_button is never looked up and the error names
    // card_form_view.
    missingId: {
      id = R.id.card_details_layout;
      LinearLayout cardDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsLayout == null) {
        break missingId;
      }

      id = R.id.card_form_view;
      CardFormView cardFormView = ViewBindings.findChildViewById(rootView, id);
      if (cardFormView == null) {
        break missingId;
      }

      id = R.id.save_card_button;
      MaterialButton saveCardButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCardButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new ActivityAddCardBinding((ScrollView) rootView, cardDetailsLayout, cardFormView,
          saveCardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
