/*
 * Binds the search-result info modal, exposing its title area, result name, divider, button
 * container and the get-me-here button with its image. Both inflate overloads create the view from
 * info_search_modal and call bind. bind looks up six required descendants in order and either
 * builds the binding or throws, naming the first missing id. Every public field is a descendant
 * found by id, and none refers to the root.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class InfoSearchModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider0;

  /**
   * Typed as RelativeLayout, whereas the same-named field in IncludeStopModalButtonsBinding is a
   * LinearLayout, so code handling both cannot assume one type.
   */
  @NonNull
  public final RelativeLayout searchResultButtons;

  @NonNull
  public final Button searchResultGetMeHere;

  @NonNull
  public final ImageView searchResultGetMeHereImage;

  @NonNull
  public final TextView searchResultName;

  @NonNull
  public final LinearLayout searchResultTitle;

  private InfoSearchModalBinding(@NonNull LinearLayout rootView, @NonNull View divider0,
      @NonNull RelativeLayout searchResultButtons, @NonNull Button searchResultGetMeHere,
      @NonNull ImageView searchResultGetMeHereImage, @NonNull TextView searchResultName,
      @NonNull LinearLayout searchResultTitle) {
    this.rootView = rootView;
    this.divider0 = divider0;
    this.searchResultButtons = searchResultButtons;
    this.searchResultGetMeHere = searchResultGetMeHere;
    this.searchResultGetMeHereImage = searchResultGetMeHereImage;
    this.searchResultName = searchResultName;
    this.searchResultTitle = searchResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoSearchModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoSearchModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the modal root for bind. The optional parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.info_search_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoSearchModalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.search_result_buttons;
      // Relies on the generic return of findChildViewById. A view with this id but of another
      // class fails with ClassCastException here, not with the missing-view exception.
      RelativeLayout searchResultButtons = ViewBindings.findChildViewById(rootView, id);
      if (searchResultButtons == null) {
        break missingId;
      }

      id = R.id.search_result_get_me_here;
      Button searchResultGetMeHere = ViewBindings.findChildViewById(rootView, id);
      if (searchResultGetMeHere == null) {
        break missingId;
      }

      id = R.id.search_result_get_me_here_image;
      ImageView searchResultGetMeHereImage = ViewBindings.findChildViewById(rootView, id);
      if (searchResultGetMeHereImage == null) {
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

      // The root is never looked up by id, so this cast is the only check of its type, and it must
      // be a LinearLayout.
      return new InfoSearchModalBinding((LinearLayout) rootView, divider0, searchResultButtons,
          searchResultGetMeHere, searchResultGetMeHereImage, searchResultName, searchResultTitle);
    }
    // For example, if divider0 exists but search_result_buttons does not, id was last set to
    // R.id.search_result_buttons, so that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
