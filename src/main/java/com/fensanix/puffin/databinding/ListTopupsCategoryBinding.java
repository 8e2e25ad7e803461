/*
 * Gives typed access to the list_topups_category layout, whose root is a RelativeLayout with these
 * descendants: a LinearLayout content area, name and description text, and four images (a logo, an
 * arrow, a ticket logo and a slice). inflate builds the layout and passes its root to bind. bind
 * takes background from the root itself, then looks up the seven other views by id and builds the
 * binding through the private constructor. If any of those seven ids is absent, bind throws naming
 * it.
 */
package com.fensanix.puffin.databinding;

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

import com.fensanix.puffin.R;

public final class ListTopupsCategoryBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the ConstraintLayout roots of the other topup bindings;
   * background holds this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root: bind casts rootView to it instead of searching, so changes made
   * through background apply to the whole layout.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView slice;

  @NonNull
  public final ImageView ticketLogo;

  @NonNull
  public final ImageView topupCategoryArrow;

  @NonNull
  public final TextView topupCategoryDescription;

  @NonNull
  public final ImageView topupCategoryLogo;

  @NonNull
  public final TextView topupCategoryName;

  private ListTopupsCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull LinearLayout content, @NonNull ImageView slice,
      @NonNull ImageView ticketLogo, @NonNull ImageView topupCategoryArrow,
      @NonNull TextView topupCategoryDescription, @NonNull ImageView topupCategoryLogo,
      @NonNull TextView topupCategoryName) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
    this.slice = slice;
    this.ticketLogo = ticketLogo;
    this.topupCategoryArrow = topupCategoryArrow;
    this.topupCategoryDescription = topupCategoryDescription;
    this.topupCategoryLogo = topupCategoryLogo;
    this.topupCategoryName = topupCategoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the new RelativeLayout; when
    // attachToParent is true it is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_topups_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout before any lookup, so a root of another type fails at once
   * with ClassCastException, not with a missing-id message.
   */
  @NonNull
  public static ListTopupsCategoryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    RelativeLayout background = (RelativeLayout) rootView;
    int id;
    missingId: {
      // The seven lookups run in this order and stop at the first absent id, so only that id is
      // reported even if later ones are missing too.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.slice;
      ImageView slice = ViewBindings.findChildViewById(rootView, id);
      if (slice == null) {
        break missingId;
      }

      id = R.id.ticket_logo;
      ImageView ticketLogo = ViewBindings.findChildViewById(rootView, id);
      if (ticketLogo == null) {
        break missingId;
      }

      id = R.id.topup_category_arrow;
      ImageView topupCategoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (topupCategoryArrow == null) {
        break missingId;
      }

      id = R.id.topup_category_description;
      TextView topupCategoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (topupCategoryDescription == null) {
        break missingId;
      }

      id = R.id.topup_category_logo;
      ImageView topupCategoryLogo = ViewBindings.findChildViewById(rootView, id);
      if (topupCategoryLogo == null) {
        break missingId;
      }

      id = R.id.topup_category_name;
      TextView topupCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (topupCategoryName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the root is passed twice, once as the root and
      // once as background.
      return new ListTopupsCategoryBinding((RelativeLayout) rootView, background, content, slice,
          ticketLogo, topupCategoryArrow, topupCategoryDescription, topupCategoryLogo,
          topupCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
