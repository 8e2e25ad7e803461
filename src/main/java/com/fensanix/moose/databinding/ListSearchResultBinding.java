/*
 * Gives typed access to the views of the list_search_result layout. The inflate overloads create
 * that layout and hand its root to bind, and bind can also wrap a root inflated elsewhere. bind
 * looks up each required child by id and builds an instance only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the id it failed on. Fields are final and set
 * once by the private constructor, so a binding keeps the same views for its life.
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

public final class ListSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView searchResultDistance;

  @NonNull
  public final ImageView searchResultIcon;

  @NonNull
  public final TextView searchResultLocality;

  @NonNull
  public final TextView searchResultName;

  /**
   * This is not a separate child: bind fills it with the root itself, so this field and getRoot()
   * hold the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout searchResultTitle;

  @NonNull
  public final LinearLayout searchResultTitleNameAndLocality;

  private ListSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView searchResultDistance, @NonNull ImageView searchResultIcon,
      @NonNull TextView searchResultLocality, @NonNull TextView searchResultName,
      @NonNull RelativeLayout searchResultTitle,
      @NonNull LinearLayout searchResultTitleNameAndLocality) {
    this.rootView = rootView;
    this.searchResultDistance = searchResultDistance;
    this.searchResultIcon = searchResultIcon;
    this.searchResultLocality = searchResultLocality;
    this.searchResultName = searchResultName;
    this.searchResultTitle = searchResultTitle;
    this.searchResultTitleNameAndLocality = searchResultTitleNameAndLocality;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while the
    // inflater still returns the layout root, not the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_search_result, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchResultBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path below. Lookups run in id name
    // order, so if search_result_icon and search_result_name are both absent, the icon is the one
    // reported.
    missingId: {
      id = R.id.search_result_distance;
      TextView searchResultDistance = ViewBindings.findChildViewById(rootView, id);
      if (searchResultDistance == null) {
        break missingId;
      }

      id = R.id.search_result_icon;
      ImageView searchResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchResultIcon == null) {
        break missingId;
      }

      id = R.id.search_result_locality;
      TextView searchResultLocality = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLocality == null) {
        break missingId;
      }

      id = R.id.search_result_name;
      TextView searchResultName = ViewBindings.findChildViewById(rootView, id);
      if (searchResultName == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a root that is not a RelativeLayout fails
      // with ClassCastException instead of the missing-id error.
      RelativeLayout searchResultTitle = (RelativeLayout) rootView;

      id = R.id.search_result_title_name_and_locality;
      LinearLayout searchResultTitleNameAndLocality = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitleNameAndLocality == null) {
        break missingId;
      }

      return new ListSearchResultBinding((RelativeLayout) rootView, searchResultDistance,
          searchResultIcon, searchResultLocality, searchResultName, searchResultTitle,
          searchResultTitleNameAndLocality);
    }
    // getResourceName maps the numeric id to its package:type/entry form, so the message ends in,
    // for example, id/search_result_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
