/*
 * Binds one row of the about list: a RelativeLayout holding a title, an additional-info text and a
 * highlight text. inflate creates the row, optionally attaching it to the given parent. bind then
 * looks up the three TextViews by id, returning the binding only if all are present and otherwise
 * throwing with the name of the first missing id.
 */
package com.fensanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.R;

public final class ListAboutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutAdditionalInfo;

  @NonNull
  public final TextView aboutTitle;

  /**
   * highlight is a TextView like the other two, so the layout must place a TextView or subclass at
   * this id.
   */
  @NonNull
  public final TextView highlight;

  private ListAboutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutAdditionalInfo, @NonNull TextView aboutTitle,
      @NonNull TextView highlight) {
    this.rootView = rootView;
    this.aboutAdditionalInfo = aboutAdditionalInfo;
    this.aboutTitle = aboutTitle;
    this.highlight = highlight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAboutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAboutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so it requires a non-null parent. False returns
    // the row detached, with parent used only for its layout params.
    View root = inflater.inflate(R.layout.list_about_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAboutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go about_additional_info, then about_title, then highlight. The first null one
    // breaks out with id still set to it, so the later views are never searched.
    missingId: {
      id = R.id.about_additional_info;
      TextView aboutAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (aboutAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.highlight;
      TextView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      // Root cast assumes list_about_item's top element is a RelativeLayout.
      return new ListAboutItemBinding((RelativeLayout) rootView, aboutAdditionalInfo, aboutTitle,
          highlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
