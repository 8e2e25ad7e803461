/*
 * Binds the list_advert_attraction layout: a CardView root holding a distance TextView, an
 * ImageView and a title TextView. inflate creates the tree and bind verifies all three child
 * views, throwing before any object exists if one is missing.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;

public final class ListAdvertAttractionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView attractionDistance;

  @NonNull
  public final ImageView attractionImage;

  @NonNull
  public final TextView attractionTitle;

  private ListAdvertAttractionBinding(@NonNull CardView rootView,
      @NonNull TextView attractionDistance, @NonNull ImageView attractionImage,
      @NonNull TextView attractionTitle) {
    this.rootView = rootView;
    this.attractionDistance = attractionDistance;
    this.attractionImage = attractionImage;
    this.attractionTitle = attractionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAdvertAttractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAdvertAttractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its LayoutParams but left unattached. When
    // attachToParent is true it is added here, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.list_advert_attraction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAdvertAttractionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run distance, image, title. Because id is updated before each one, a missing
    // attraction_image is the one named even when attraction_title is also absent.
    missingId: {
      id = R.id.attraction_distance;
      TextView attractionDistance = ViewBindings.findChildViewById(rootView, id);
      if (attractionDistance == null) {
        break missingId;
      }

      id = R.id.attraction_image;
      ImageView attractionImage = ViewBindings.findChildViewById(rootView, id);
      if (attractionImage == null) {
        break missingId;
      }

      id = R.id.attraction_title;
      TextView attractionTitle = ViewBindings.findChildViewById(rootView, id);
      if (attractionTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for, since findChildViewById only looks below it. A root
      // that is not a CardView throws ClassCastException.
      return new ListAdvertAttractionBinding((CardView) rootView, attractionDistance, attractionImage,
          attractionTitle);
    }
    // getResourceName runs only on the break path and gives the readable name of the id left set
    // by the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
