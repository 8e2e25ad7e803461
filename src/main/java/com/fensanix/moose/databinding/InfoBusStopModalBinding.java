/*
 * Binds the bus-stop info modal, exposing its atco, locality and name text views. Either inflate
 * overload inflates info_bus_stop_modal and passes the root to bind. bind fetches each text view
 * and throws with the missing id's resource name if one is absent.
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

public final class InfoBusStopModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atco;

  @NonNull
  public final TextView locality;

  @NonNull
  public final TextView name;

  private InfoBusStopModalBinding(@NonNull LinearLayout rootView, @NonNull TextView atco,
      @NonNull TextView locality, @NonNull TextView name) {
    this.rootView = rootView;
    this.atco = atco;
    this.locality = locality;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBusStopModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBusStopModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Keeping attachToRoot false makes inflate return
    // the modal's own root, which bind must receive.
    View root = inflater.inflate(R.layout.info_bus_stop_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBusStopModalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.atco;
      TextView atco = ViewBindings.findChildViewById(rootView, id);
      if (atco == null) {
        break missingId;
      }

      id = R.id.locality;
      TextView locality = ViewBindings.findChildViewById(rootView, id);
      if (locality == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No field here refers to the root, but the cast still requires it to be a LinearLayout, or
      // ClassCastException is thrown.
      return new InfoBusStopModalBinding((LinearLayout) rootView, atco, locality, name);
    }
    // Reached only when a lookup broke out of the block, with id still holding that lookup's id.
    // For example, it holds R.id.locality when atco was found but locality was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
