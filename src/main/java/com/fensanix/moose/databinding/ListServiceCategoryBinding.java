/*
 * Wraps the list_service_category layout, whose root is a MaterialCardView, in an object that
 * exposes its five named children as typed fields. inflate builds the layout and then delegates to
 * bind. bind resolves the children under the given root and either constructs the binding or
 * throws a NullPointerException for the first child that is absent. Callers that already hold the
 * card view can call bind directly.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ListServiceCategoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout brandContainer;

  @NonNull
  public final ShapeableImageView brandLogo;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  private ListServiceCategoryBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout brandContainer, @NonNull ShapeableImageView brandLogo,
      @NonNull TextView count, @NonNull TextView description, @NonNull TextView name) {
    this.rootView = rootView;
    this.brandContainer = brandContainer;
    this.brandLogo = brandLogo;
    this.count = count;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListServiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the card itself; the parent, when
    // given, only informs its layout params.
    View root = inflater.inflate(R.layout.list_service_category, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but this call needs it whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListServiceCategoryBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Ids are checked in the order brand_container, brand_logo, count, description, name. The
    // first null stops the search, so the ids after it are never checked.
    missingId: {
      id = R.id.brand_container;
      ConstraintLayout brandContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandContainer == null) {
        break missingId;
      }

      id = R.id.brand_logo;
      ShapeableImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast is reached only after all five lookups succeed. It throws ClassCastException if
      // the root is not a MaterialCardView.
      return new ListServiceCategoryBinding((MaterialCardView) rootView, brandContainer, brandLogo,
          count, description, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
