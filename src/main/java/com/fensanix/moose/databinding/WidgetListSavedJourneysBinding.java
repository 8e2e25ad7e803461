/*
 * Binds the saved-journeys list row: a divider view, the from and to names, and a title. Callers
 * get a binding either by inflating the row layout, which passes straight to bind, or by binding
 * an existing view. bind checks the four children one after another and returns only when all are
 * present, so each public field is non-null for the binding's life. A missing one ends in a
 * NullPointerException carrying its resource name.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class WidgetListSavedJourneysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView fromName;

  @NonNull
  public final TextView planToTitle;

  @NonNull
  public final TextView toName;

  /**
   * Fields are assigned once here and, being final, never reassigned.
   */
  private WidgetListSavedJourneysBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView fromName, @NonNull TextView planToTitle, @NonNull TextView toName) {
    this.rootView = rootView;
    this.divider = divider;
    this.fromName = fromName;
    this.planToTitle = planToTitle;
    this.toName = toName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListSavedJourneysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListSavedJourneysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs on the row root itself; an attaching inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.widget_list_saved_journeys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListSavedJourneysBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.from_name;
      TextView fromName = ViewBindings.findChildViewById(rootView, id);
      if (fromName == null) {
        break missingId;
      }

      id = R.id.plan_to_title;
      TextView planToTitle = ViewBindings.findChildViewById(rootView, id);
      if (planToTitle == null) {
        break missingId;
      }

      id = R.id.to_name;
      TextView toName = ViewBindings.findChildViewById(rootView, id);
      if (toName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException before the binding
      // exists.
      return new WidgetListSavedJourneysBinding((LinearLayout) rootView, divider, fromName,
          planToTitle, toName);
    }
    // The message names the first child not found, since lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
