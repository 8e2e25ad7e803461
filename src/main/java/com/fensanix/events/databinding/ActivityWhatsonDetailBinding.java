/*
 * Maps the detail layout, rooted at a NestedScrollView, onto 25 typed fields. These cover titles,
 * date, distance, price, links, an image, an expandable description and two constraint barriers.
 * Both inflate overloads pass the root to bind, which searches for each child by id in the same
 * order as the fields. The first absent id stops the search and is reported by resource name in a
 * NullPointerException. A layout edit that drops or renames one of these ids therefore fails when
 * binding, not later on the screen. scroller is the root itself and is never looked up.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;
import com.fensanix.framework.view.ExpandableTextView;

public final class ActivityWhatsonDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout accessibilityList;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView attractionDistance;

  @NonNull
  public final LinearLayout attractionLayout;

  @NonNull
  public final TextView attractionTitle;

  @NonNull
  public final ConstraintLayout bodyContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout eventDetailsContainer;

  @NonNull
  public final Button expandCollapse;

  /**
   * The only view here whose type comes from the framework module rather than the platform or
   * AndroidX. Its lookup is still an ordinary id search.
   */
  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final Button getMeHere;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linksContainer;

  @NonNull
  public final TextView priceFrom;

  @NonNull
  public final LinearLayout priceFromContainer;

  /**
   * This is the same NestedScrollView as the root. bind takes it from the root rather than by id.
   */
  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final ConstraintLayout simpleText;

  /**
   * Typed as plain View, so any view type under text_fade satisfies bind, and callers get only
   * View methods on it.
   */
  @NonNull
  public final View textFade;

  /**
   * Barriers are ConstraintLayout helpers that position themselves against referenced views. They
   * are still bound like any other child and must exist in the layout.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final Barrier topBarrier;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * all 24 looked-up views are non-null.
   */
  private ActivityWhatsonDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout accessibilityList, @NonNull TextView area,
      @NonNull TextView attractionDistance, @NonNull LinearLayout attractionLayout,
      @NonNull TextView attractionTitle, @NonNull ConstraintLayout bodyContainer,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView contentTitle,
      @NonNull TextView date, @NonNull LinearLayout dateLayout, @NonNull TextView distance,
      @NonNull LinearLayout eventDetailsContainer, @NonNull Button expandCollapse,
      @NonNull ExpandableTextView expandTextView, @NonNull TextView expandableText,
      @NonNull Button getMeHere, @NonNull ImageView image, @NonNull LinearLayout linksContainer,
      @NonNull TextView priceFrom, @NonNull LinearLayout priceFromContainer,
      @NonNull NestedScrollView scroller, @NonNull ConstraintLayout simpleText,
      @NonNull View textFade, @NonNull Barrier titleBarrier, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.accessibilityList = accessibilityList;
    this.area = area;
    this.attractionDistance = attractionDistance;
    this.attractionLayout = attractionLayout;
    this.attractionTitle = attractionTitle;
    this.bodyContainer = bodyContainer;
    this.contentContainer = contentContainer;
    this.contentTitle = contentTitle;
    this.date = date;
    this.dateLayout = dateLayout;
    this.distance = distance;
    this.eventDetailsContainer = eventDetailsContainer;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.getMeHere = getMeHere;
    this.image = image;
    this.linksContainer = linksContainer;
    this.priceFrom = priceFrom;
    this.priceFromContainer = priceFromContainer;
    this.scroller = scroller;
    this.simpleText = simpleText;
    this.textFade = textFade;
    this.titleBarrier = titleBarrier;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the root is inflated detached and without a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the optional addView below is the only attachment. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_whatson_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsonDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break from any of the 24 checks leaves the
    // failing id for the message below.
    missingId: {
      id = R.id.accessibility_list;
      ConstraintLayout accessibilityList = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityList == null) {
        break missingId;
      }

      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.attraction_distance;
      TextView attractionDistance = ViewBindings.findChildViewById(rootView, id);
      if (attractionDistance == null) {
        break missingId;
      }

      id = R.id.attraction_layout;
      LinearLayout attractionLayout = ViewBindings.findChildViewById(rootView, id);
      if (attractionLayout == null) {
        break missingId;
      }

      id = R.id.attraction_title;
      TextView attractionTitle = ViewBindings.findChildViewById(rootView, id);
      if (attractionTitle == null) {
        break missingId;
      }

      id = R.id.body_container;
      ConstraintLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.event_details_container;
      LinearLayout eventDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsContainer == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      Button expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      // The expand_text_view and expandable_text ids are looked up separately, and each must be
      // present for the binding to succeed.
      id = R.id.expand_text_view;
      ExpandableTextView expandTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.get_me_here;
      Button getMeHere = ViewBindings.findChildViewById(rootView, id);
      if (getMeHere == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.links_container;
      LinearLayout linksContainer = ViewBindings.findChildViewById(rootView, id);
      if (linksContainer == null) {
        break missingId;
      }

      id = R.id.price_from;
      TextView priceFrom = ViewBindings.findChildViewById(rootView, id);
      if (priceFrom == null) {
        break missingId;
      }

      id = R.id.price_from_container;
      LinearLayout priceFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceFromContainer == null) {
        break missingId;
      }

      // scroller is taken from the root with no id assigned, so it can never be the reported
      // missing view. A root of another type fails this cast with ClassCastException.
      NestedScrollView scroller = (NestedScrollView) rootView;

      id = R.id.simple_text;
      ConstraintLayout simpleText = ViewBindings.findChildViewById(rootView, id);
      if (simpleText == null) {
        break missingId;
      }

      id = R.id.text_fade;
      View textFade = ViewBindings.findChildViewById(rootView, id);
      if (textFade == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      // Both barriers are checked last, so when several views are absent, the message names the
      // earliest one in this order, not a barrier.
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and scroller hold the same
      // reference.
      return new ActivityWhatsonDetailBinding((NestedScrollView) rootView, accessibilityList, area,
          attractionDistance, attractionLayout, attractionTitle, bodyContainer, contentContainer,
          contentTitle, date, dateLayout, distance, eventDetailsContainer, expandCollapse,
          expandTextView, expandableText, getMeHere, image, linksContainer, priceFrom,
          priceFromContainer, scroller, simpleText, textFade, titleBarrier, topBarrier);
    }
    // Runs only after a break. For example, a layout without get_me_here reports that name, even
    // if later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
