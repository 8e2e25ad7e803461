/*
 * Gives typed access to the wrong_date_time_layout resource: a ConstraintLayout root, five child
 * views found by id, and the root again as wrongDateTimeContainer. bind checks the five ids in
 * order and throws on the first missing one. inflate only creates the layout and delegates to
 * bind, so both paths apply the same checks.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class WrongDateTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button moreInfoButton;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout wrongDateTimeContainer;

  private WrongDateTimeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull ImageView icon, @NonNull Button moreInfoButton, @NonNull Button settingsButton,
      @NonNull TextView title, @NonNull ConstraintLayout wrongDateTimeContainer) {
    this.rootView = rootView;
    this.body = body;
    this.icon = icon;
    this.moreInfoButton = moreInfoButton;
    this.settingsButton = settingsButton;
    this.title = title;
    this.wrongDateTimeContainer = wrongDateTimeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance that is stored in wrongDateTimeContainer.
    return rootView;
  }

  @NonNull
  public static WrongDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params at this step; attaching is left to
    // the next lines so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.wrong_date_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongDateTimeLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.more_info_button;
      Button moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than lookup. If the root is not a
      // ConstraintLayout, this throws ClassCastException before the constructor runs.
      ConstraintLayout wrongDateTimeContainer = (ConstraintLayout) rootView;

      return new WrongDateTimeLayoutBinding((ConstraintLayout) rootView, body, icon, moreInfoButton,
          settingsButton, title, wrongDateTimeContainer);
    }
    // Reached only through a break. For example, with body and icon present but more_info_button
    // absent, id holds R.id.more_info_button and the exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
