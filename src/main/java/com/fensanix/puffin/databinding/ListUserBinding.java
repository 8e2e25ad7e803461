/*
 * Binds the views of the list_user layout, a FrameLayout root that holds the states for no user
 * and a logged-in user plus their prompt and button views. inflate creates the tree and passes its
 * root to bind, which resolves five children by id in a fixed order. The root is exposed a second
 * time as existingUserPromptContainer. Any missing child aborts with NullPointerException naming
 * the first absent id.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class ListUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonExistingUser;

  /**
   * The same view as rootView and getRoot(), stored under this name by bind rather than found by
   * id.
   */
  @NonNull
  public final FrameLayout existingUserPromptContainer;

  @NonNull
  public final TextView newUserPrompt;

  @NonNull
  public final TextView noTickets;

  /**
   * Typed as LinearLayout and userLoggedIn as RelativeLayout; bind assigns each lookup result to
   * these types, so the layout's views must be of these classes.
   */
  @NonNull
  public final LinearLayout noUser;

  @NonNull
  public final RelativeLayout userLoggedIn;

  private ListUserBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonExistingUser,
      @NonNull FrameLayout existingUserPromptContainer, @NonNull TextView newUserPrompt,
      @NonNull TextView noTickets, @NonNull LinearLayout noUser,
      @NonNull RelativeLayout userLoggedIn) {
    this.rootView = rootView;
    this.buttonExistingUser = buttonExistingUser;
    this.existingUserPromptContainer = existingUserPromptContainer;
    this.newUserPrompt = newUserPrompt;
    this.noTickets = noTickets;
    this.noUser = noUser;
    this.userLoggedIn = userLoggedIn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without attaching, and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent informs the root's layout params even when it is not attached.
    View root = inflater.inflate(R.layout.list_user, parent, false);
    // Adding to a null parent fails, so callers passing true must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListUserBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // Lookup order is button_existing_user, new_user_prompt, no_tickets, no_user,
      // user_logged_in. For example, if only no_tickets and user_logged_in are absent, the third
      // lookup breaks out and the message names no_tickets.
      id = R.id.button_existing_user;
      MaterialButton buttonExistingUser = ViewBindings.findChildViewById(rootView, id);
      if (buttonExistingUser == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, but only after
      // button_existing_user has been found.
      FrameLayout existingUserPromptContainer = (FrameLayout) rootView;

      id = R.id.new_user_prompt;
      TextView newUserPrompt = ViewBindings.findChildViewById(rootView, id);
      if (newUserPrompt == null) {
        break missingId;
      }

      id = R.id.no_tickets;
      TextView noTickets = ViewBindings.findChildViewById(rootView, id);
      if (noTickets == null) {
        break missingId;
      }

      id = R.id.no_user;
      LinearLayout noUser = ViewBindings.findChildViewById(rootView, id);
      if (noUser == null) {
        break missingId;
      }

      id = R.id.user_logged_in;
      RelativeLayout userLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (userLoggedIn == null) {
        break missingId;
      }

      return new ListUserBinding((FrameLayout) rootView, buttonExistingUser,
          existingUserPromptContainer, newUserPrompt, noTickets, noUser, userLoggedIn);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
