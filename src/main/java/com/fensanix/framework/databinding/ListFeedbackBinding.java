/*
 * Inflates list_feedback and exposes its prompt, two button rows and five buttons on a
 * LinearLayout root. bind checks eight child ids in alphabetical order of their names and stops at
 * the first one missing with a NullPointerException naming it. The binding is built only when all
 * eight are found. Nothing here sets text or click handling; callers work through the public
 * fields.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;

public final class ListFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button feedbackActionButton;

  /**
   * Found by its own id like every button, so the binding does not depend on which row each button
   * sits in.
   */
  @NonNull
  public final LinearLayout feedbackButtonLayout1;

  @NonNull
  public final LinearLayout feedbackButtonLayout2;

  @NonNull
  public final Button feedbackNegativeButton;

  @NonNull
  public final Button feedbackNeutralButton;

  @NonNull
  public final Button feedbackNotNowButton;

  @NonNull
  public final Button feedbackPositiveButton;

  @NonNull
  public final TextView feedbackPrompt;

  /**
   * Five parameters share the Button type, so callers must keep this order exactly; swapped
   * arguments would compile and bind fields to the wrong views.
   */
  private ListFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button feedbackActionButton, @NonNull LinearLayout feedbackButtonLayout1,
      @NonNull LinearLayout feedbackButtonLayout2, @NonNull Button feedbackNegativeButton,
      @NonNull Button feedbackNeutralButton, @NonNull Button feedbackNotNowButton,
      @NonNull Button feedbackPositiveButton, @NonNull TextView feedbackPrompt) {
    this.rootView = rootView;
    this.feedbackActionButton = feedbackActionButton;
    this.feedbackButtonLayout1 = feedbackButtonLayout1;
    this.feedbackButtonLayout2 = feedbackButtonLayout2;
    this.feedbackNegativeButton = feedbackNegativeButton;
    this.feedbackNeutralButton = feedbackNeutralButton;
    this.feedbackNotNowButton = feedbackNotNowButton;
    this.feedbackPositiveButton = feedbackPositiveButton;
    this.feedbackPrompt = feedbackPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, then added to parent only on
    // request; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search; for example, a layout lacking only feedback_not_now_button
    // passes five lookups and breaks at the sixth with id equal to R.id.feedback_not_now_button.
    missingId: {
      id = R.id.feedback_action_button;
      Button feedbackActionButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackActionButton == null) {
        break missingId;
      }

      id = R.id.feedback_button_layout1;
      LinearLayout feedbackButtonLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButtonLayout1 == null) {
        break missingId;
      }

      id = R.id.feedback_button_layout2;
      LinearLayout feedbackButtonLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButtonLayout2 == null) {
        break missingId;
      }

      id = R.id.feedback_negative_button;
      Button feedbackNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNegativeButton == null) {
        break missingId;
      }

      id = R.id.feedback_neutral_button;
      Button feedbackNeutralButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNeutralButton == null) {
        break missingId;
      }

      id = R.id.feedback_not_now_button;
      Button feedbackNotNowButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNotNowButton == null) {
        break missingId;
      }

      id = R.id.feedback_positive_button;
      Button feedbackPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPositiveButton == null) {
        break missingId;
      }

      id = R.id.feedback_prompt;
      TextView feedbackPrompt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPrompt == null) {
        break missingId;
      }

      // The order here must match the constructor's parameters; swapping two of the Button
      // arguments, say negative and neutral, compiles and silently points each field at the
      // other's view.
      return new ListFeedbackBinding((LinearLayout) rootView, feedbackActionButton,
          feedbackButtonLayout1, feedbackButtonLayout2, feedbackNegativeButton,
          feedbackNeutralButton, feedbackNotNowButton, feedbackPositiveButton, feedbackPrompt);
    }
    // Turns the numeric id into its resource name so the exception names the missing view, e.g.
    // ending in ":id/feedback_prompt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
