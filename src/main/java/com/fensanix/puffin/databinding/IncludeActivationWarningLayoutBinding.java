/*
 * Binds the activation warning layout, a LinearLayout, to typed fields for its title, message text
 * and two buttons. bind takes the root itself as activateLayout and looks up the other four views
 * among its descendants. A missing view ends in a NullPointerException naming its id; otherwise
 * the private constructor stores them all.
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

public final class IncludeActivationWarningLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final LinearLayout activateLayout;

  @NonNull
  public final TextView activationWarningText;

  @NonNull
  public final TextView activationWarningTitleText;

  @NonNull
  public final Button cancelActivationButton;

  @NonNull
  public final Button carryOnActivationButton;

  private IncludeActivationWarningLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activateLayout, @NonNull TextView activationWarningText,
      @NonNull TextView activationWarningTitleText, @NonNull Button cancelActivationButton,
      @NonNull Button carryOnActivationButton) {
    this.rootView = rootView;
    this.activateLayout = activateLayout;
    this.activationWarningText = activationWarningText;
    this.activationWarningTitleText = activationWarningTitleText;
    this.cancelActivationButton = cancelActivationButton;
    this.carryOnActivationButton = carryOnActivationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActivationWarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivationWarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the LinearLayout root bind
    // expects. Attaching is done separately.
    View root = inflater.inflate(R.layout.include_activation_warning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActivationWarningLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root rather than looked up, and before any id is set. A root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view exception.
      LinearLayout activateLayout = (LinearLayout) rootView;

      // Lookups start here, so only these four views can lead to the missing-view error.
      id = R.id.activation_warning_text;
      TextView activationWarningText = ViewBindings.findChildViewById(rootView, id);
      if (activationWarningText == null) {
        break missingId;
      }

      id = R.id.activation_warning_title_text;
      TextView activationWarningTitleText = ViewBindings.findChildViewById(rootView, id);
      if (activationWarningTitleText == null) {
        break missingId;
      }

      id = R.id.cancel_activation_button;
      Button cancelActivationButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelActivationButton == null) {
        break missingId;
      }

      id = R.id.carry_on_activation_button;
      Button carryOnActivationButton = ViewBindings.findChildViewById(rootView, id);
      if (carryOnActivationButton == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so it and activateLayout refer to one object.
      return new IncludeActivationWarningLayoutBinding((LinearLayout) rootView, activateLayout,
          activationWarningText, activationWarningTitleText, cancelActivationButton,
          carryOnActivationButton);
    }
    // Reached only through a break, when id holds the first of the four ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
