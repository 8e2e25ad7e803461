/*
 * Holds typed references to the views of the fragment_journey_plan_map layout, so callers can
 * reach the page indicator, map holder, pager and the included Play-services error layout without
 * findViewById. Both inflate overloads end in bind, and bind can also be called on a root that
 * already exists. bind looks up every view first and only then calls the private constructor. If
 * any view is missing it throws NullPointerException instead, so a binding that is returned has
 * every field set.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeNoPlayServicesErrorBinding;
import com.fensanix.framework.view.CirclePageIndicator;
import com.fensanix.framework.view.WrapContentHeightViewPager;
import com.fensanix.mapping.view.MapHolderView;
import com.fensanix.moose.R;

public final class FragmentJourneyPlanMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CirclePageIndicator indicators;

  @NonNull
  public final MapHolderView map;

  @NonNull
  public final WrapContentHeightViewPager pager;

  /**
   * This is the binding of the included layout, built from the view found under the
   * playServicesError id, rather than that view itself.
   */
  @NonNull
  public final IncludeNoPlayServicesErrorBinding playServicesError;

  private FragmentJourneyPlanMapBinding(@NonNull RelativeLayout rootView,
      @NonNull CirclePageIndicator indicators, @NonNull MapHolderView map,
      @NonNull WrapContentHeightViewPager pager,
      @NonNull IncludeNoPlayServicesErrorBinding playServicesError) {
    this.rootView = rootView;
    this.indicators = indicators;
    this.map = map;
    this.pager = pager;
    this.playServicesError = playServicesError;
  }

  /**
   * Returns the same RelativeLayout that bind received, so callers such as a fragment's
   * onCreateView can return it as the content view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params for, so the root's
   * layout_* attributes are dropped.
   */
  @NonNull
  public static FragmentJourneyPlanMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyPlanMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params that match
    // the parent's type, while the flag below decides whether the view is attached.
    View root = inflater.inflate(R.layout.fragment_journey_plan_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyPlanMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Only the return inside this block leaves normally; every break falls through to the throw
    // with id still set to the lookup that failed. For example, if indicators is found but map is
    // not, id is R.id.map and the message names the map id.
    missingId: {
      id = R.id.indicators;
      // findChildViewById searches the root's children and not the root itself; if a view with
      // this id has another type, the assignment throws ClassCastException.
      CirclePageIndicator indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.map;
      MapHolderView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.pager;
      WrapContentHeightViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.playServicesError;
      View playServicesError = ViewBindings.findChildViewById(rootView, id);
      if (playServicesError == null) {
        break missingId;
      }
      // The included layout's own views are reached through this nested binding, which is built on
      // the container that was just found.
      IncludeNoPlayServicesErrorBinding binding_playServicesError = IncludeNoPlayServicesErrorBinding.bind(playServicesError);

      // The cast throws ClassCastException if the root of the layout is not a RelativeLayout.
      return new FragmentJourneyPlanMapBinding((RelativeLayout) rootView, indicators, map, pager,
          binding_playServicesError);
    }
    // getResourceName returns the full package:id/entry form, so the message identifies the exact
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
