/*
 * Binds the include_journey_toolbar layout: a RelativeLayout root with a title text, a slice image
 * and a back image. inflate builds the tree and passes its root to bind. bind looks up the
 * children by id and also exposes the root as journeyToolbar. A missing child makes bind throw
 * with that child's id name instead of returning a binding.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class IncludeJourneyToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView journeyLineTitle;

  @NonNull
  public final ImageView journeySlice;

  @NonNull
  public final RelativeLayout journeyToolbar;

  @NonNull
  public final ImageView journeyToolbarBack;

  private IncludeJourneyToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView journeyLineTitle, @NonNull ImageView journeySlice,
      @NonNull RelativeLayout journeyToolbar, @NonNull ImageView journeyToolbarBack) {
    this.rootView = rootView;
    this.journeyLineTitle = journeyLineTitle;
    this.journeySlice = journeySlice;
    this.journeyToolbar = journeyToolbar;
    this.journeyToolbarBack = journeyToolbarBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeJourneyToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeJourneyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root rather than the parent, and bind
    // relies on that root.
    View root = inflater.inflate(R.layout.include_journey_toolbar, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeJourneyToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.journey_line_title;
      // The found view is cast to TextView on assignment. A view with this id but of another class
      // throws ClassCastException rather than breaking out.
      TextView journeyLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (journeyLineTitle == null) {
        break missingId;
      }

      id = R.id.journey_slice;
      ImageView journeySlice = ViewBindings.findChildViewById(rootView, id);
      if (journeySlice == null) {
        break missingId;
      }

      // The toolbar is the root itself, cast without a lookup. It sits between two lookups, but id
      // is not changed here, and a wrong root type throws ClassCastException.
      RelativeLayout journeyToolbar = (RelativeLayout) rootView;

      // For example, if journey_line_title and journey_slice exist but journey_toolbar_back does
      // not, id holds R.id.journey_toolbar_back when the break lands.
      id = R.id.journey_toolbar_back;
      ImageView journeyToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (journeyToolbarBack == null) {
        break missingId;
      }

      // journeyToolbar and the root are the same RelativeLayout instance.
      return new IncludeJourneyToolbarBinding((RelativeLayout) rootView, journeyLineTitle,
          journeySlice, journeyToolbar, journeyToolbarBack);
    }
    // This line runs only after a break, with id set to the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
