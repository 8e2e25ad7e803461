/*
 * Binds the list_verification_requirement layout: a LinearLayout root holding a type container, a
 * name, a description and a status image. inflate creates the tree and defers to bind, which
 * resolves the four children by id. If one is absent, bind throws NullPointerException naming the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ListVerificationRequirementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own id, so unlike some sibling bindings it is a child view, not the root.
   */
  @NonNull
  public final LinearLayout typeContainer;

  @NonNull
  public final TextView verificationDescription;

  @NonNull
  public final TextView verificationName;

  /**
   * An ImageView rather than text, so the lookup result must be an ImageView.
   */
  @NonNull
  public final ImageView verificationStatus;

  private ListVerificationRequirementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout typeContainer, @NonNull TextView verificationDescription,
      @NonNull TextView verificationName, @NonNull ImageView verificationStatus) {
    this.rootView = rootView;
    this.typeContainer = typeContainer;
    this.verificationDescription = verificationDescription;
    this.verificationName = verificationName;
    this.verificationStatus = verificationStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVerificationRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVerificationRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching depends on the flag below.
    View root = inflater.inflate(R.layout.list_verification_requirement, parent, false);
    // True needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVerificationRequirementBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // Order is type_container, verification_description, verification_name, verification_status.
      // With only the name and the status absent, the third lookup fails first and the message
      // names verification_name.
      id = R.id.type_container;
      LinearLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.verification_description;
      TextView verificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (verificationDescription == null) {
        break missingId;
      }

      id = R.id.verification_name;
      TextView verificationName = ViewBindings.findChildViewById(rootView, id);
      if (verificationName == null) {
        break missingId;
      }

      id = R.id.verification_status;
      ImageView verificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (verificationStatus == null) {
        break missingId;
      }

      // The root becomes a LinearLayout here, after every lookup has succeeded; another root type
      // throws ClassCastException at this point.
      return new ListVerificationRequirementBinding((LinearLayout) rootView, typeContainer,
          verificationDescription, verificationName, verificationStatus);
    }
    // Reached through a break only; id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
