/*
 * Binds the collapsible step header layout, a ConstraintLayout holding a title, a status line, an
 * expand/collapse image and a barrier, and exposes them as final typed fields. Both inflate
 * overloads route through bind. The two verification-step bindings call the same bind on the view
 * they find under their header id, so this class also serves as a nested binding.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class StepVerificationWorkflowHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  /**
   * A Barrier only guides the positions of other views and is not drawn, yet it is looked up like
   * any other child and must be present for bind to succeed.
   */
  @NonNull
  public final Barrier toggleBarrier;

  private StepVerificationWorkflowHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView expandCollapse, @NonNull TextView status, @NonNull TextView title,
      @NonNull Barrier toggleBarrier) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.status = status;
    this.title = title;
    this.toggleBarrier = toggleBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepVerificationWorkflowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepVerificationWorkflowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.step_verification_workflow_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepVerificationWorkflowHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.expand_collapse;
      ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_barrier;
      // This is the last required lookup; once it succeeds, all four children are present and the
      // constructor runs.
      Barrier toggleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (toggleBarrier == null) {
        break missingId;
      }

      // The root cast has no id check: when this header is bound from inside another layout, the
      // view carrying the header id must itself be a ConstraintLayout or this throws
      // ClassCastException.
      return new StepVerificationWorkflowHeaderBinding((ConstraintLayout) rootView, expandCollapse,
          status, title, toggleBarrier);
    }
    // The id reported is the first of expand_collapse, status, title and toggle_barrier that was
    // not found, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
