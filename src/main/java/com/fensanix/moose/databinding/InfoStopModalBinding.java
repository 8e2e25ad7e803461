/*
 * Binds the stop info modal, giving callers typed access to its title, name, stand indicator,
 * favourite icon, served-lines section and two nested bindings for included layouts. The inflate
 * overloads create the view from info_stop_modal and call bind, which looks up eleven required
 * descendants in a fixed order. The two included layouts are first found as plain views and then
 * handed to their own bind methods, so a failure can come from this class or from a nested one. On
 * success the constructor stores every result, and no public field refers to the root.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.fensanix.moose.view.LineListView;
import com.google.android.flexbox.FlexboxLayout;

public final class InfoStopModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandCollapseLines;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final RelativeLayout favoriteIconContainer;

  @NonNull
  public final LineListView linesContainer;

  @NonNull
  public final RelativeLayout linesServedContainer;

  /**
   * Holds a nested binding rather than a view; its root is the view with id modal_alert that bind
   * finds.
   */
  @NonNull
  public final IncludeDisruptionAlertBinding modalAlert;

  /**
   * Nested binding whose bind requires the included view to be a LinearLayout containing the three
   * stop-modal buttons.
   */
  @NonNull
  public final IncludeStopModalButtonsBinding modalButtons;

  @NonNull
  public final FlexboxLayout nameLayout;

  @NonNull
  public final TextView searchResultName;

  @NonNull
  public final LinearLayout searchResultTitle;

  @NonNull
  public final TextView standIndicator;

  private InfoStopModalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandCollapseLines, @NonNull ImageView favoriteIcon,
      @NonNull RelativeLayout favoriteIconContainer, @NonNull LineListView linesContainer,
      @NonNull RelativeLayout linesServedContainer, @NonNull IncludeDisruptionAlertBinding modalAlert,
      @NonNull IncludeStopModalButtonsBinding modalButtons, @NonNull FlexboxLayout nameLayout,
      @NonNull TextView searchResultName, @NonNull LinearLayout searchResultTitle,
      @NonNull TextView standIndicator) {
    this.rootView = rootView;
    this.expandCollapseLines = expandCollapseLines;
    this.favoriteIcon = favoriteIcon;
    this.favoriteIconContainer = favoriteIconContainer;
    this.linesContainer = linesContainer;
    this.linesServedContainer = linesServedContainer;
    this.modalAlert = modalAlert;
    this.modalButtons = modalButtons;
    this.nameLayout = nameLayout;
    this.searchResultName = searchResultName;
    this.searchResultTitle = searchResultTitle;
    this.standIndicator = standIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoStopModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoStopModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. attachToRoot is false so inflate returns the
    // modal root rather than the parent, which bind relies on.
    View root = inflater.inflate(R.layout.info_stop_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoStopModalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.expand_collapse_lines;
      ImageView expandCollapseLines = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseLines == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_icon_container;
      RelativeLayout favoriteIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIconContainer == null) {
        break missingId;
      }

      id = R.id.lines_container;
      LineListView linesContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesContainer == null) {
        break missingId;
      }

      id = R.id.lines_served_container;
      RelativeLayout linesServedContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesServedContainer == null) {
        break missingId;
      }

      id = R.id.modal_alert;
      // Found as a plain View, because the included layout's inner children are resolved by its
      // own binding class.
      View modalAlert = ViewBindings.findChildViewById(rootView, id);
      if (modalAlert == null) {
        break missingId;
      }
      IncludeDisruptionAlertBinding binding_modalAlert = IncludeDisruptionAlertBinding.bind(modalAlert);

      id = R.id.modal_buttons;
      View modalButtons = ViewBindings.findChildViewById(rootView, id);
      if (modalButtons == null) {
        break missingId;
      }
      // IncludeStopModalButtonsBinding.bind throws its own NullPointerException naming any missing
      // button id. That error leaves this method before name_layout and the later ids are checked,
      // and the call also casts the included view to LinearLayout.
      IncludeStopModalButtonsBinding binding_modalButtons = IncludeStopModalButtonsBinding.bind(modalButtons);

      id = R.id.name_layout;
      FlexboxLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.search_result_name;
      TextView searchResultName = ViewBindings.findChildViewById(rootView, id);
      if (searchResultName == null) {
        break missingId;
      }

      id = R.id.search_result_title;
      LinearLayout searchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitle == null) {
        break missingId;
      }

      id = R.id.stand_indicator;
      TextView standIndicator = ViewBindings.findChildViewById(rootView, id);
      if (standIndicator == null) {
        break missingId;
      }

      // The nested bindings, not the raw included views, are stored, so callers reach the alert
      // and the buttons through their typed fields.
      return new InfoStopModalBinding((LinearLayout) rootView, expandCollapseLines, favoriteIcon,
          favoriteIconContainer, linesContainer, linesServedContainer, binding_modalAlert,
          binding_modalButtons, nameLayout, searchResultName, searchResultTitle, standIndicator);
    }
    // A failure thrown inside IncludeStopModalButtonsBinding.bind never reaches here; only this
    // method's own lookups do. With only stand_indicator missing, id holds R.id.stand_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
