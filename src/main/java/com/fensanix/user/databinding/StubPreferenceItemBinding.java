/*
 * Binds one preference row: a LinearLayout root with a description TextView and a SwitchMaterial
 * toggle. inflate creates the row and passes its root to bind. bind finds pref_description, then
 * pref_switch, and builds the holder only when both exist.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.user.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class StubPreferenceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView prefDescription;

  /**
   * If the view under R.id.pref_switch is another widget class, the assignment in bind throws
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final SwitchMaterial prefSwitch;

  private StubPreferenceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView prefDescription, @NonNull SwitchMaterial prefSwitch) {
    this.rootView = rootView;
    this.prefDescription = prefDescription;
    this.prefSwitch = prefSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent gives the row that parent's layout params. With attachToParent true the row
    // is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_preference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubPreferenceItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // If both views are absent, only pref_description is reported, since it is checked first;
    // pref_switch is reported only after that one is found.
    missingId: {
      id = R.id.pref_description;
      TextView prefDescription = ViewBindings.findChildViewById(rootView, id);
      if (prefDescription == null) {
        break missingId;
      }

      id = R.id.pref_switch;
      SwitchMaterial prefSwitch = ViewBindings.findChildViewById(rootView, id);
      if (prefSwitch == null) {
        break missingId;
      }

      return new StubPreferenceItemBinding((LinearLayout) rootView, prefDescription, prefSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
