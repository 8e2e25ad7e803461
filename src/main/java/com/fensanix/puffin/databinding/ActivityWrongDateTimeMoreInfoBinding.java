/*
 * Binds the layout for more information on a wrong date or time. It has a ScrollView root, one
 * LinearLayout, three TextViews and a Button. Inflate creates the tree and hands the root to bind,
 * which resolves the five children by id in field order. Bind constructs the binding only if all
 * of them exist, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

/**
 * Only bind can create instances, and each of its fields is final and non-null.
 */
public final class ActivityWrongDateTimeMoreInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout gpsMoreInfoLayout;

  @NonNull
  public final TextView wrongDateTimeMoreInfoDetails;

  @NonNull
  public final TextView wrongDateTimeMoreInfoDetailsTime;

  @NonNull
  public final TextView wrongDateTimeMoreInfoDetailsTimezone;

  @NonNull
  public final Button wrongDateTimeSettingsButton;

  private ActivityWrongDateTimeMoreInfoBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout gpsMoreInfoLayout, @NonNull TextView wrongDateTimeMoreInfoDetails,
      @NonNull TextView wrongDateTimeMoreInfoDetailsTime,
      @NonNull TextView wrongDateTimeMoreInfoDetailsTimezone,
      @NonNull Button wrongDateTimeSettingsButton) {
    this.rootView = rootView;
    this.gpsMoreInfoLayout = gpsMoreInfoLayout;
    this.wrongDateTimeMoreInfoDetails = wrongDateTimeMoreInfoDetails;
    this.wrongDateTimeMoreInfoDetailsTime = wrongDateTimeMoreInfoDetailsTime;
    this.wrongDateTimeMoreInfoDetailsTimezone = wrongDateTimeMoreInfoDetailsTimezone;
    this.wrongDateTimeSettingsButton = wrongDateTimeSettingsButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongDateTimeMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongDateTimeMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the inflater as false and done by hand afterwards. Attaching
    // with a null parent therefore throws at addView instead of being ignored.
    View root = inflater.inflate(R.layout.activity_wrong_date_time_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongDateTimeMoreInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, keeping the id
    // of the lookup that returned null.
    missingId: {
      id = R.id.gps_more_info_layout;
      // The result is cast to LinearLayout on assignment. A view with this id but a different
      // class throws ClassCastException rather than breaking out.
      LinearLayout gpsMoreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsMoreInfoLayout == null) {
        break missingId;
      }

      id = R.id.wrong_date_time_more_info_details;
      TextView wrongDateTimeMoreInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeMoreInfoDetails == null) {
        break missingId;
      }

      id = R.id.wrong_date_time_more_info_details_time;
      TextView wrongDateTimeMoreInfoDetailsTime = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeMoreInfoDetailsTime == null) {
        break missingId;
      }

      id = R.id.wrong_date_time_more_info_details_timezone;
      TextView wrongDateTimeMoreInfoDetailsTimezone = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeMoreInfoDetailsTimezone == null) {
        break missingId;
      }

      id = R.id.wrong_date_time_settings_button;
      Button wrongDateTimeSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeSettingsButton == null) {
        break missingId;
      }

      // The root's cast to ScrollView happens only here, after all five lookups, so a wrong root
      // type is reported as ClassCastException.
      return new ActivityWrongDateTimeMoreInfoBinding((ScrollView) rootView, gpsMoreInfoLayout,
          wrongDateTimeMoreInfoDetails, wrongDateTimeMoreInfoDetailsTime,
          wrongDateTimeMoreInfoDetailsTimezone, wrongDateTimeSettingsButton);
    }
    // Example: if wrong_date_time_more_info_details_timezone is absent, the first three lookups
    // pass and the fourth returns null. The message names that id, and
    // wrong_date_time_settings_button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
