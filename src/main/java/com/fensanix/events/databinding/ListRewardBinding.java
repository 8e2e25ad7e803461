/*
 * Binds the list_reward layout: a CardView root holding a FlexboxLayout from the flexbox library,
 * a business TextView, a distance TextView, an ImageView, a summary TextView and a title TextView.
 * inflate produces the tree, bind verifies each of the six children by id, and only a complete set
 * reaches the private constructor.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ListRewardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as FlexboxLayout, so the layout's view with this id must be that class or a subclass. A
   * view of a different class would throw ClassCastException when the lookup result is assigned in
   * bind.
   */
  @NonNull
  public final FlexboxLayout businessContainer;

  @NonNull
  public final TextView rewardBusiness;

  @NonNull
  public final TextView rewardDistance;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final TextView rewardSummary;

  @NonNull
  public final TextView rewardTitle;

  private ListRewardBinding(@NonNull CardView rootView, @NonNull FlexboxLayout businessContainer,
      @NonNull TextView rewardBusiness, @NonNull TextView rewardDistance,
      @NonNull ImageView rewardImage, @NonNull TextView rewardSummary,
      @NonNull TextView rewardTitle) {
    this.rootView = rootView;
    this.businessContainer = businessContainer;
    this.rewardBusiness = rewardBusiness;
    this.rewardDistance = rewardDistance;
    this.rewardImage = rewardImage;
    this.rewardSummary = rewardSummary;
    this.rewardTitle = rewardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate, so the root only takes parent's LayoutParams. It
    // is then added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRewardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow the order business_container, reward_business, reward_distance, reward_image,
    // reward_summary, reward_title. id is set before each, so the first gap is the one reported
    // and the rest are not searched.
    missingId: {
      id = R.id.business_container;
      FlexboxLayout businessContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessContainer == null) {
        break missingId;
      }

      id = R.id.reward_business;
      TextView rewardBusiness = ViewBindings.findChildViewById(rootView, id);
      if (rewardBusiness == null) {
        break missingId;
      }

      id = R.id.reward_distance;
      TextView rewardDistance = ViewBindings.findChildViewById(rootView, id);
      if (rewardDistance == null) {
        break missingId;
      }

      id = R.id.reward_image;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.reward_summary;
      TextView rewardSummary = ViewBindings.findChildViewById(rootView, id);
      if (rewardSummary == null) {
        break missingId;
      }

      id = R.id.reward_title;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      // All six children exist at this point. The CardView cast throws ClassCastException if the
      // layout's root has another type.
      return new ListRewardBinding((CardView) rootView, businessContainer, rewardBusiness,
          rewardDistance, rewardImage, rewardSummary, rewardTitle);
    }
    // Reached only through a break. The numeric id becomes its readable package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
