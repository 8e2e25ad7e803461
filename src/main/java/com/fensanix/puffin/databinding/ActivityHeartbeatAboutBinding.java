/*
 * Exposes the activity_heartbeat_about layout through typed final fields. inflate creates the
 * layout detached, optionally attaches it, and calls bind. bind looks up six child views by ID,
 * stopping at the first that is missing. It takes the scroll-view field from the root itself
 * instead of a lookup. Because of this, ticketScrollView and getRoot() return the same object, so
 * a change made through either one, such as a scroll position, is visible through the other.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ActivityHeartbeatAboutBinding implements ViewBinding {
  /**
   * The same instance as ticketScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout heartbeatLayout;

  @NonNull
  public final ProgressBar heartbeatProgressBar;

  @NonNull
  public final ImageView heartbeatStatusIcon;

  @NonNull
  public final TextView heartbeatText;

  @NonNull
  public final TextView heartbeatTitle;

  @NonNull
  public final Button refreshHeartbeatButton;

  /**
   * Never looked up by ID, so it can never be the view a missing-ID exception reports.
   */
  @NonNull
  public final ScrollView ticketScrollView;

  private ActivityHeartbeatAboutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout heartbeatLayout, @NonNull ProgressBar heartbeatProgressBar,
      @NonNull ImageView heartbeatStatusIcon, @NonNull TextView heartbeatText,
      @NonNull TextView heartbeatTitle, @NonNull Button refreshHeartbeatButton,
      @NonNull ScrollView ticketScrollView) {
    this.rootView = rootView;
    this.heartbeatLayout = heartbeatLayout;
    this.heartbeatProgressBar = heartbeatProgressBar;
    this.heartbeatStatusIcon = heartbeatStatusIcon;
    this.heartbeatText = heartbeatText;
    this.heartbeatTitle = heartbeatTitle;
    this.refreshHeartbeatButton = refreshHeartbeatButton;
    this.ticketScrollView = ticketScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartbeatAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartbeatAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so root is always the layout's ScrollView; a supplied parent only helps
    // generate layout params.
    View root = inflater.inflate(R.layout.activity_heartbeat_about, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartbeatAboutBinding bind(@NonNull View rootView) {
    int id;
    // Only the six lookups below can break out of this block; id is set before each one, so after
    // a break it holds the ID of the view that was absent.
    missingId: {
      id = R.id.heartbeat_layout;
      LinearLayout heartbeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatLayout == null) {
        break missingId;
      }

      id = R.id.heartbeat_progress_bar;
      ProgressBar heartbeatProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatProgressBar == null) {
        break missingId;
      }

      id = R.id.heartbeat_status_icon;
      ImageView heartbeatStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatStatusIcon == null) {
        break missingId;
      }

      id = R.id.heartbeat_text;
      TextView heartbeatText = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatText == null) {
        break missingId;
      }

      id = R.id.heartbeat_title;
      TextView heartbeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatTitle == null) {
        break missingId;
      }

      id = R.id.refresh_heartbeat_button;
      // Last required lookup; once it succeeds, only the root cast can still fail.
      Button refreshHeartbeatButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeartbeatButton == null) {
        break missingId;
      }

      // The root view itself is the ticket scroll view
      ScrollView ticketScrollView = (ScrollView) rootView;

      // The root is passed twice, once as the private root field and once as ticketScrollView.
      return new ActivityHeartbeatAboutBinding((ScrollView) rootView, heartbeatLayout,
          heartbeatProgressBar, heartbeatStatusIcon, heartbeatText, heartbeatTitle,
          refreshHeartbeatButton, ticketScrollView);
    }
    // Resolves the failing ID to its resource name for the exception message; for example, a
    // missing refresh_heartbeat_button is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
