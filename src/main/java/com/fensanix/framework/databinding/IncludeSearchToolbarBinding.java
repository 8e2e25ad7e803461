/*
 * Inflates include_search_toolbar and exposes its clear button, menu icon, search container, edit
 * text and root frame. bind searches four children in the order clear button, menu icon,
 * container, edit text, and throws a NullPointerException naming the first missing id. searchFrame
 * is never searched: it is the root view cast to FrameLayout, so it and getRoot return the same
 * object.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;

public final class IncludeSearchToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clearTextButton;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  /**
   * Set in bind from the root view itself, so it is the same instance getRoot returns.
   */
  @NonNull
  public final FrameLayout searchFrame;

  private IncludeSearchToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clearTextButton, @NonNull ImageView menuIcon,
      @NonNull FrameLayout searchContainer, @NonNull EditText searchEditText,
      @NonNull FrameLayout searchFrame) {
    this.rootView = rootView;
    this.clearTextButton = clearTextButton;
    this.menuIcon = menuIcon;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.searchFrame = searchFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached to keep the layout root as the result; addView runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search; for example, if only menu_icon is missing, the clear button
    // lookup passes and the break runs with id equal to R.id.menu_icon.
    missingId: {
      id = R.id.clear_text_button;
      ImageView clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Cast, not searched; a root that is not a FrameLayout throws ClassCastException here even
      // after all four lookups succeeded.
      FrameLayout searchFrame = (FrameLayout) rootView;

      return new IncludeSearchToolbarBinding((FrameLayout) rootView, clearTextButton, menuIcon,
          searchContainer, searchEditText, searchFrame);
    }
    // Resolves the failing id to its resource name so the message names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
