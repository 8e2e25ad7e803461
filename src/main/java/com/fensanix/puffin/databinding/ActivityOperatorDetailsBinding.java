/*
 * Wraps the activity_operator_details layout in a holder of typed, non-null references to its
 * ScrollView root and 16 child views, so callers reach them as fields instead of repeated id
 * lookups. The one-argument inflate delegates to inflate(inflater, parent, attach), which inflates
 * the layout and hands the new tree to bind. bind can also be called directly on a tree that
 * already exists. It either finds every child and builds the holder through the private
 * constructor, or throws naming the first id it could not find.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ActivityOperatorDetailsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose ScrollView return type narrows the plain View
   * that the ViewBinding interface asks for.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView bannerContainer;

  @NonNull
  public final ConstraintLayout contactAddressContainer;

  @NonNull
  public final TextView contactAddressTitle;

  @NonNull
  public final LinearLayout contactContainer;

  @NonNull
  public final ImageView contactEmailChevron;

  @NonNull
  public final ConstraintLayout contactEmailContainer;

  @NonNull
  public final TextView contactEmailTitle;

  @NonNull
  public final ImageView contactNumberChevron;

  @NonNull
  public final ConstraintLayout contactNumberContainer;

  @NonNull
  public final TextView contactNumberTitle;

  @NonNull
  public final ConstraintLayout openhoursContainer;

  @NonNull
  public final TextView openhoursTitle;

  @NonNull
  public final ImageView operatorBanner;

  @NonNull
  public final TextView operatorDescription;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView sectionTitle;

  private ActivityOperatorDetailsBinding(@NonNull ScrollView rootView,
      @NonNull CardView bannerContainer, @NonNull ConstraintLayout contactAddressContainer,
      @NonNull TextView contactAddressTitle, @NonNull LinearLayout contactContainer,
      @NonNull ImageView contactEmailChevron, @NonNull ConstraintLayout contactEmailContainer,
      @NonNull TextView contactEmailTitle, @NonNull ImageView contactNumberChevron,
      @NonNull ConstraintLayout contactNumberContainer, @NonNull TextView contactNumberTitle,
      @NonNull ConstraintLayout openhoursContainer, @NonNull TextView openhoursTitle,
      @NonNull ImageView operatorBanner, @NonNull TextView operatorDescription,
      @NonNull ProgressBar progress, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.contactAddressContainer = contactAddressContainer;
    this.contactAddressTitle = contactAddressTitle;
    this.contactContainer = contactContainer;
    this.contactEmailChevron = contactEmailChevron;
    this.contactEmailContainer = contactEmailContainer;
    this.contactEmailTitle = contactEmailTitle;
    this.contactNumberChevron = contactNumberChevron;
    this.contactNumberContainer = contactNumberContainer;
    this.contactNumberTitle = contactNumberTitle;
    this.openhoursContainer = openhoursContainer;
    this.openhoursTitle = openhoursTitle;
    this.operatorBanner = operatorBanner;
    this.operatorDescription = operatorDescription;
    this.progress = progress;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperatorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the inflater then has no container from which to build layout
    // parameters for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperatorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent; a
    // non-null parent is then used only to build layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_operator_details, parent, false);
    // Attaching is done by hand instead; attachToParent true with a null parent fails here with a
    // NullPointerException, so callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing child is only reported once the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOperatorDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.banner_container;
      // The lookup result is cast to the declared type on assignment, so a view with this id that
      // is not a CardView raises ClassCastException rather than counting as missing.
      CardView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.contact_address_container;
      ConstraintLayout contactAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactAddressContainer == null) {
        break missingId;
      }

      id = R.id.contact_address_title;
      TextView contactAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactAddressTitle == null) {
        break missingId;
      }

      id = R.id.contact_container;
      LinearLayout contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      id = R.id.contact_email_chevron;
      ImageView contactEmailChevron = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailChevron == null) {
        break missingId;
      }

      id = R.id.contact_email_container;
      ConstraintLayout contactEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailContainer == null) {
        break missingId;
      }

      id = R.id.contact_email_title;
      TextView contactEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailTitle == null) {
        break missingId;
      }

      id = R.id.contact_number_chevron;
      ImageView contactNumberChevron = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberChevron == null) {
        break missingId;
      }

      id = R.id.contact_number_container;
      ConstraintLayout contactNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberContainer == null) {
        break missingId;
      }

      id = R.id.contact_number_title;
      TextView contactNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberTitle == null) {
        break missingId;
      }

      id = R.id.openhours_container;
      ConstraintLayout openhoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (openhoursContainer == null) {
        break missingId;
      }

      id = R.id.openhours_title;
      TextView openhoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (openhoursTitle == null) {
        break missingId;
      }

      id = R.id.operator_banner;
      ImageView operatorBanner = ViewBindings.findChildViewById(rootView, id);
      if (operatorBanner == null) {
        break missingId;
      }

      id = R.id.operator_description;
      TextView operatorDescription = ViewBindings.findChildViewById(rootView, id);
      if (operatorDescription == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new ActivityOperatorDetailsBinding((ScrollView) rootView, bannerContainer,
          contactAddressContainer, contactAddressTitle, contactContainer, contactEmailChevron,
          contactEmailContainer, contactEmailTitle, contactNumberChevron, contactNumberContainer,
          contactNumberTitle, openhoursContainer, openhoursTitle, operatorBanner,
          operatorDescription, progress, sectionTitle);
    }
    // Runs only after a break; the local may share the label's name because Java keeps labels and
    // variables in separate namespaces. getResourceName gives the full package:id/entry form, for
    // example ending in id/progress when only the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named: with both contact_email_title and
    // section_title absent, the message names contact_email_title and the later one goes
    // unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
