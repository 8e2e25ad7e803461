/*
 * Inflates the activity_base layout and holds typed references to its app bar, bottom sheet,
 * content frame, toolbar, tab layout and root coordinator. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order. It stops with a NullPointerException naming
 * the first id it cannot find, so a layout edit that drops or renames one of these views fails at
 * bind time rather than at first use.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityBaseBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind passes the one root view for both this and the
   * public rootView field, so they are the same object.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MaterialToolbar defaultToolbar;

  /**
   * bind fills this by casting the root view itself, not by a child lookup, so it always equals
   * what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityBaseBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appbarLayout,
      @NonNull FrameLayout bottomSheet, @NonNull FrameLayout contentFrame,
      @NonNull MaterialToolbar defaultToolbar, @NonNull CoordinatorLayout rootView,
      @NonNull TabLayout tabLayout) {
    this.root = root;
    this.appbarLayout = appbarLayout;
    this.bottomSheet = bottomSheet;
    this.contentFrame = contentFrame;
    this.defaultToolbar = defaultToolbar;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root and not the parent, then adds it
    // by hand; passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a break leaves the block, id still holds
    // the id of the view that was not found.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      MaterialToolbar defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }

      // The root is cast, not searched, so a layout whose root is not a CoordinatorLayout fails
      // here with ClassCastException instead of the missing-id error.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ActivityBaseBinding((CoordinatorLayout) rootView, appbarLayout, bottomSheet,
          contentFrame, defaultToolbar, rootView1, tabLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing tab layout
    // gives a message ending in ":id/tab_layout" rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
