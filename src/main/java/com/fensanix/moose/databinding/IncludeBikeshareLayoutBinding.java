/*
 * Binds the include_bikeshare_layout layout: a ConstraintLayout root with a live icon, a status
 * icon and a status text. inflate builds the tree from that layout and passes its root to bind.
 * bind exposes the root a second time as bikeShareContainer, then looks up the three children by
 * id. If any of them is absent, it throws with the missing id's name.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class IncludeBikeshareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bikeShareContainer;

  @NonNull
  public final AppCompatImageView icLive;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView statusText;

  private IncludeBikeshareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bikeShareContainer, @NonNull AppCompatImageView icLive,
      @NonNull AppCompatImageView statusIcon, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.bikeShareContainer = bikeShareContainer;
    this.icLive = icLive;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBikeshareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout parameters taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBikeshareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind expects. The parent is only
    // used to build layout parameters.
    View root = inflater.inflate(R.layout.include_bikeshare_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBikeshareLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // bikeShareContainer is the root view itself, not a looked-up child. No lookup is done for
      // it, so it can never cause the missing-view exception. The cast throws if the root is not a
      // ConstraintLayout.
      ConstraintLayout bikeShareContainer = (ConstraintLayout) rootView;

      id = R.id.ic_live;
      // The found view is cast to AppCompatImageView on assignment. A view with this id but of
      // another class throws ClassCastException rather than taking the break.
      AppCompatImageView icLive = ViewBindings.findChildViewById(rootView, id);
      if (icLive == null) {
        break missingId;
      }

      id = R.id.status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // If ic_live and status_icon are present but status_text is not, the break leaves id at
      // R.id.status_text, and that name appears in the message.
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // rootView and bikeShareContainer end up holding the same object.
      return new IncludeBikeshareLayoutBinding((ConstraintLayout) rootView, bikeShareContainer,
          icLive, statusIcon, statusText);
    }
    // This line is reached only through a break. id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
