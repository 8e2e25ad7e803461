/*
 * Binds the list_lines_network_change layout, a LinearLayout root holding text views, an image and
 * two MaterialButtons, to typed fields. Both inflate overloads end in bind, which looks up six
 * required descendants in order and builds the instance only when all are found. An absent view
 * stops binding with a NullPointerException naming its resource, so a layout that drops one of
 * these ids fails at bind time rather than on later field use.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

public final class ListLinesNetworkChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView highlight;

  @NonNull
  public final ImageView information;

  /**
   * A MaterialButton from the Material Components library, as is networkRevertButton, so the
   * layout must declare that type for the lookup result to be assignable.
   */
  @NonNull
  public final MaterialButton networkChangeButton;

  @NonNull
  public final TextView networkChangeDescription;

  @NonNull
  public final TextView networkChangeTitle;

  @NonNull
  public final MaterialButton networkRevertButton;

  private ListLinesNetworkChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView highlight,
      @NonNull ImageView information, @NonNull MaterialButton networkChangeButton,
      @NonNull TextView networkChangeDescription, @NonNull TextView networkChangeTitle,
      @NonNull MaterialButton networkRevertButton) {
    this.rootView = rootView;
    this.highlight = highlight;
    this.information = information;
    this.networkChangeButton = networkChangeButton;
    this.networkChangeDescription = networkChangeDescription;
    this.networkChangeTitle = networkChangeTitle;
    this.networkRevertButton = networkRevertButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLinesNetworkChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLinesNetworkChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; the root is added to it through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_lines_network_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLinesNetworkChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup; if highlight and information are both absent, the
    // message names highlight because it is checked first.
    missingId: {
      id = R.id.highlight;
      TextView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.information;
      ImageView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.network_change_button;
      MaterialButton networkChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (networkChangeButton == null) {
        break missingId;
      }

      id = R.id.network_change_description;
      TextView networkChangeDescription = ViewBindings.findChildViewById(rootView, id);
      if (networkChangeDescription == null) {
        break missingId;
      }

      id = R.id.network_change_title;
      TextView networkChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkChangeTitle == null) {
        break missingId;
      }

      id = R.id.network_revert_button;
      MaterialButton networkRevertButton = ViewBindings.findChildViewById(rootView, id);
      if (networkRevertButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // after all six lookups succeed.
      return new ListLinesNetworkChangeBinding((LinearLayout) rootView, highlight, information,
          networkChangeButton, networkChangeDescription, networkChangeTitle, networkRevertButton);
    }
    // getResourceName turns the stored id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
