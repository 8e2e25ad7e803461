/*
 * Binds the three child views of the favourite-stop list row to typed fields. inflate builds the
 * layout and hands its root to bind; bind can also wrap an existing row view. Each field is
 * resolved once by id and kept final, so a returned binding never holds a null view. If a lookup
 * fails, bind throws a NullPointerException naming the missing id.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.fensanix.moose.view.LineListView;

public final class WidgetListFavouriteStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's LineListView, so bind requires a view of that type under lines_served or
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final LineListView linesServed;

  @NonNull
  public final TextView standIndicator;

  @NonNull
  public final TextView stopName;

  private WidgetListFavouriteStopBinding(@NonNull LinearLayout rootView,
      @NonNull LineListView linesServed, @NonNull TextView standIndicator,
      @NonNull TextView stopName) {
    this.rootView = rootView;
    this.linesServed = linesServed;
    this.standIndicator = standIndicator;
    this.stopName = stopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListFavouriteStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListFavouriteStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens below, and only when asked.
    View root = inflater.inflate(R.layout.widget_list_favourite_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListFavouriteStopBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // The order of lookups decides which id is reported when more than one is absent.
    missingId: {
      id = R.id.lines_served;
      LineListView linesServed = ViewBindings.findChildViewById(rootView, id);
      if (linesServed == null) {
        break missingId;
      }

      id = R.id.stand_indicator;
      TextView standIndicator = ViewBindings.findChildViewById(rootView, id);
      if (standIndicator == null) {
        break missingId;
      }

      id = R.id.stop_name;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      // The cast assumes the row root is a LinearLayout; any other root throws ClassCastException
      // rather than the missing-view error.
      return new WidgetListFavouriteStopBinding((LinearLayout) rootView, linesServed,
          standIndicator, stopName);
    }
    // id holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
