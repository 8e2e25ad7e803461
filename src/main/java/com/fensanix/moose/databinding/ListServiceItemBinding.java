/*
 * Binds the list_service_item layout to typed fields: a MaterialCardView root holding two
 * LinearLayout containers, a ConstraintLayout, three TextViews and a LineTextView. The inflate
 * overloads produce the view tree and pass it to bind. bind fills each field by searching the
 * root's descendants for its id. Construction happens only once all seven views are found; a
 * missing one ends bind with a NullPointerException carrying that view's resource name.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.fensanix.moose.view.LineTextView;
import com.google.android.material.card.MaterialCardView;

public final class ListServiceItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout alertContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final LineTextView line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView operator;

  @NonNull
  public final ConstraintLayout serviceContainer;

  private ListServiceItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout alertContainer, @NonNull LinearLayout container,
      @NonNull TextView description, @NonNull LineTextView line, @NonNull TextView name,
      @NonNull TextView operator, @NonNull ConstraintLayout serviceContainer) {
    this.rootView = rootView;
    this.alertContainer = alertContainer;
    this.container = container;
    this.description = description;
    this.line = line;
    this.name = name;
    this.operator = operator;
    this.serviceContainer = serviceContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing supplies layout params and nothing is attached; the caller places
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is the card root
    // even when the binding ends up attached.
    View root = inflater.inflate(R.layout.list_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListServiceItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The seven lookups run in sequence. If line is absent, for example, alert_container,
    // container and description have already been found, operator and service_container are never
    // searched, and the error names line.
    missingId: {
      id = R.id.alert_container;
      LinearLayout alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.line;
      // findChildViewById is generic, so the declared LineTextView type fixes the cast. A view
      // with this id but of another class fails with ClassCastException rather than returning
      // null.
      LineTextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.service_container;
      ConstraintLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceContainer == null) {
        break missingId;
      }

      // rootView is cast to MaterialCardView only here, after every child has been found, so a
      // wrong root type shows up only after the lookups.
      return new ListServiceItemBinding((MaterialCardView) rootView, alertContainer, container,
          description, line, name, operator, serviceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
