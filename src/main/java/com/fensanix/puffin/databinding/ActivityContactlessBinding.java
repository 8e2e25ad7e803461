/*
 * Inflates the contactless layout and finds its one required child, the navigation host container,
 * keeping both in final fields. Both inflate overloads end in bind(), which looks the container up
 * under the root and throws if it is absent, so a returned binding always holds every view it
 * declares.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

/**
 * View binding for the contactless screen, which hosts its navigation graph.
 */
public final class ActivityContactlessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityContactlessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactlessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own top view rather than the parent,
    // which is what bind() needs, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_contactless, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent needs a non-null parent, as it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactlessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      // The search runs through the root's children, so the root's own id is not matched.
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one or the cast
      // throws.
      return new ActivityContactlessBinding((ConstraintLayout) rootView, navHostFragment);
    }
    // id still holds the lookup that failed, so the exception message names the missing view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
