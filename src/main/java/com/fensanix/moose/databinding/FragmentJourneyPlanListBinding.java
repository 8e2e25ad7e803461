/*
 * Binds the fragment_journey_plan_list layout: inflate builds the RelativeLayout tree and bind
 * looks up three children by id, a FrameLayout, a TextView and a RecyclerView. bind passes them
 * with the root to the private constructor. The first id not found stops bind with a
 * NullPointerException naming it, so any returned binding has all three fields set.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class FragmentJourneyPlanListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout advertPlaceholder;

  @NonNull
  public final TextView cautionFuturePlan;

  @NonNull
  public final RecyclerView plan;

  private FragmentJourneyPlanListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout advertPlaceholder, @NonNull TextView cautionFuturePlan,
      @NonNull RecyclerView plan) {
    this.rootView = rootView;
    this.advertPlaceholder = advertPlaceholder;
    this.cautionFuturePlan = cautionFuturePlan;
    this.plan = plan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs; when
    // attachToParent is true it is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_journey_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyPlanListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.advert_placeholder;
      FrameLayout advertPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (advertPlaceholder == null) {
        break missingId;
      }

      id = R.id.caution_future_plan;
      TextView cautionFuturePlan = ViewBindings.findChildViewById(rootView, id);
      if (cautionFuturePlan == null) {
        break missingId;
      }

      id = R.id.plan;
      RecyclerView plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      // All three lookups passed; the cast requires the layout root to be a RelativeLayout.
      return new FragmentJourneyPlanListBinding((RelativeLayout) rootView, advertPlaceholder,
          cautionFuturePlan, plan);
    }
    // With advert_placeholder and caution_future_plan present but plan absent, id is R.id.plan and
    // the message ends in id/plan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
