/*
 * Binds the app update layout's views to typed final fields in one pass, so callers never have to
 * look them up again. inflate builds the view tree and delegates to bind. bind finds each required
 * child by id in a fixed order and either returns a filled binding or throws, naming the first id
 * that was absent. The brand logo child is wrapped by IncludeBrandLogoBinding, so this binding
 * holds a nested binding rather than a plain view.
 */
package com.fensanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.R;
import com.fensanix.framework.databinding.IncludeBrandLogoBinding;

public final class ActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the result of IncludeBrandLogoBinding.bind on the logo child, not the raw view.
   */
  @NonNull
  public final IncludeBrandLogoBinding brandLogoLayout;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView updateMessage;

  private ActivityAppUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeBrandLogoBinding brandLogoLayout,
      @NonNull LinearLayout messageContainer, @NonNull Button updateButton,
      @NonNull TextView updateMessage) {
    this.rootView = rootView;
    this.brandLogoLayout = brandLogoLayout;
    this.messageContainer = messageContainer;
    this.updateButton = updateButton;
    this.updateMessage = updateMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params come from it, and attaching is left to the
    // addView below. As a result, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and a failed lookup breaks out with it unchanged, so after the
    // block id names the missing view. For example, if update_button is absent, id holds
    // R.id.update_button and the message names it.
    missingId: {
      id = R.id.brand_logo_layout;
      View brandLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandLogoLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the null check above, so its bind never receives
      // null from here.
      IncludeBrandLogoBinding binding_brandLogoLayout = IncludeBrandLogoBinding.bind(brandLogoLayout);

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_message;
      TextView updateMessage = ViewBindings.findChildViewById(rootView, id);
      if (updateMessage == null) {
        break missingId;
      }

      return new ActivityAppUpdateBinding((RelativeLayout) rootView, binding_brandLogoLayout,
          messageContainer, updateButton, updateMessage);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
