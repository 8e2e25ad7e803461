/*
 * Maps the activity_decline_reasons layout to typed, final view fields. inflate builds the layout
 * detached, optionally adds it to a parent, and then hands the root to bind. bind resolves five
 * views by ID and casts the root to ScrollView, the type getRoot() returns. A missing view ends
 * bind with a NullPointerException that names the view's resource ID.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ActivityDeclineReasonsBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot(); a ScrollView holds at most one direct
   * child, so the views below sit inside that child.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout declineContainer;

  @NonNull
  public final Button declineCustomerServicesButton;

  @NonNull
  public final TextView declinePrompt;

  @NonNull
  public final TextView declineReasons;

  @NonNull
  public final TextView declineReasonsTitle;

  private ActivityDeclineReasonsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout declineContainer, @NonNull Button declineCustomerServicesButton,
      @NonNull TextView declinePrompt, @NonNull TextView declineReasons,
      @NonNull TextView declineReasonsTitle) {
    this.rootView = rootView;
    this.declineContainer = declineContainer;
    this.declineCustomerServicesButton = declineCustomerServicesButton;
    this.declinePrompt = declinePrompt;
    this.declineReasons = declineReasons;
    this.declineReasonsTitle = declineReasonsTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeclineReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root must be added to a container by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeclineReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so bind gets the layout root, not the parent; any given parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_decline_reasons, parent, false);
    // attachToParent true with a null parent leads to a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeclineReasonsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each assigns id first, so the break reports the earliest
    // missing view; if decline_container and decline_customer_services_button exist but
    // decline_prompt does not, id is R.id.decline_prompt.
    missingId: {
      id = R.id.decline_container;
      LinearLayout declineContainer = ViewBindings.findChildViewById(rootView, id);
      if (declineContainer == null) {
        break missingId;
      }

      id = R.id.decline_customer_services_button;
      Button declineCustomerServicesButton = ViewBindings.findChildViewById(rootView, id);
      if (declineCustomerServicesButton == null) {
        break missingId;
      }

      id = R.id.decline_prompt;
      TextView declinePrompt = ViewBindings.findChildViewById(rootView, id);
      if (declinePrompt == null) {
        break missingId;
      }

      id = R.id.decline_reasons;
      TextView declineReasons = ViewBindings.findChildViewById(rootView, id);
      if (declineReasons == null) {
        break missingId;
      }

      id = R.id.decline_reasons_title;
      TextView declineReasonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (declineReasonsTitle == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout root is not a ScrollView.
      return new ActivityDeclineReasonsBinding((ScrollView) rootView, declineContainer,
          declineCustomerServicesButton, declinePrompt, declineReasons, declineReasonsTitle);
    }
    // Reachable only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
