/*
 * Binds the dialog_departure_board layout, exposing its title and text views and its
 * RelativeLayout root, which also serves as promptLayout. The inflate methods create the view tree
 * and pass its root to bind. bind requires both text views and throws with the first missing ID.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class DialogDepartureBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Holds the same object as rootView, assigned in bind from the cast root rather than from a
   * looked-up child.
   */
  @NonNull
  public final RelativeLayout promptLayout;

  private DialogDepartureBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogText, @NonNull TextView dialogTitle,
      @NonNull RelativeLayout promptLayout) {
    this.rootView = rootView;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.promptLayout = promptLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepartureBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepartureBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false with a real parent still yields LayoutParams from that parent and returns the
    // RelativeLayout root. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_departure_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepartureBoardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast comes after both lookups succeed, so a root of another type passes the ID checks
      // and then throws ClassCastException here.
      RelativeLayout promptLayout = (RelativeLayout) rootView;

      return new DialogDepartureBoardBinding((RelativeLayout) rootView, dialogText, dialogTitle,
          promptLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
