/*
 * Binds the views of the list_topups_feedback layout to typed fields: a button and a title inside
 * a LinearLayout root. The root is also exposed as feedbackContainer. inflate creates the tree and
 * defers to bind, which checks each required child and throws if one is absent.
 */
package com.fensanix.puffin.databinding;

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

import com.fensanix.puffin.R;

public final class ListTopupsFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button feedbackButton;

  /**
   * Same instance as rootView and getRoot(); no separate container view is looked up.
   */
  @NonNull
  public final LinearLayout feedbackContainer;

  @NonNull
  public final TextView feedbackTitle;

  private ListTopupsFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button feedbackButton, @NonNull LinearLayout feedbackContainer,
      @NonNull TextView feedbackTitle) {
    this.rootView = rootView;
    this.feedbackButton = feedbackButton;
    this.feedbackContainer = feedbackContainer;
    this.feedbackTitle = feedbackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; adding to it is a separate, optional step.
    View root = inflater.inflate(R.layout.list_topups_feedback, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTopupsFeedbackBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // The button is checked first, so a layout missing both the button and the title reports
      // feedback_button.
      id = R.id.feedback_button;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing button throws NullPointerException before
      // it is reached, while a found button on a non-LinearLayout root throws ClassCastException
      // before the title is searched.
      LinearLayout feedbackContainer = (LinearLayout) rootView;

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      return new ListTopupsFeedbackBinding((LinearLayout) rootView, feedbackButton,
          feedbackContainer, feedbackTitle);
    }
    // Converts the stored id to its resource name; the exception then carries that name after the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
