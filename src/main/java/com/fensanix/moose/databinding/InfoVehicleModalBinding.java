/*
 * Binds the info_vehicle_modal layout to 32 typed public view fields under a FrameLayout root, so
 * callers reach its views without repeated findViewById calls. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up 31 children by id in field order and throws
 * on the first one absent; otherwise it passes them all to the private constructor. The root
 * itself fills both rootView and rootContainer. Every field is final and set once, so a binding
 * stays tied to the single tree it was made from.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Implementing ViewBinding lets generic code call getRoot() without knowing this class; the
 * override here narrows the return type to FrameLayout.
 */
public final class InfoVehicleModalBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot(); it holds the same object as
   * rootContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout capacityContainer;

  @NonNull
  public final Button cardAction;

  @NonNull
  public final TextView cardDetails;

  @NonNull
  public final TextView cardHeader;

  @NonNull
  public final TextView cardValue;

  @NonNull
  public final TextView cautionDetails;

  @NonNull
  public final TextView cautionHeader;

  @NonNull
  public final ImageView cautionIcon;

  @NonNull
  public final ImageView cloudBackground;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout featureCard;

  @NonNull
  public final LinearLayout featureCardContainer;

  @NonNull
  public final TextView featureDisclaimer;

  @NonNull
  public final TextView featureHeader;

  @NonNull
  public final LinearLayout headerContent;

  /**
   * Typed as plain View, so any view class carrying pill_background passes bind, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View pillBackground;

  @NonNull
  public final ProgressBar progress;

  /**
   * Unlike the other fields this is not found by id: bind casts the root itself into it, so it
   * equals getRoot().
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final MaterialCardView stickyHeader;

  @NonNull
  public final TextView stickyHeaderDestination;

  @NonNull
  public final TextView stickyHeaderLine;

  @NonNull
  public final TextView stickyHeaderLineOperator;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the view with the stripes id must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView stripes;

  @NonNull
  public final ConstraintLayout vehicleCaution;

  @NonNull
  public final LinearLayout vehicleDetails;

  @NonNull
  public final TextView vehicleDetailsName;

  @NonNull
  public final TextView vehicleDetailsNumberplate;

  @NonNull
  public final ImageView vehicleGraphic;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final TextView vehicleNumberplate;

  @NonNull
  public final ConstraintLayout vehicleVisual;

  private InfoVehicleModalBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout capacityContainer, @NonNull Button cardAction,
      @NonNull TextView cardDetails, @NonNull TextView cardHeader, @NonNull TextView cardValue,
      @NonNull TextView cautionDetails, @NonNull TextView cautionHeader,
      @NonNull ImageView cautionIcon, @NonNull ImageView cloudBackground,
      @NonNull LinearLayout content, @NonNull LinearLayout featureCard,
      @NonNull LinearLayout featureCardContainer, @NonNull TextView featureDisclaimer,
      @NonNull TextView featureHeader, @NonNull LinearLayout headerContent,
      @NonNull View pillBackground, @NonNull ProgressBar progress,
      @NonNull FrameLayout rootContainer, @NonNull NestedScrollView scroller,
      @NonNull MaterialCardView stickyHeader, @NonNull TextView stickyHeaderDestination,
      @NonNull TextView stickyHeaderLine, @NonNull TextView stickyHeaderLineOperator,
      @NonNull AppCompatImageView stripes, @NonNull ConstraintLayout vehicleCaution,
      @NonNull LinearLayout vehicleDetails, @NonNull TextView vehicleDetailsName,
      @NonNull TextView vehicleDetailsNumberplate, @NonNull ImageView vehicleGraphic,
      @NonNull TextView vehicleName, @NonNull TextView vehicleNumberplate,
      @NonNull ConstraintLayout vehicleVisual) {
    this.rootView = rootView;
    this.capacityContainer = capacityContainer;
    this.cardAction = cardAction;
    this.cardDetails = cardDetails;
    this.cardHeader = cardHeader;
    this.cardValue = cardValue;
    this.cautionDetails = cautionDetails;
    this.cautionHeader = cautionHeader;
    this.cautionIcon = cautionIcon;
    this.cloudBackground = cloudBackground;
    this.content = content;
    this.featureCard = featureCard;
    this.featureCardContainer = featureCardContainer;
    this.featureDisclaimer = featureDisclaimer;
    this.featureHeader = featureHeader;
    this.headerContent = headerContent;
    this.pillBackground = pillBackground;
    this.progress = progress;
    this.rootContainer = rootContainer;
    this.scroller = scroller;
    this.stickyHeader = stickyHeader;
    this.stickyHeaderDestination = stickyHeaderDestination;
    this.stickyHeaderLine = stickyHeaderLine;
    this.stickyHeaderLineOperator = stickyHeaderLineOperator;
    this.stripes = stripes;
    this.vehicleCaution = vehicleCaution;
    this.vehicleDetails = vehicleDetails;
    this.vehicleDetailsName = vehicleDetailsName;
    this.vehicleDetailsNumberplate = vehicleDetailsNumberplate;
    this.vehicleGraphic = vehicleGraphic;
    this.vehicleName = vehicleName;
    this.vehicleNumberplate = vehicleNumberplate;
    this.vehicleVisual = vehicleVisual;
  }

  /**
   * Returns the same FrameLayout on every call; when inflate was called without attaching, this is
   * the view the caller must place in a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and nothing
   * is attached; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static InfoVehicleModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the addView branch never runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoVehicleModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, while parent, if
    // given, still shapes the root's layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.info_vehicle_modal, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it and a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception escapes with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static InfoVehicleModalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss: if card_action and vehicle_name
      // were both absent, the message would name only card_action.
      id = R.id.capacity_container;
      // The generic result is cast on assignment, so a view with the right id but an incompatible
      // class fails with ClassCastException rather than the missing-view message. If rootView is
      // not a ViewGroup every lookup returns null, and the error names capacity_container.
      LinearLayout capacityContainer = ViewBindings.findChildViewById(rootView, id);
      if (capacityContainer == null) {
        break missingId;
      }

      id = R.id.card_action;
      Button cardAction = ViewBindings.findChildViewById(rootView, id);
      if (cardAction == null) {
        break missingId;
      }

      id = R.id.card_details;
      TextView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.card_header;
      TextView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_value;
      TextView cardValue = ViewBindings.findChildViewById(rootView, id);
      if (cardValue == null) {
        break missingId;
      }

      id = R.id.caution_details;
      TextView cautionDetails = ViewBindings.findChildViewById(rootView, id);
      if (cautionDetails == null) {
        break missingId;
      }

      id = R.id.caution_header;
      TextView cautionHeader = ViewBindings.findChildViewById(rootView, id);
      if (cautionHeader == null) {
        break missingId;
      }

      id = R.id.caution_icon;
      ImageView cautionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cautionIcon == null) {
        break missingId;
      }

      id = R.id.cloud_background;
      ImageView cloudBackground = ViewBindings.findChildViewById(rootView, id);
      if (cloudBackground == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feature_card;
      LinearLayout featureCard = ViewBindings.findChildViewById(rootView, id);
      if (featureCard == null) {
        break missingId;
      }

      id = R.id.feature_card_container;
      LinearLayout featureCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureCardContainer == null) {
        break missingId;
      }

      id = R.id.feature_disclaimer;
      TextView featureDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (featureDisclaimer == null) {
        break missingId;
      }

      id = R.id.feature_header;
      TextView featureHeader = ViewBindings.findChildViewById(rootView, id);
      if (featureHeader == null) {
        break missingId;
      }

      id = R.id.header_content;
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.pill_background;
      View pillBackground = ViewBindings.findChildViewById(rootView, id);
      if (pillBackground == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is used directly because the id lookups search only views below it. This cast
      // throws ClassCastException for a non-FrameLayout root, after the 17 lookups above have
      // already succeeded.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // scroller is looked up after the root cast, so a non-FrameLayout root fails at the cast
      // even when scroller or later views are also missing.
      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.sticky_header;
      MaterialCardView stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = R.id.sticky_header_destination;
      TextView stickyHeaderDestination = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderDestination == null) {
        break missingId;
      }

      id = R.id.sticky_header_line;
      TextView stickyHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderLine == null) {
        break missingId;
      }

      id = R.id.sticky_header_line_operator;
      TextView stickyHeaderLineOperator = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderLineOperator == null) {
        break missingId;
      }

      id = R.id.stripes;
      AppCompatImageView stripes = ViewBindings.findChildViewById(rootView, id);
      if (stripes == null) {
        break missingId;
      }

      id = R.id.vehicle_caution;
      ConstraintLayout vehicleCaution = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCaution == null) {
        break missingId;
      }

      id = R.id.vehicle_details;
      LinearLayout vehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetails == null) {
        break missingId;
      }

      id = R.id.vehicle_details_name;
      TextView vehicleDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsName == null) {
        break missingId;
      }

      id = R.id.vehicle_details_numberplate;
      TextView vehicleDetailsNumberplate = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsNumberplate == null) {
        break missingId;
      }

      id = R.id.vehicle_graphic;
      ImageView vehicleGraphic = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGraphic == null) {
        break missingId;
      }

      id = R.id.vehicle_name;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehicle_numberplate;
      TextView vehicleNumberplate = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberplate == null) {
        break missingId;
      }

      // Last of the 31 lookups; passing it means every required child exists.
      id = R.id.vehicle_visual;
      ConstraintLayout vehicleVisual = ViewBindings.findChildViewById(rootView, id);
      if (vehicleVisual == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and rootContainer hold the
      // same object.
      return new InfoVehicleModalBinding((FrameLayout) rootView, capacityContainer, cardAction,
          cardDetails, cardHeader, cardValue, cautionDetails, cautionHeader, cautionIcon,
          cloudBackground, content, featureCard, featureCardContainer, featureDisclaimer,
          featureHeader, headerContent, pillBackground, progress, rootContainer, scroller,
          stickyHeader, stickyHeaderDestination, stickyHeaderLine, stickyHeaderLineOperator,
          stripes, vehicleCaution, vehicleDetails, vehicleDetailsName, vehicleDetailsNumberplate,
          vehicleGraphic, vehicleName, vehicleNumberplate, vehicleVisual);
    }
    // Reached only through a break, with id naming the first absent view. getResourceName gives
    // the "package:type/entry" form, e.g. R.id.card_action becomes
    // "com.fensanix.moose:id/card_action".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also leaves both inflate overloads, so no caller ever receives a binding with
    // an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
