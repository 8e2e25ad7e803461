/*
 * Binds the list_verification_location layout: three text views and a button under a LinearLayout
 * root. inflate builds the tree and hands its root to bind. bind resolves the four children in a
 * set order and either returns the binding or throws NullPointerException naming the first missing
 * id.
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

public final class ListVerificationLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationDescription;

  /**
   * Typed as Button, so the layout's location_get_me_here view must be a Button or a subclass of
   * it.
   */
  @NonNull
  public final Button locationGetMeHere;

  @NonNull
  public final TextView locationName;

  private ListVerificationLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationAddress, @NonNull TextView locationDescription,
      @NonNull Button locationGetMeHere, @NonNull TextView locationName) {
    this.rootView = rootView;
    this.locationAddress = locationAddress;
    this.locationDescription = locationDescription;
    this.locationGetMeHere = locationGetMeHere;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVerificationLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVerificationLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is a separate step.
    View root = inflater.inflate(R.layout.list_verification_location, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVerificationLocationBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // Order is location_address, location_description, location_get_me_here, location_name. If
      // the description and the name are both absent, the second lookup breaks out and the message
      // names location_description.
      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_description;
      TextView locationDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.location_get_me_here;
      // Assigned straight to Button, so a view of an unrelated class under this id fails with
      // ClassCastException instead of the missing-view exception.
      Button locationGetMeHere = ViewBindings.findChildViewById(rootView, id);
      if (locationGetMeHere == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new ListVerificationLocationBinding((LinearLayout) rootView, locationAddress,
          locationDescription, locationGetMeHere, locationName);
    }
    // Only reached after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
