/*
 * Binds the list_voucher layout, a ConstraintLayout row with the voucher's code, date and title, a
 * share image, and a status group holding redeemed and unclaimed labels. inflate builds the tree
 * and passes its root to bind. bind resolves seven children in a fixed order and throws
 * NullPointerException naming the first missing id.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ListVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView shareGift;

  /**
   * A FrameLayout that exists alongside statusRedeemed and statusUnclaimed; bind looks up all
   * three separately.
   */
  @NonNull
  public final FrameLayout statusGroup;

  @NonNull
  public final TextView statusRedeemed;

  @NonNull
  public final TextView statusUnclaimed;

  @NonNull
  public final TextView title;

  private ListVoucherBinding(@NonNull ConstraintLayout rootView, @NonNull TextView code,
      @NonNull TextView date, @NonNull ImageView shareGift, @NonNull FrameLayout statusGroup,
      @NonNull TextView statusRedeemed, @NonNull TextView statusUnclaimed, @NonNull TextView title) {
    this.rootView = rootView;
    this.code = code;
    this.date = date;
    this.shareGift = shareGift;
    this.statusGroup = statusGroup;
    this.statusRedeemed = statusRedeemed;
    this.statusUnclaimed = statusUnclaimed;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; attaching waits for the flag check.
    View root = inflater.inflate(R.layout.list_voucher, parent, false);
    // A null parent with true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVoucherBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // Seven lookups run in the order code, date, share_gift, status_group, status_redeemed,
      // status_unclaimed, title. For example, with date and title both absent, the second lookup
      // breaks out and date is reported.
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.share_gift;
      ImageView shareGift = ViewBindings.findChildViewById(rootView, id);
      if (shareGift == null) {
        break missingId;
      }

      id = R.id.status_group;
      // Typed as FrameLayout; a view of another class under status_group fails with
      // ClassCastException, not the missing-view exception.
      FrameLayout statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.status_redeemed;
      TextView statusRedeemed = ViewBindings.findChildViewById(rootView, id);
      if (statusRedeemed == null) {
        break missingId;
      }

      id = R.id.status_unclaimed;
      TextView statusUnclaimed = ViewBindings.findChildViewById(rootView, id);
      if (statusUnclaimed == null) {
        break missingId;
      }

      // The last lookup, so a missing title is reported only when the six views before it exist.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all seven children are found.
      return new ListVoucherBinding((ConstraintLayout) rootView, code, date, shareGift, statusGroup,
          statusRedeemed, statusUnclaimed, title);
    }
    // The resource name of the failed lookup becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
