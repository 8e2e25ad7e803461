/*
 * Inflates include_no_play_services_error and exposes a button and a text view on a LinearLayout
 * root. Both inflate overloads finish in bind, which finds the button first and the text second.
 * The first one not found stops the search, and its id name goes into a NullPointerException. A
 * root that is not a LinearLayout fails at the cast in the constructor call.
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

public final class IncludeNoPlayServicesErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button googlePlayServicesErrorButton;

  @NonNull
  public final TextView googlePlayServicesErrorText;

  private IncludeNoPlayServicesErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button googlePlayServicesErrorButton,
      @NonNull TextView googlePlayServicesErrorText) {
    this.rootView = rootView;
    this.googlePlayServicesErrorButton = googlePlayServicesErrorButton;
    this.googlePlayServicesErrorText = googlePlayServicesErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoPlayServicesErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoPlayServicesErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to parent only on request;
    // a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.include_no_play_services_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoPlayServicesErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search so a break leaves it naming the missing view; if both are
    // missing, only the button's id is reported.
    missingId: {
      id = R.id.googlePlayServicesErrorButton;
      // The Button type is checked at this assignment, so a view of another type under this id
      // throws ClassCastException rather than the missing-id error.
      Button googlePlayServicesErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayServicesErrorButton == null) {
        break missingId;
      }

      id = R.id.googlePlayServicesErrorText;
      TextView googlePlayServicesErrorText = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayServicesErrorText == null) {
        break missingId;
      }

      return new IncludeNoPlayServicesErrorBinding((LinearLayout) rootView,
          googlePlayServicesErrorButton, googlePlayServicesErrorText);
    }
    // getResourceName makes the message show the id's name, here ending in
    // ":id/googlePlayServicesErrorButton" or ":id/googlePlayServicesErrorText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
