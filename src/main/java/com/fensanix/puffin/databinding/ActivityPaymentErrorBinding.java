/*
 * Wraps the activity_payment_error layout, whose root must be a ScrollView, in typed references to
 * four child views: a container, an icon, a message text and a button. inflate creates the tree
 * and passes it to bind. bind finds each child by id and either builds the holder or throws naming
 * the first absent id.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ActivityPaymentErrorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button viewTickets;

  private ActivityPaymentErrorBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout errorContainer, @NonNull ImageView errorIcon,
      @NonNull TextView errorMessage, @NonNull Button viewTickets) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.viewTickets = viewTickets;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; the following
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.view_tickets;
      // Cast to Button on assignment, so a view with this id of another class fails with
      // ClassCastException here.
      Button viewTickets = ViewBindings.findChildViewById(rootView, id);
      if (viewTickets == null) {
        break missingId;
      }

      return new ActivityPaymentErrorBinding((ScrollView) rootView, errorContainer, errorIcon,
          errorMessage, viewTickets);
    }
    // Reached only through a break, with id holding the first missing id, for example error_icon
    // when both error_icon and view_tickets are absent; the message carries its full
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
