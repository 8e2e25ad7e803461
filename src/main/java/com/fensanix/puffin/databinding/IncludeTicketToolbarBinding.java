/*
 * Binds the views of the include_ticket_toolbar layout to typed fields so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by ID, throws if one is absent, and otherwise passes the
 * views to the private constructor, so the resulting object only holds those references. The root
 * must be a RelativeLayout, and the ticketToolbar field is that same root object rather than a
 * separate child.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class IncludeTicketToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ticketCoverage;

  @NonNull
  public final View ticketCoverageBackground;

  /**
   * Same object as the root returned by getRoot, because bind casts the root instead of searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout ticketToolbar;

  @NonNull
  public final ImageView ticketToolbarBack;

  private IncludeTicketToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ticketCoverage, @NonNull View ticketCoverageBackground,
      @NonNull RelativeLayout ticketToolbar, @NonNull ImageView ticketToolbarBack) {
    this.rootView = rootView;
    this.ticketCoverage = ticketCoverage;
    this.ticketCoverageBackground = ticketCoverageBackground;
    this.ticketToolbar = ticketToolbar;
    this.ticketToolbarBack = ticketToolbarBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTicketToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTicketToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params suited to
    // that parent. Attaching is done by hand below, so attachToParent true with a null parent ends
    // in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_ticket_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTicketToolbarBinding bind(@NonNull View rootView) {
    // Holds the ID being checked. When a lookup fails and control breaks out of the labeled block,
    // the thrown message names that view's resource.
    int id;
    missingId: {
      id = R.id.ticket_coverage;
      TextView ticketCoverage = ViewBindings.findChildViewById(rootView, id);
      if (ticketCoverage == null) {
        break missingId;
      }

      id = R.id.ticket_coverage_background;
      View ticketCoverageBackground = ViewBindings.findChildViewById(rootView, id);
      if (ticketCoverageBackground == null) {
        break missingId;
      }

      RelativeLayout ticketToolbar = (RelativeLayout) rootView;

      id = R.id.ticket_toolbar_back;
      ImageView ticketToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ticketToolbarBack == null) {
        break missingId;
      }

      return new IncludeTicketToolbarBinding((RelativeLayout) rootView, ticketCoverage,
          ticketCoverageBackground, ticketToolbar, ticketToolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
