/*
 * Binds a category row whose LinearLayout root holds an icon and a label, and exposes that root a
 * second time as category. bind takes category straight from the root. It then looks up icon and
 * label by id, throwing a NullPointerException with the name of the first one not found.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;

public final class AttractionCategoryStubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * category and the root are one object, so category needs no lookup and cannot be reported
   * missing.
   */
  @NonNull
  public final LinearLayout category;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  /**
   * The constructor is private, so every instance comes from bind after icon and label have been
   * found.
   */
  private AttractionCategoryStubBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout category, @NonNull AppCompatImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.category = category;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttractionCategoryStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttractionCategoryStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below is the only attachment of the root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.attraction_category_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttractionCategoryStubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Assigned before any lookup and without setting id, because the root cannot be absent. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout category = (LinearLayout) rootView;

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new AttractionCategoryStubBinding((LinearLayout) rootView, category, icon, label);
    }
    // On this path id is only ever icon or label. For example, R.id.label is reported when the
    // icon exists but the label does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
