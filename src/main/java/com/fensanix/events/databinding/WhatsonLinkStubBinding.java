/*
 * Binds the whatson_link_stub layout, a ConstraintLayout root with an AppCompatImageView icon and
 * a title TextView. inflate creates the tree and hands it to bind, which requires both children
 * before building the object.
 */
package com.fensanix.events.databinding;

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

import com.fensanix.events.R;

public final class WhatsonLinkStubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView linkIcon;

  @NonNull
  public final TextView linkTitle;

  private WhatsonLinkStubBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView linkIcon, @NonNull TextView linkTitle) {
    this.rootView = rootView;
    this.linkIcon = linkIcon;
    this.linkTitle = linkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsonLinkStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsonLinkStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, supplies only LayoutParams, and the root joins it through the addView
    // below. So attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.whatson_link_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsonLinkStubBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so if link_icon is missing the exception names link_icon and
    // link_title is never searched.
    missingId: {
      id = R.id.link_icon;
      AppCompatImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById only searches its
      // children. A root that is not a ConstraintLayout throws ClassCastException.
      return new WhatsonLinkStubBinding((ConstraintLayout) rootView, linkIcon, linkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
