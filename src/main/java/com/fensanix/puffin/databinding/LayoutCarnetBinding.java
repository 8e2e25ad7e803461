/*
 * Binds the layout_carnet layout's flexbox container and prompt text to public fields. inflate
 * builds the tree and defers to bind, which finds both children by ID, casts the root to
 * ConstraintLayout, and throws naming the first ID it cannot find.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutCarnetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout carnetLayout;

  @NonNull
  public final TextView carnetPrompt;

  private LayoutCarnetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout carnetLayout, @NonNull TextView carnetPrompt) {
    this.rootView = rootView;
    this.carnetLayout = carnetLayout;
    this.carnetPrompt = carnetPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarnetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout params from that parent.
    // addView then attaches it only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_carnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarnetBinding bind(@NonNull View rootView) {
    // Lookups run carnet_layout, then carnet_prompt. If both are absent the message names
    // carnet_layout, because the first miss breaks out before id changes.
    int id;
    missingId: {
      id = R.id.carnet_layout;
      FlexboxLayout carnetLayout = ViewBindings.findChildViewById(rootView, id);
      if (carnetLayout == null) {
        break missingId;
      }

      id = R.id.carnet_prompt;
      TextView carnetPrompt = ViewBindings.findChildViewById(rootView, id);
      if (carnetPrompt == null) {
        break missingId;
      }

      return new LayoutCarnetBinding((ConstraintLayout) rootView, carnetLayout, carnetPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
