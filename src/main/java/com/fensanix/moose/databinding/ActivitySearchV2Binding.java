/*
 * Binds the activity_search_v2 layout, whose root is itself the pager. No child lookup is needed,
 * and both fields hold the same ViewPager.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fensanix.moose.R;

public final class ActivitySearchV2Binding implements ViewBinding {

  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * bind passes the same object twice, once as the root and once as viewPager.
   */
  private ActivitySearchV2Binding(@NonNull ViewPager rootView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchV2Binding bind(@NonNull View rootView) {
    // This explicit check supplies the NullPointerException named rootView, since there is no id
    // lookup here that could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a ViewPager.
    ViewPager viewPager = (ViewPager) rootView;

    return new ActivitySearchV2Binding((ViewPager) rootView, viewPager);
  }
}
