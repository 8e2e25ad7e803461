/*
 * Binds the views of the list_topups_coverage_category layout to typed fields. inflate builds the
 * view tree and hands its root to bind, which either returns a binding holding the required
 * children or throws, naming the first id it could not find. The root itself doubles as the
 * background field, so bind only searches for the chevron and the title.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ListTopupsCoverageCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root to ConstraintLayout and stores it in both fields.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView title;

  private ListTopupsCoverageCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ImageView chevron, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.chevron = chevron;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupsCoverageCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupsCoverageCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params from it, but attaches
    // nothing yet; the next step attaches the root only when the caller asks.
    View root = inflater.inflate(R.layout.list_topups_coverage_category, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTopupsCoverageCategoryBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
      // lookup.
      ConstraintLayout background = (ConstraintLayout) rootView;

      // Each lookup stores its id before searching. If chevron and title are both absent, the
      // search stops at chevron and the message names chevron.
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListTopupsCoverageCategoryBinding((ConstraintLayout) rootView, background,
          chevron, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
