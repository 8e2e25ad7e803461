/*
 * Wraps the inflated terms acceptance layout with typed references to a check box, a prompt, a
 * continue button and an inner LinearLayout container. The tests click terms_checkbox and then
 * terms_continue through these ids. bind() requires all four views to exist under a LinearLayout
 * root before the binding is built.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.user.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the terms acceptance screen.
 */
public final class ActivityTermsAcceptanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView termsCheckbox;

  /**
   * This is a second LinearLayout, distinct from the root. findChildViewById searches the root's
   * children, so this can never be the root itself.
   */
  @NonNull
  public final LinearLayout termsContainer;

  @NonNull
  public final MaterialButton termsContinue;

  @NonNull
  public final TextView termsPrompt;

  private ActivityTermsAcceptanceBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView termsCheckbox, @NonNull LinearLayout termsContainer,
      @NonNull MaterialButton termsContinue, @NonNull TextView termsPrompt) {
    this.rootView = rootView;
    this.termsCheckbox = termsCheckbox;
    this.termsContainer = termsContainer;
    this.termsContinue = termsContinue;
    this.termsPrompt = termsPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. With attachToParent true, a null
    // parent would fail on addView.
    View root = inflater.inflate(R.layout.activity_terms_acceptance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsAcceptanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, and the id left in id is
    // the one reported. For example, when the check box is present but the container is not, the
    // message names terms_container.
    missingId: {
      id = R.id.terms_checkbox;
      CheckedTextView termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_container;
      LinearLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.terms_continue;
      MaterialButton termsContinue = ViewBindings.findChildViewById(rootView, id);
      if (termsContinue == null) {
        break missingId;
      }

      id = R.id.terms_prompt;
      TextView termsPrompt = ViewBindings.findChildViewById(rootView, id);
      if (termsPrompt == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a LinearLayout fails this
      // cast.
      return new ActivityTermsAcceptanceBinding((LinearLayout) rootView, termsCheckbox,
          termsContainer, termsContinue, termsPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
