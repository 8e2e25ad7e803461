/*
 * Binds the activity_verification_locations layout to a FrameLayout root, holding a nested
 * IncludeErrorStateBinding and final references to a ScrollView, a LinearLayout and a ProgressBar.
 * Both inflate overloads end in bind, which checks each required id under the root in order, stops
 * at the first absent one to report it, and otherwise passes everything to the private
 * constructor.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.puffin.R;

public final class ActivityVerificationLocationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built in bind by IncludeErrorStateBinding.bind from the child with id error_state, so the
   * views inside that child are reached through this field.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final ScrollView listContainer;

  @NonNull
  public final LinearLayout locationsContainer;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityVerificationLocationsBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeErrorStateBinding errorState, @NonNull ScrollView listContainer,
      @NonNull LinearLayout locationsContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.listContainer = listContainer;
    this.locationsContainer = locationsContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root while parent still shapes its
    // layout params; attaching follows only when attachToParent is true, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_verification_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationLocationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // error_state is checked and wrapped first, so a failure inside the nested bind is raised
      // before list_container and the later ids are looked up.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.list_container;
      ScrollView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.locations_container;
      LinearLayout locationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationsContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityVerificationLocationsBinding((FrameLayout) rootView, binding_errorState,
          listContainer, locationsContainer, progressBar);
    }
    // If error_state and list_container are found but locations_container is not, id holds
    // R.id.locations_container and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
