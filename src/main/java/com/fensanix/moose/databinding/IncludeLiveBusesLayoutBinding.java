/*
 * Binds the include_live_buses_layout layout: a ConstraintLayout root with a divider, a
 * filter-settings image, a live icon, a status icon and a status text. inflate builds the tree and
 * hands its root to bind. bind looks up the five children by id in order and exposes the root a
 * second time as liveBusesContainer. If any child is missing, bind throws with the first missing
 * id's resource name and returns no binding.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class IncludeLiveBusesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView filterSettings;

  @NonNull
  public final AppCompatImageView icLive;

  @NonNull
  public final ConstraintLayout liveBusesContainer;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView statusText;

  private IncludeLiveBusesLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView filterSettings, @NonNull AppCompatImageView icLive,
      @NonNull ConstraintLayout liveBusesContainer, @NonNull AppCompatImageView statusIcon,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.divider = divider;
    this.filterSettings = filterSettings;
    this.icLive = icLive;
    this.liveBusesContainer = liveBusesContainer;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveBusesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveBusesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent, which bind needs in order
    // to search and cast it.
    View root = inflater.inflate(R.layout.include_live_buses_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveBusesLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is held as a plain View, so any view class with this id is accepted. Only its
      // absence causes the break.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_settings;
      // The found view is cast to ImageView on assignment. A view with this id but of another
      // class throws ClassCastException rather than breaking.
      ImageView filterSettings = ViewBindings.findChildViewById(rootView, id);
      if (filterSettings == null) {
        break missingId;
      }

      id = R.id.ic_live;
      AppCompatImageView icLive = ViewBindings.findChildViewById(rootView, id);
      if (icLive == null) {
        break missingId;
      }

      // The container is the root itself, so no id is set and this step cannot break. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout liveBusesContainer = (ConstraintLayout) rootView;

      id = R.id.status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // If everything before status_text is found but status_text is not, id holds
      // R.id.status_text when the break lands.
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // liveBusesContainer and the root are the same ConstraintLayout instance.
      return new IncludeLiveBusesLayoutBinding((ConstraintLayout) rootView, divider, filterSettings,
          icLive, liveBusesContainer, statusIcon, statusText);
    }
    // This line is reached only after a break. The message names the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
