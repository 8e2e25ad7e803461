/*
 * Binds the eight named children of layout_verification to public fields: text views, a status
 * image, a container, and the constraint helpers Group and Barrier. inflate builds the view tree
 * and delegates to bind, which checks each ID in a fixed order inside a labeled block and stops at
 * the first absent one, throwing with its resource name. If all are found, it passes them with the
 * root, cast to ConstraintLayout, to the private constructor. The fields are final and set once,
 * so a binding keeps referring to the views it was bound to.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class LayoutVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * A ConstraintLayout helper, yet bind requires it like any drawn view, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Group expiresGroup;

  @NonNull
  public final TextView expiresText;

  @NonNull
  public final TextView expiresTitle;

  @NonNull
  public final TextView name;

  /**
   * Also a ConstraintLayout helper rather than a drawn widget, but still required by bind.
   */
  @NonNull
  public final Barrier requirementBarrier;

  @NonNull
  public final ImageView status;

  @NonNull
  public final LinearLayout typeContainer;

  private LayoutVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull Group expiresGroup, @NonNull TextView expiresText,
      @NonNull TextView expiresTitle, @NonNull TextView name, @NonNull Barrier requirementBarrier,
      @NonNull ImageView status, @NonNull LinearLayout typeContainer) {
    this.rootView = rootView;
    this.description = description;
    this.expiresGroup = expiresGroup;
    this.expiresText = expiresText;
    this.expiresTitle = expiresTitle;
    this.name = name;
    this.requirementBarrier = requirementBarrier;
    this.status = status;
    this.typeContainer = typeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for its layout params but is not attached. addView
    // below does that only when asked, and it needs parent to be non-null then.
    View root = inflater.inflate(R.layout.layout_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerificationBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress; each break jumps past the return to the throw,
    // which reports this ID. For example, if expires_text is missing, description and
    // expires_group pass and the message names expires_text.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expires_group;
      Group expiresGroup = ViewBindings.findChildViewById(rootView, id);
      if (expiresGroup == null) {
        break missingId;
      }

      id = R.id.expires_text;
      TextView expiresText = ViewBindings.findChildViewById(rootView, id);
      if (expiresText == null) {
        break missingId;
      }

      id = R.id.expires_title;
      TextView expiresTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiresTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.requirement_barrier;
      Barrier requirementBarrier = ViewBindings.findChildViewById(rootView, id);
      if (requirementBarrier == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.type_container;
      LinearLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      return new LayoutVerificationBinding((ConstraintLayout) rootView, description, expiresGroup,
          expiresText, expiresTitle, name, requirementBarrier, status, typeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
