/*
 * Binds the preference stub layout: a LinearLayout root holding a header TextView and an inner
 * LinearLayout container. inflate builds the view and delegates to bind. bind finds container and
 * settings_header by id and reuses the root itself as settings.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.user.R;

public final class StubPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * This is the same object as rootView, because bind assigns the cast root here; settings and
   * getRoot() return one view.
   */
  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final TextView settingsHeader;

  private StubPreferenceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout settings, @NonNull TextView settingsHeader) {
    this.rootView = rootView;
    this.container = container;
    this.settings = settings;
    this.settingsHeader = settingsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; the root is added by hand afterwards,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubPreferenceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root already exists. This cast throws
      // ClassCastException for a non-LinearLayout root before settings_header is looked up.
      LinearLayout settings = (LinearLayout) rootView;

      id = R.id.settings_header;
      TextView settingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeader == null) {
        break missingId;
      }

      return new StubPreferenceBinding((LinearLayout) rootView, container, settings, settingsHeader
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
