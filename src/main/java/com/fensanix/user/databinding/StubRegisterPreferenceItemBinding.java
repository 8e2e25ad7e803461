/*
 * Binds a preference item whose root is a CardView holding one SwitchMaterial. It uses the same
 * inflate-then-bind path as the other bindings: bind finds pref_switch by id and builds the
 * holder, or throws naming that id.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.user.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class StubRegisterPreferenceItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SwitchMaterial prefSwitch;

  private StubRegisterPreferenceItemBinding(@NonNull CardView rootView,
      @NonNull SwitchMaterial prefSwitch) {
    this.rootView = rootView;
    this.prefSwitch = prefSwitch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubRegisterPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubRegisterPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_register_preference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubRegisterPreferenceItemBinding bind(@NonNull View rootView) {
    // The labeled block has a single exit: a missing pref_switch breaks to the throw below, which
    // can only name that id.
    int id;
    missingId: {
      id = R.id.pref_switch;
      SwitchMaterial prefSwitch = ViewBindings.findChildViewById(rootView, id);
      if (prefSwitch == null) {
        break missingId;
      }

      // The cast assumes a CardView root; any other root type throws ClassCastException here.
      return new StubRegisterPreferenceItemBinding((CardView) rootView, prefSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
