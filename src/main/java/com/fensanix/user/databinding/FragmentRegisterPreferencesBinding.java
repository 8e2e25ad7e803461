/*
 * Binds the registration-preferences layout, rooted in a ConstraintLayout, to a LinearLayout
 * container, a ScrollView and a continue Button. inflate creates the view tree and hands the root
 * to bind. bind resolves the three ids in order and returns the holder only when all are present.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.user.R;

public final class FragmentRegisterPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * It is found by id anywhere below the root, so bind does not depend on whether it sits inside
   * preferenceScroll.
   */
  @NonNull
  public final LinearLayout preferenceContainer;

  @NonNull
  public final ScrollView preferenceScroll;

  @NonNull
  public final Button prefsContinue;

  private FragmentRegisterPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout preferenceContainer, @NonNull ScrollView preferenceScroll,
      @NonNull Button prefsContinue) {
    this.rootView = rootView;
    this.preferenceContainer = preferenceContainer;
    this.preferenceScroll = preferenceScroll;
    this.prefsContinue = prefsContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root that parent's layout params. Attaching
    // is done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPreferencesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // Lookup order is preference_container, preference_scroll, then prefs_continue; the first one
    // that is absent is the id named in the exception.
    missingId: {
      id = R.id.preference_container;
      LinearLayout preferenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferenceContainer == null) {
        break missingId;
      }

      id = R.id.preference_scroll;
      ScrollView preferenceScroll = ViewBindings.findChildViewById(rootView, id);
      if (preferenceScroll == null) {
        break missingId;
      }

      id = R.id.prefs_continue;
      Button prefsContinue = ViewBindings.findChildViewById(rootView, id);
      if (prefsContinue == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentRegisterPreferencesBinding((ConstraintLayout) rootView,
          preferenceContainer, preferenceScroll, prefsContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
