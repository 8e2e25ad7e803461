/*
 * Binds a small row layout with an icon and a label inside a LinearLayout root. Both inflate
 * overloads feed the inflated root to bind. bind finds icon, then label, by id. The first absent
 * one ends the search, and its resource name goes into a NullPointerException message.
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

public final class AttractionAccessibilityStubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  /**
   * The constructor is private, so callers get instances only through inflate or bind, after both
   * children are found.
   */
  private AttractionAccessibilityStubBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttractionAccessibilityStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttractionAccessibilityStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, at most once. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.attraction_accessibility_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttractionAccessibilityStubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing icon breaks out with id at R.id.icon, and the label is then never searched.
    missingId: {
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

      // The cast requires the root to be a LinearLayout; a root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new AttractionAccessibilityStubBinding((LinearLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
