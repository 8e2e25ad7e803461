/*
 * Binds the layout for an upcoming verification step, a LinearLayout with one action button,
 * description and additional text, an expandable section and an embedded step header. bind works
 * in two stages: it finds the five direct ids, then hands the header's view to
 * StepVerificationWorkflowHeaderBinding.bind. That nested bind checks the header's own children.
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
import com.github.chuross.library.ExpandableLayout;

public final class StubVerificationNextStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final TextView additional;

  @NonNull
  public final TextView description;

  @NonNull
  public final ExpandableLayout expander;

  /**
   * A nested binding whose root is the view with id header in this layout.
   */
  @NonNull
  public final StepVerificationWorkflowHeaderBinding header;

  private StubVerificationNextStepBinding(@NonNull LinearLayout rootView, @NonNull Button action,
      @NonNull TextView additional, @NonNull TextView description, @NonNull ExpandableLayout expander,
      @NonNull StepVerificationWorkflowHeaderBinding header) {
    this.rootView = rootView;
    this.action = action;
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
  public static StubVerificationNextStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubVerificationNextStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; the branch below attaches it only when asked.
    View root = inflater.inflate(R.layout.stub_verification_next_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubVerificationNextStepBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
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
      ExpandableLayout expander = ViewBindings.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }

      id = R.id.header;
      // Kept as a View; the typed children come from the nested bind on the next line.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // If the header lacks one of its four children, this call throws with that child's name
      // instead of falling through to the message below.
      StepVerificationWorkflowHeaderBinding binding__header = StepVerificationWorkflowHeaderBinding.bind(header);

      // The root is cast to LinearLayout last, after every lookup has succeeded.
      return new StubVerificationNextStepBinding((LinearLayout) rootView, action, additional,
          description, expander, binding__header);
    }
    // Example: a layout missing only expander passes action, additional and description, breaks at
    // expander, and the message ends with id/expander.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
