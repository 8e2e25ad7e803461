/*
 * Gives typed access to the destination-success layout under a RelativeLayout root: a title and a
 * question TextView, a layout holding the positive and negative feedback buttons, and a success
 * container. inflate loads the layout and passes its root to bind. bind finds each of the six
 * child views by ID in a fixed order and builds the binding only when all of them are present.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class ActivityDestinationSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView destinationQuestion;

  @NonNull
  public final TextView destinationTitle;

  @NonNull
  public final LinearLayout feedbackButtonLayout;

  @NonNull
  public final Button feedbackButtonNegative;

  @NonNull
  public final Button feedbackButtonPositive;

  @NonNull
  public final LinearLayout successContainer;

  private ActivityDestinationSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView destinationQuestion, @NonNull TextView destinationTitle,
      @NonNull LinearLayout feedbackButtonLayout, @NonNull Button feedbackButtonNegative,
      @NonNull Button feedbackButtonPositive, @NonNull LinearLayout successContainer) {
    this.rootView = rootView;
    this.destinationQuestion = destinationQuestion;
    this.destinationTitle = destinationTitle;
    this.feedbackButtonLayout = feedbackButtonLayout;
    this.feedbackButtonNegative = feedbackButtonNegative;
    this.feedbackButtonPositive = feedbackButtonPositive;
    this.successContainer = successContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDestinationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDestinationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only provides layout parameters, and the optional
    // attach happens below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_destination_success, parent, false);
    // A true flag with a null parent throws at addView; attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDestinationSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. If
    // destination_title is absent, id still holds R.id.destination_title when the break runs, so
    // the message reports that name and not destination_question.
    missingId: {
      id = R.id.destination_question;
      // findChildViewById searches beneath rootView, so the root itself is never matched against
      // these IDs.
      TextView destinationQuestion = ViewBindings.findChildViewById(rootView, id);
      if (destinationQuestion == null) {
        break missingId;
      }

      id = R.id.destination_title;
      TextView destinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationTitle == null) {
        break missingId;
      }

      id = R.id.feedback_button_layout;
      LinearLayout feedbackButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButtonLayout == null) {
        break missingId;
      }

      id = R.id.feedback_button_negative;
      Button feedbackButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButtonNegative == null) {
        break missingId;
      }

      id = R.id.feedback_button_positive;
      Button feedbackButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButtonPositive == null) {
        break missingId;
      }

      id = R.id.success_container;
      LinearLayout successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; a different root type throws ClassCastException
      // even after every child was found.
      return new ActivityDestinationSuccessBinding((RelativeLayout) rootView, destinationQuestion,
          destinationTitle, feedbackButtonLayout, feedbackButtonNegative, feedbackButtonPositive,
          successContainer);
    }
    // getResourceName turns the int ID back into its full resource name for the message, so the
    // failure names the view and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
