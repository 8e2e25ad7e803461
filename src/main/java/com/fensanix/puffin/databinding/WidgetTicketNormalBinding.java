/*
 * Gives typed access to the widget_ticket_normal layout: its RelativeLayout root, eleven child
 * views, and the root a second time under the name widgetBackground. inflate creates the layout
 * and passes its root to bind. bind resolves the children by id one after another, stops and
 * throws at the first that is absent, and otherwise builds the instance through the private
 * constructor. Callers read the public fields; the constructor is private, so they cannot build an
 * instance directly.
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

public final class WidgetTicketNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buyButton;

  @NonNull
  public final ImageView contentBackground;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView multipleTickets;

  @NonNull
  public final ImageView ticketIndicator;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBackground;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout widgetBackground;

  private WidgetTicketNormalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buyButton,
      @NonNull ImageView contentBackground, @NonNull RelativeLayout contentLayout,
      @NonNull TextView emptyView, @NonNull ImageView icon, @NonNull TextView multipleTickets,
      @NonNull ImageView ticketIndicator, @NonNull TextView ticketName, @NonNull TextView title,
      @NonNull ImageView titleBackground, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout widgetBackground) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.contentBackground = contentBackground;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.icon = icon;
    this.multipleTickets = multipleTickets;
    this.ticketIndicator = ticketIndicator;
    this.ticketName = ticketName;
    this.title = title;
    this.titleBackground = titleBackground;
    this.titleLayout = titleLayout;
    this.widgetBackground = widgetBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTicketNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view tree: no parent is given and nothing is attached, so the caller must
    // place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTicketNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so the returned view is the layout root that
    // bind expects, not the parent.
    View root = inflater.inflate(R.layout.widget_ticket_normal, parent, false);
    if (attachToParent) {
      // parent is only dereferenced here, so a null parent is accepted when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTicketNormalBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buy_button;
      ImageView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.content_background;
      ImageView contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.multiple_tickets;
      TextView multipleTickets = ViewBindings.findChildViewById(rootView, id);
      if (multipleTickets == null) {
        break missingId;
      }

      id = R.id.ticket_indicator;
      ImageView ticketIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ticketIndicator == null) {
        break missingId;
      }

      id = R.id.ticket_name;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_background;
      ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // widgetBackground is the root view itself, so it is obtained by casting rather than looked
      // up, since the child lookups search below the root. A root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout widgetBackground = (RelativeLayout) rootView;

      // rootView and widgetBackground receive the same instance, so a change made through either
      // field, such as a new background, shows on getRoot() as well.
      return new WidgetTicketNormalBinding((RelativeLayout) rootView, buyButton, contentBackground,
          contentLayout, emptyView, icon, multipleTickets, ticketIndicator, ticketName, title,
          titleBackground, titleLayout, widgetBackground);
    }
    // After a break, id holds the last id tried. For example, if buy_button through ticket_name
    // are present but title is not, the message names id/title, and the two lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
