/*
 * Binds the fragment_bike_share layout: inflate builds the LinearLayout tree and passes its root
 * to bind, which fetches five children by id, three TextViews and two Buttons, and stores them in
 * final fields. bind checks the ids in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names it, so a returned binding always has every field set.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class FragmentBikeShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button getMeHere;

  @NonNull
  public final TextView integration;

  @NonNull
  public final Button linkWhat;

  @NonNull
  public final TextView title;

  private FragmentBikeShareBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull Button getMeHere, @NonNull TextView integration, @NonNull Button linkWhat,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.getMeHere = getMeHere;
    this.integration = integration;
    this.linkWhat = linkWhat;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBikeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBikeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind casts to
    // LinearLayout; when attachToParent is true the root is added afterwards, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_bike_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBikeShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // get_me_here, integration, link_what and title are also looked up by the bike station
      // binding; each binding searches only its own root, so the same ids resolve to different
      // views.
      id = R.id.get_me_here;
      Button getMeHere = ViewBindings.findChildViewById(rootView, id);
      if (getMeHere == null) {
        break missingId;
      }

      id = R.id.integration;
      TextView integration = ViewBindings.findChildViewById(rootView, id);
      if (integration == null) {
        break missingId;
      }

      id = R.id.link_what;
      Button linkWhat = ViewBindings.findChildViewById(rootView, id);
      if (linkWhat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentBikeShareBinding((LinearLayout) rootView, description, getMeHere,
          integration, linkWhat, title);
    }
    // If description and get_me_here are found but integration is not, id is R.id.integration here
    // and the message ends with its name, id/integration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
