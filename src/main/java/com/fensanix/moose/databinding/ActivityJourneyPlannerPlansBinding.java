/*
 * Binds the activity_journey_planner_plans layout, a RelativeLayout root with ten required child
 * views, among them title texts, a details container, a RecyclerView and an advert placeholder.
 * inflate defers to bind, which looks up the children in a fixed order and throws on the first
 * missing one. As a result, every public field is non-null in any returned binding.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class ActivityJourneyPlannerPlansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout advertPlaceholder;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final TextView planDestinationTitle;

  @NonNull
  public final TextView planDetails;

  @NonNull
  public final LinearLayout planDetailsContainer;

  @NonNull
  public final TextView planOriginTitle;

  @NonNull
  public final RelativeLayout planTitleContainer;

  @NonNull
  public final TextView planToTitle;

  /**
   * This class sets no adapter or layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView plans;

  @NonNull
  public final ImageView saveJourneyIcon;

  /**
   * Parameters follow the same order as the lookups in bind. Swapping two views of the same type,
   * such as two of the TextViews, would compile but wire the wrong views.
   */
  private ActivityJourneyPlannerPlansBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout advertPlaceholder, @NonNull View bottomShadow,
      @NonNull TextView planDestinationTitle, @NonNull TextView planDetails,
      @NonNull LinearLayout planDetailsContainer, @NonNull TextView planOriginTitle,
      @NonNull RelativeLayout planTitleContainer, @NonNull TextView planToTitle,
      @NonNull RecyclerView plans, @NonNull ImageView saveJourneyIcon) {
    this.rootView = rootView;
    this.advertPlaceholder = advertPlaceholder;
    this.bottomShadow = bottomShadow;
    this.planDestinationTitle = planDestinationTitle;
    this.planDetails = planDetails;
    this.planDetailsContainer = planDetailsContainer;
    this.planOriginTitle = planOriginTitle;
    this.planTitleContainer = planTitleContainer;
    this.planToTitle = planToTitle;
    this.plans = plans;
    this.saveJourneyIcon = saveJourneyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJourneyPlannerPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneyPlannerPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the RelativeLayout root rather than the parent;
    // with attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_journey_planner_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, plan_details before plans. If both were missing, id would hold
   * plan_details when the block is left, and that name would be reported.
   */
  @NonNull
  public static ActivityJourneyPlannerPlansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.advert_placeholder;
      FrameLayout advertPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (advertPlaceholder == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      // Assigned to a plain View, so a view of any widget type with this ID satisfies the lookup.
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.plan_destination_title;
      TextView planDestinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (planDestinationTitle == null) {
        break missingId;
      }

      id = R.id.plan_details;
      TextView planDetails = ViewBindings.findChildViewById(rootView, id);
      if (planDetails == null) {
        break missingId;
      }

      id = R.id.plan_details_container;
      LinearLayout planDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (planDetailsContainer == null) {
        break missingId;
      }

      id = R.id.plan_origin_title;
      TextView planOriginTitle = ViewBindings.findChildViewById(rootView, id);
      if (planOriginTitle == null) {
        break missingId;
      }

      id = R.id.plan_title_container;
      RelativeLayout planTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (planTitleContainer == null) {
        break missingId;
      }

      id = R.id.plan_to_title;
      TextView planToTitle = ViewBindings.findChildViewById(rootView, id);
      if (planToTitle == null) {
        break missingId;
      }

      id = R.id.plans;
      RecyclerView plans = ViewBindings.findChildViewById(rootView, id);
      if (plans == null) {
        break missingId;
      }

      id = R.id.save_journey_icon;
      ImageView saveJourneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveJourneyIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; each found view is passed in the
      // constructor's parameter order.
      return new ActivityJourneyPlannerPlansBinding((RelativeLayout) rootView, advertPlaceholder,
          bottomShadow, planDestinationTitle, planDetails, planDetailsContainer, planOriginTitle,
          planTitleContainer, planToTitle, plans, saveJourneyIcon);
    }
    // getResourceName turns the failing ID into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
