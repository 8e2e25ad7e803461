/*
 * Binds the fragment_joruney_plan_results layout: inflate builds the RelativeLayout tree and bind
 * looks up ten children by id before handing them to the constructor. These are text views,
 * containers, a RecyclerView, an ImageView, a FrameLayout and a plain View. The lookups run in
 * alphabetical id order, and the first missing id ends bind with a NullPointerException naming it,
 * so no partly bound instance is ever returned.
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

public final class FragmentJoruneyPlanResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * advert_placeholder is also looked up by the journey plan list binding; each binding searches
   * only its own root, so the two fields refer to different views.
   */
  @NonNull
  public final FrameLayout advertPlaceholder;

  /**
   * Declared as a plain View, so a view of any class with id bottom_shadow satisfies the lookup.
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

  @NonNull
  public final RecyclerView plans;

  @NonNull
  public final ImageView saveJourneyIcon;

  /**
   * Takes the ten views in the same order in which bind finds them; only bind calls it.
   */
  private FragmentJoruneyPlanResultsBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentJoruneyPlanResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoruneyPlanResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root, which bind casts to RelativeLayout; when
    // attachToParent is true the root is added to parent afterwards, so parent must not be null
    // then.
    View root = inflater.inflate(R.layout.fragment_joruney_plan_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoruneyPlanResultsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.advert_placeholder;
      FrameLayout advertPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (advertPlaceholder == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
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

      // plan_details and plan_details_container are distinct ids, each checked separately; a
      // layout that has the text view but not its container still fails at this step.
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

      // All ten lookups passed; the cast requires the root to be a RelativeLayout, or
      // ClassCastException is thrown.
      return new FragmentJoruneyPlanResultsBinding((RelativeLayout) rootView, advertPlaceholder,
          bottomShadow, planDestinationTitle, planDetails, planDetailsContainer, planOriginTitle,
          planTitleContainer, planToTitle, plans, saveJourneyIcon);
    }
    // id names the first absent view in lookup order: with every view up to plans present but
    // save_journey_icon missing, the message ends in id/save_journey_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
