/*
 * Binds the list_favourite_action layout, whose LinearLayout root holds one required TextView.
 * Either inflate passes the new tree to bind, which returns the binding or throws if that child is
 * absent.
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

public final class ListFavouriteActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  private ListFavouriteActionBinding(@NonNull LinearLayout rootView, @NonNull TextView action) {
    this.rootView = rootView;
    this.action = action;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFavouriteActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFavouriteActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the LinearLayout root itself is returned. Attaching is done by hand
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_favourite_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFavouriteActionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.action;
      // findChildViewById searches below rootView, so the root itself never counts as the action
      // view.
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      return new ListFavouriteActionBinding((LinearLayout) rootView, action);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/action for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
