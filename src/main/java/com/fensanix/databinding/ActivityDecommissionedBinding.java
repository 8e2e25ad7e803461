/*
 * Binds the decommissioned screen's layout to final fields: a ConstraintLayout root holding a
 * button, two text views and a Lottie animation view. inflate turns the layout into views and
 * calls bind. bind looks up the four children by id and builds the binding only if every one is
 * present; otherwise it throws with the resource name of the first one missing.
 */
package com.fensanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fensanix.R;

public final class ActivityDecommissionedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView heading;

  /**
   * The field type means the view found at R.id.icon must be a LottieAnimationView or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView icon;

  private ActivityDecommissionedBinding(@NonNull ConstraintLayout rootView, @NonNull Button action,
      @NonNull TextView body, @NonNull TextView heading, @NonNull LottieAnimationView icon) {
    this.rootView = rootView;
    this.action = action;
    this.body = body;
    this.heading = heading;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecommissionedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecommissionedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_decommissioned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecommissionedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order action, body, heading, icon. If both body and icon are absent, the
    // exception names body, because the block is left at the first failure.
    missingId: {
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast also requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityDecommissionedBinding((ConstraintLayout) rootView, action, body, heading,
          icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
