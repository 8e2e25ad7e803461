/*
 * Binds the dialog_favourite_lines layout to typed fields: inflate builds the view tree and hands
 * its root to bind, which looks up seven child views by id and stores them with the RelativeLayout
 * root. Callers use inflate, or bind for a tree that is already inflated; both paths end in the
 * private constructor, so every instance holds references to all seven views. A layout lacking any
 * of these ids fails inside bind with a NullPointerException naming the first missing id, rather
 * than later when a field is first used.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class DialogFavouriteLinesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionClear;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RelativeLayout doneContainer;

  @NonNull
  public final AppCompatEditText filterText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever left
   * null.
   */
  private DialogFavouriteLinesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionClear, @NonNull Button doneButton,
      @NonNull RelativeLayout doneContainer, @NonNull AppCompatEditText filterText,
      @NonNull RecyclerView recycler, @NonNull ImageView searchIcon,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.actionClear = actionClear;
    this.doneButton = doneButton;
    this.doneContainer = doneContainer;
    this.filterText = filterText;
    this.recycler = recycler;
    this.searchIcon = searchIcon;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent, the inflater
   * applies no parent layout params to the root.
   */
  @NonNull
  public static DialogFavouriteLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavouriteLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the layout's own root rather than the parent,
    // which is the view bind needs to cast; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_favourite_lines, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavouriteLinesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.action_clear;
      ImageView actionClear = ViewBindings.findChildViewById(rootView, id);
      if (actionClear == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.done_container;
      RelativeLayout doneContainer = ViewBindings.findChildViewById(rootView, id);
      if (doneContainer == null) {
        break missingId;
      }

      id = R.id.filter_text;
      AppCompatEditText filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogFavouriteLinesBinding((RelativeLayout) rootView, actionClear, doneButton,
          doneContainer, filterText, recycler, searchIcon, titleContainer);
    }
    // Reached only through a break, with id holding the first lookup that failed: if action_clear
    // exists but done_button does not, id is R.id.done_button and the message ends with its
    // resource name, id/done_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
