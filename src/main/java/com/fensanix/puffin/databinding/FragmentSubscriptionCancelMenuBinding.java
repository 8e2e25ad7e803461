/*
 * Provides typed access to the cancel and confirm MaterialButtons and the title of the
 * fragment_subscription_cancel_menu layout, whose root is a LinearLayout. Both inflate overloads
 * build the view tree and pass it to bind, which resolves the three children by ID and constructs
 * the binding. A missing child stops binding with a NullPointerException naming that ID, so no
 * partially filled instance exists.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSubscriptionCancelMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with a MaterialButton type, so a plain Button under this ID would fail the implicit
   * cast in bind.
   */
  @NonNull
  public final MaterialButton actionCancel;

  @NonNull
  public final MaterialButton actionConfirm;

  @NonNull
  public final TextView title;

  private FragmentSubscriptionCancelMenuBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionCancel, @NonNull MaterialButton actionConfirm,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionConfirm = actionConfirm;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionCancelMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionCancelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the method returns the menu's own root rather than parent. parent
    // still determines layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subscription_cancel_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionCancelMenuBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched. A break after action_confirm's lookup, for
    // example, reports action_confirm even though action_cancel was found.
    missingId: {
      id = R.id.action_cancel;
      MaterialButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_confirm;
      MaterialButton actionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (actionConfirm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root assumes it is a LinearLayout. A different root type throws
      // ClassCastException rather than the missing-ID error.
      return new FragmentSubscriptionCancelMenuBinding((LinearLayout) rootView, actionCancel,
          actionConfirm, title);
    }
    // Builds the error text from the resource name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
