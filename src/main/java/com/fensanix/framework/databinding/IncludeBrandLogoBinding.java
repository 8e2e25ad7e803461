/*
 * Inflates include_brand_logo and wraps its RelativeLayout root. No child views are exposed, so
 * bind only null-checks and casts the root.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.framework.R;

public final class IncludeBrandLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private IncludeBrandLogoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBrandLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBrandLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, which keeps the layout root as the returned view;
    // parent.addView runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_brand_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBrandLogoBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would cast to null without error and yield a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeBrandLogoBinding((RelativeLayout) rootView);
  }
}
