/*
 * Binds the activity_journey_planner_plan layout, whose root element is itself a ViewPager, so no
 * child lookups are needed. The same object is stored twice, as the private root and as the public
 * pager field, so both refer to one view.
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

public final class ActivityJourneyPlannerPlanBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager pager;

  private ActivityJourneyPlannerPlanBinding(@NonNull ViewPager rootView,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJourneyPlannerPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneyPlannerPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_journey_planner_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJourneyPlannerPlanBinding bind(@NonNull View rootView) {
    // No child is searched for, so the only checks are that rootView is non-null and, through the
    // casts below, that it is a ViewPager.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts apply to the same object, so pager and getRoot() return the identical ViewPager.
    ViewPager pager = (ViewPager) rootView;
    return new ActivityJourneyPlannerPlanBinding((ViewPager) rootView, pager);
  }
}
