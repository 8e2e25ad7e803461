/*
 * Binds the views of the activity_navigation_drawer layout to typed fields. inflate creates the
 * layout and passes it to bind. bind looks up each required child by id and wraps the included
 * base layout as an ActivityBaseBinding. It throws if any child is absent, and otherwise returns
 * one object holding direct references to all of them.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;

/**
 * View binding for the navigation drawer shell. The root is the DrawerLayout (id drawer); the base
 * activity layout is included as root_view.
 */
public final class ActivityNavigationDrawerBinding implements ViewBinding {
  /**
   * The same DrawerLayout object as drawer, kept privately to serve getRoot.
   */
  @NonNull
  private final DrawerLayout root;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LinearLayout drawerLinearLayout;

  @NonNull
  public final RecyclerView drawerList;

  /**
   * A nested binding for the included layout rather than a View; the included views are reached
   * through it.
   */
  @NonNull
  public final ActivityBaseBinding rootView;

  @NonNull
  public final LinearLayout staticItems;

  private ActivityNavigationDrawerBinding(@NonNull DrawerLayout root, @NonNull DrawerLayout drawer,
      @NonNull LinearLayout drawerLinearLayout, @NonNull RecyclerView drawerList,
      @NonNull ActivityBaseBinding rootView, @NonNull LinearLayout staticItems) {
    this.root = root;
    this.drawer = drawer;
    this.drawerLinearLayout = drawerLinearLayout;
    this.drawerList = drawerList;
    this.rootView = rootView;
    this.staticItems = staticItems;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so the binding's root is the inflated
    // DrawerLayout rather than parent. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationDrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The layout root is itself the drawer, so this cast throws ClassCastException if the
      // layout's top view is not a DrawerLayout.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // id always holds the id of the lookup in progress. After a break, the message below
      // therefore names the first missing view, checked in this order.
      id = R.id.drawer_linear_layout;
      LinearLayout drawerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLinearLayout == null) {
        break missingId;
      }

      id = R.id.drawer_list;
      RecyclerView drawerList = ViewBindings.findChildViewById(rootView, id);
      if (drawerList == null) {
        break missingId;
      }

      id = R.id.root_view;
      View rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }
      // The include is found as a plain View and then handed to ActivityBaseBinding.bind, which
      // builds the nested binding stored as rootView.
      ActivityBaseBinding binding_rootView1 = ActivityBaseBinding.bind(rootView1);

      id = R.id.static_items;
      LinearLayout staticItems = ViewBindings.findChildViewById(rootView, id);
      if (staticItems == null) {
        break missingId;
      }

      return new ActivityNavigationDrawerBinding((DrawerLayout) rootView, drawer,
          drawerLinearLayout, drawerList, binding_rootView1, staticItems);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, for example one ending in id/drawer_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
