/*
 * Binds the view_passenger_edit_text layout: a LinearLayout root holding an EditText, an error
 * TextView and a TextInputLayout. The inflate overloads inflate the layout, add it to the parent
 * only when asked, and pass the root to bind. bind searches the root's descendants for each id in
 * the order edit_text, error, input_container, and the first one it fails to find is reported in a
 * NullPointerException, so a returned binding has all three fields set.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewPassengerEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextInputLayout inputContainer;

  /**
   * Private, so the non-null fields are guaranteed by the checks in bind.
   */
  private ViewPassengerEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TextView error, @NonNull TextInputLayout inputContainer) {
    this.rootView = rootView;
    this.editText = editText;
    this.error = error;
    this.inputContainer = inputContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengerEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassengerEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a null parent is fine unless attachToParent is true, in which
    // case addView throws.
    View root = inflater.inflate(R.layout.view_passenger_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassengerEditTextBinding bind(@NonNull View rootView) {
    // id tracks the id of the current lookup; for example, if edit_text is found but error is not,
    // the break leaves id at R.id.error and the message names that view.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.input_container;
      // findChildViewById infers the return type from the variable, so a view with this id that is
      // not a TextInputLayout fails with ClassCastException rather than the missing-view error.
      TextInputLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewPassengerEditTextBinding((LinearLayout) rootView, editText, error,
          inputContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
