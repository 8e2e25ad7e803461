/*
 * Binds the layout for a completed verification step: a LinearLayout with two action buttons, a
 * barrier, description and additional text, an expandable section and an embedded step header.
 * bind first finds the flat children, then finds the header's root and binds it with
 * StepVerificationWorkflowHeaderBinding.bind. The header's own children are therefore checked as a
 * second stage. The header is exposed as that nested binding rather than as a plain view.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.github.chuross.library.ExpandableLayout;

public final class StubVerificationCompletedStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final Barrier actionBarrier;

  @NonNull
  public final Button actionBordered;

  @NonNull
  public final TextView additional;

  @NonNull
  public final TextView description;

  @NonNull
  public final ExpandableLayout expander;

  /**
   * A nested binding whose getRoot() is the view found under R.id.header in this layout.
   */
  @NonNull
  public final StepVerificationWorkflowHeaderBinding header;

  private StubVerificationCompletedStepBinding(@NonNull LinearLayout rootView,
      @NonNull Button action, @NonNull Barrier actionBarrier, @NonNull Button actionBordered,
      @NonNull TextView additional, @NonNull TextView description,
      @NonNull ExpandableLayout expander, @NonNull StepVerificationWorkflowHeaderBinding header) {
    this.rootView = rootView;
    this.action = action;
    this.actionBarrier = actionBarrier;
    this.actionBordered = actionBordered;
    this.additional = additional;
    this.description = description;
    this.expander = expander;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubVerificationCompletedStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubVerificationCompletedStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when requested, it is attached once through addView.
    View root = inflater.inflate(R.layout.stub_verification_completed_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubVerificationCompletedStepBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action_barrier;
      Barrier actionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionBarrier == null) {
        break missingId;
      }

      id = R.id.action_bordered;
      Button actionBordered = ViewBindings.findChildViewById(rootView, id);
      if (actionBordered == null) {
        break missingId;
      }

      id = R.id.additional;
      TextView additional = ViewBindings.findChildViewById(rootView, id);
      if (additional == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expander;
      // ExpandableLayout comes from an external library; the lookup checks only the id, and the
      // class on assignment.
      ExpandableLayout expander = ViewBindings.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }

      id = R.id.header;
      // Kept as a plain View because typed access goes through the nested binding built next.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header id is found. A failure inside it throws its own
      // NullPointerException naming a header child such as status, so the message below is not
      // used in that case.
      StepVerificationWorkflowHeaderBinding binding__header = StepVerificationWorkflowHeaderBinding.bind(header);

      // By now all seven ids and the header's four children have been found.
      return new StubVerificationCompletedStepBinding((LinearLayout) rootView, action, actionBarrier,
          actionBordered, additional, description, expander, binding__header);
    }
    // Reports only the first missing id among this layout's own seven lookups, in the order
    // action, action_barrier, action_bordered, additional, description, expander, header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
