/*
 * Binds the activity_topup_details layout to a FrameLayout root and keeps non-null references to
 * twenty-nine of its child views plus one nested binding, so callers read them as fields. Both
 * inflate overloads end in bind, and a caller with an already inflated root can call bind
 * directly. bind looks each required id up under the root in a fixed order and stops at the first
 * one that is absent. Otherwise it passes every found view, with the nested binding made from the
 * verification_group view, to the private constructor, and since all fields are final the
 * references stay fixed.
 */
package com.fensanix.puffin.databinding;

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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.features.tickets.ui.view.TopupPriceOptionsView;
import com.fensanix.puffin.R;

public final class ActivityTopupDetailsBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and returned by getRoot; bind casts it to FrameLayout,
   * so a layout whose root is another type cannot produce a binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is filled once by bind from the child carrying the matching R.id and is
   * never looked up again, so a view replaced in the tree after binding is not reflected here.
   */
  @NonNull
  public final LinearLayout classGroup;

  @NonNull
  public final ImageView classIndicator;

  @NonNull
  public final TextView className;

  @NonNull
  public final ImageView coverageChevron;

  @NonNull
  public final ImageView coverageIndicator;

  @NonNull
  public final ConstraintLayout coverageLink;

  @NonNull
  public final TextView coverageName;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionGroup;

  @NonNull
  public final ImageView descriptionIndicator;

  @NonNull
  public final TextView entitlement;

  @NonNull
  public final LinearLayout entitlementGroup;

  @NonNull
  public final ImageView entitlementIndicator;

  @NonNull
  public final LinearLayout expiryGroup;

  @NonNull
  public final ImageView expiryIndicator;

  @NonNull
  public final TextView expiryName;

  /**
   * A ConstraintLayout Barrier is a helper view that positions itself from the views it
   * references, yet it is required like any other child, so dropping it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Barrier pricingBarrier;

  /**
   * The child with id pricing_options must be a TopupPriceOptionsView or a subclass, because the
   * generic lookup in bind is cast on assignment and any other class throws ClassCastException
   * there.
   */
  @NonNull
  public final TopupPriceOptionsView pricingOptions;

  @NonNull
  public final Button proceed;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout quantityGroup;

  @NonNull
  public final ImageView quantityIndicator;

  @NonNull
  public final TextView quantityName;

  @NonNull
  public final LinearLayout scheduleGroup;

  @NonNull
  public final ImageView scheduleIndicator;

  @NonNull
  public final TextView scheduleName;

  @NonNull
  public final ConstraintLayout topupContainer;

  @NonNull
  public final TextView topupPrice;

  @NonNull
  public final TextView topupTitle;

  /**
   * Holds a binding rather than a view: bind finds the view with id verification_group and passes
   * it to StubVerificationWarningBinding.bind, and nested views are reached through this object.
   */
  @NonNull
  public final StubVerificationWarningBinding verificationGroup;

  /**
   * Arguments follow the field order and are stored without checks; bind, its caller, has already
   * rejected every missing view before calling it.
   */
  private ActivityTopupDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout classGroup, @NonNull ImageView classIndicator,
      @NonNull TextView className, @NonNull ImageView coverageChevron,
      @NonNull ImageView coverageIndicator, @NonNull ConstraintLayout coverageLink,
      @NonNull TextView coverageName, @NonNull TextView description,
      @NonNull LinearLayout descriptionGroup, @NonNull ImageView descriptionIndicator,
      @NonNull TextView entitlement, @NonNull LinearLayout entitlementGroup,
      @NonNull ImageView entitlementIndicator, @NonNull LinearLayout expiryGroup,
      @NonNull ImageView expiryIndicator, @NonNull TextView expiryName,
      @NonNull Barrier pricingBarrier, @NonNull TopupPriceOptionsView pricingOptions,
      @NonNull Button proceed, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout quantityGroup, @NonNull ImageView quantityIndicator,
      @NonNull TextView quantityName, @NonNull LinearLayout scheduleGroup,
      @NonNull ImageView scheduleIndicator, @NonNull TextView scheduleName,
      @NonNull ConstraintLayout topupContainer, @NonNull TextView topupPrice,
      @NonNull TextView topupTitle, @NonNull StubVerificationWarningBinding verificationGroup) {
    this.rootView = rootView;
    this.classGroup = classGroup;
    this.classIndicator = classIndicator;
    this.className = className;
    this.coverageChevron = coverageChevron;
    this.coverageIndicator = coverageIndicator;
    this.coverageLink = coverageLink;
    this.coverageName = coverageName;
    this.description = description;
    this.descriptionGroup = descriptionGroup;
    this.descriptionIndicator = descriptionIndicator;
    this.entitlement = entitlement;
    this.entitlementGroup = entitlementGroup;
    this.entitlementIndicator = entitlementIndicator;
    this.expiryGroup = expiryGroup;
    this.expiryIndicator = expiryIndicator;
    this.expiryName = expiryName;
    this.pricingBarrier = pricingBarrier;
    this.pricingOptions = pricingOptions;
    this.proceed = proceed;
    this.progressBar = progressBar;
    this.quantityGroup = quantityGroup;
    this.quantityIndicator = quantityIndicator;
    this.quantityName = quantityName;
    this.scheduleGroup = scheduleGroup;
    this.scheduleIndicator = scheduleIndicator;
    this.scheduleName = scheduleName;
    this.topupContainer = topupContainer;
    this.topupPrice = topupPrice;
    this.topupTitle = topupTitle;
    this.verificationGroup = verificationGroup;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not turn the root's layout_ attributes into
   * layout params; whoever adds the root later sets them.
   */
  @NonNull
  public static ActivityTopupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to LayoutInflater with attachToRoot false so the root still gets layout
    // params built from parent, while the call returns the layout root itself rather than parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.activity_topup_details, parent, false);
    // Attaching is done by hand after inflating; attachToParent true with a null parent makes
    // addView throw NullPointerException, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in alphabetical order of their names and the first missing one ends the
   * search, so only that one is named even if several are absent; rootView need not come from
   * inflate, but it must contain every id and be a FrameLayout.
   */
  @NonNull
  public static ActivityTopupDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that failed; a
    // complete run returns from inside the block, so the error code below runs only after a break.
    missingId: {
      // ViewBindings.findChildViewById searches rootView's descendants but not rootView itself and
      // returns null when nothing matches, which is the only case treated as missing; a match of
      // the wrong class instead throws ClassCastException at the typed assignment.
      id = R.id.class_group;
      LinearLayout classGroup = ViewBindings.findChildViewById(rootView, id);
      if (classGroup == null) {
        break missingId;
      }

      id = R.id.class_indicator;
      ImageView classIndicator = ViewBindings.findChildViewById(rootView, id);
      if (classIndicator == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.coverage_chevron;
      ImageView coverageChevron = ViewBindings.findChildViewById(rootView, id);
      if (coverageChevron == null) {
        break missingId;
      }

      id = R.id.coverage_indicator;
      ImageView coverageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (coverageIndicator == null) {
        break missingId;
      }

      id = R.id.coverage_link;
      ConstraintLayout coverageLink = ViewBindings.findChildViewById(rootView, id);
      if (coverageLink == null) {
        break missingId;
      }

      id = R.id.coverage_name;
      TextView coverageName = ViewBindings.findChildViewById(rootView, id);
      if (coverageName == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_group;
      LinearLayout descriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.description_indicator;
      ImageView descriptionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIndicator == null) {
        break missingId;
      }

      id = R.id.entitlement;
      TextView entitlement = ViewBindings.findChildViewById(rootView, id);
      if (entitlement == null) {
        break missingId;
      }

      id = R.id.entitlement_group;
      LinearLayout entitlementGroup = ViewBindings.findChildViewById(rootView, id);
      if (entitlementGroup == null) {
        break missingId;
      }

      id = R.id.entitlement_indicator;
      ImageView entitlementIndicator = ViewBindings.findChildViewById(rootView, id);
      if (entitlementIndicator == null) {
        break missingId;
      }

      id = R.id.expiry_group;
      LinearLayout expiryGroup = ViewBindings.findChildViewById(rootView, id);
      if (expiryGroup == null) {
        break missingId;
      }

      id = R.id.expiry_indicator;
      ImageView expiryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (expiryIndicator == null) {
        break missingId;
      }

      id = R.id.expiry_name;
      TextView expiryName = ViewBindings.findChildViewById(rootView, id);
      if (expiryName == null) {
        break missingId;
      }

      id = R.id.pricing_barrier;
      Barrier pricingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pricingBarrier == null) {
        break missingId;
      }

      id = R.id.pricing_options;
      TopupPriceOptionsView pricingOptions = ViewBindings.findChildViewById(rootView, id);
      if (pricingOptions == null) {
        break missingId;
      }

      id = R.id.proceed;
      Button proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quantity_group;
      LinearLayout quantityGroup = ViewBindings.findChildViewById(rootView, id);
      if (quantityGroup == null) {
        break missingId;
      }

      id = R.id.quantity_indicator;
      ImageView quantityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (quantityIndicator == null) {
        break missingId;
      }

      id = R.id.quantity_name;
      TextView quantityName = ViewBindings.findChildViewById(rootView, id);
      if (quantityName == null) {
        break missingId;
      }

      id = R.id.schedule_group;
      LinearLayout scheduleGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGroup == null) {
        break missingId;
      }

      id = R.id.schedule_indicator;
      ImageView scheduleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIndicator == null) {
        break missingId;
      }

      id = R.id.schedule_name;
      TextView scheduleName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleName == null) {
        break missingId;
      }

      id = R.id.topup_container;
      ConstraintLayout topupContainer = ViewBindings.findChildViewById(rootView, id);
      if (topupContainer == null) {
        break missingId;
      }

      id = R.id.topup_price;
      TextView topupPrice = ViewBindings.findChildViewById(rootView, id);
      if (topupPrice == null) {
        break missingId;
      }

      id = R.id.topup_title;
      TextView topupTitle = ViewBindings.findChildViewById(rootView, id);
      if (topupTitle == null) {
        break missingId;
      }

      // Taken as a plain View because it is only passed on as the root of the nested binding.
      id = R.id.verification_group;
      View verificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (verificationGroup == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null; whatever it
      // throws passes straight out of this method.
      StubVerificationWarningBinding binding_verificationGroup = StubVerificationWarningBinding.bind(verificationGroup);

      // The FrameLayout cast comes last, after every lookup has succeeded, so a root of another
      // type fails here with ClassCastException rather than with the missing-view message.
      return new ActivityTopupDetailsBinding((FrameLayout) rootView, classGroup, classIndicator,
          className, coverageChevron, coverageIndicator, coverageLink, coverageName, description,
          descriptionGroup, descriptionIndicator, entitlement, entitlementGroup,
          entitlementIndicator, expiryGroup, expiryIndicator, expiryName, pricingBarrier,
          pricingOptions, proceed, progressBar, quantityGroup, quantityIndicator, quantityName,
          scheduleGroup, scheduleIndicator, scheduleName, topupContainer, topupPrice, topupTitle,
          binding_verificationGroup);
    }
    // For example, if class_group is found but class_indicator is absent, the second check breaks
    // with id equal to R.id.class_indicator, and getResourceName turns it into a full name of the
    // form package:id/class_indicator for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
