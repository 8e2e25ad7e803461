/*
 * Binds the accessibility list layout to typed fields, so callers reach its views without repeated
 * lookups. Both inflate overloads pass the inflated root to bind. bind finds each required child
 * by id and builds the binding, or throws a NullPointerException naming the first absent id. The
 * root must be a ConstraintLayout, because bind casts it.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;

public final class ActivityAccessibilityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accessibilityListContainer;

  @NonNull
  public final TextView headerTitle;

  private ActivityAccessibilityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accessibilityListContainer, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.accessibilityListContainer = accessibilityListContainer;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessibilityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessibilityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added at most once, by the addView
    // below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_accessibility_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessibilityListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the failing id. For
    // example, a missing header_title leaves id at R.id.header_title.
    missingId: {
      id = R.id.accessibility_list_container;
      LinearLayout accessibilityListContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityListContainer == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new ActivityAccessibilityListBinding((ConstraintLayout) rootView,
          accessibilityListContainer, headerTitle);
    }
    // Reached only after a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
