/*
 * Gives typed, non-null access to each view of the list_topup layout, so callers skip repeated id
 * lookups. Either inflate overload builds the layout and passes its root to bind. bind finds the
 * children by id one by one, wraps the verification_group view in its own
 * StubVerificationWarningBinding, and hands everything to the private constructor. bind throws on
 * the first id it cannot find, so any instance it returns has every field filled. Seven sections
 * (class, coverage, description, entitlement, operator, quantity, schedule) each come as a text
 * view plus a Barrier, a Group and an ImageView indicator; title has only a text view and a
 * barrier.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Every field is final and set once by the constructor, so an instance stays tied to the one view
 * tree it was built from; inflate or bind again to get views for a new tree.
 */
public final class ListTopupBinding implements ViewBinding {
  /**
   * Kept private and read only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helpers rather than drawn content, but they are exposed
   * like the other views so callers can work on them too, for example setting a Group's visibility
   * to cover the views it references.
   */
  @NonNull
  public final Barrier classBarrier;

  @NonNull
  public final Group classGroup;

  @NonNull
  public final ImageView classIndicator;

  @NonNull
  public final TextView className;

  @NonNull
  public final Barrier coverageBarrier;

  @NonNull
  public final Group coverageGroup;

  @NonNull
  public final ImageView coverageIndicator;

  @NonNull
  public final TextView coverageName;

  @NonNull
  public final TextView description;

  @NonNull
  public final Barrier descriptionBarrier;

  @NonNull
  public final Group descriptionGroup;

  @NonNull
  public final ImageView descriptionIndicator;

  @NonNull
  public final TextView entitlement;

  @NonNull
  public final Barrier entitlementBarrier;

  @NonNull
  public final Group entitlementGroup;

  @NonNull
  public final ImageView entitlementIndicator;

  @NonNull
  public final Barrier operatorBarrier;

  @NonNull
  public final Group operatorGroup;

  @NonNull
  public final ImageView operatorIndicator;

  @NonNull
  public final TextView operatorName;

  @NonNull
  public final FlexboxLayout priceContainer;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final Barrier quantityBarrier;

  @NonNull
  public final Group quantityGroup;

  @NonNull
  public final ImageView quantityIndicator;

  @NonNull
  public final TextView schedule;

  @NonNull
  public final Barrier scheduleBarrier;

  @NonNull
  public final Group scheduleGroup;

  @NonNull
  public final ImageView scheduleIndicator;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier titleBarrier;

  /**
   * Unlike the other fields this is a nested binding, not a View: bind looks up the
   * verification_group view and wraps it, so that view's own children are reached through this
   * object.
   */
  @NonNull
  public final StubVerificationWarningBinding verificationGroup;

  /**
   * Only bind calls this. Many parameters share a type (eight Barriers, seven Groups, seven
   * ImageViews, eight TextViews), so swapping two same-typed arguments in the call still compiles
   * but puts the wrong view in a field; the parameter order and the call in bind must change
   * together.
   */
  private ListTopupBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier classBarrier,
      @NonNull Group classGroup, @NonNull ImageView classIndicator, @NonNull TextView className,
      @NonNull Barrier coverageBarrier, @NonNull Group coverageGroup,
      @NonNull ImageView coverageIndicator, @NonNull TextView coverageName,
      @NonNull TextView description, @NonNull Barrier descriptionBarrier,
      @NonNull Group descriptionGroup, @NonNull ImageView descriptionIndicator,
      @NonNull TextView entitlement, @NonNull Barrier entitlementBarrier,
      @NonNull Group entitlementGroup, @NonNull ImageView entitlementIndicator,
      @NonNull Barrier operatorBarrier, @NonNull Group operatorGroup,
      @NonNull ImageView operatorIndicator, @NonNull TextView operatorName,
      @NonNull FlexboxLayout priceContainer, @NonNull Button purchaseButton,
      @NonNull TextView quantity, @NonNull Barrier quantityBarrier, @NonNull Group quantityGroup,
      @NonNull ImageView quantityIndicator, @NonNull TextView schedule,
      @NonNull Barrier scheduleBarrier, @NonNull Group scheduleGroup,
      @NonNull ImageView scheduleIndicator, @NonNull TextView title, @NonNull Barrier titleBarrier,
      @NonNull StubVerificationWarningBinding verificationGroup) {
    this.rootView = rootView;
    this.classBarrier = classBarrier;
    this.classGroup = classGroup;
    this.classIndicator = classIndicator;
    this.className = className;
    this.coverageBarrier = coverageBarrier;
    this.coverageGroup = coverageGroup;
    this.coverageIndicator = coverageIndicator;
    this.coverageName = coverageName;
    this.description = description;
    this.descriptionBarrier = descriptionBarrier;
    this.descriptionGroup = descriptionGroup;
    this.descriptionIndicator = descriptionIndicator;
    this.entitlement = entitlement;
    this.entitlementBarrier = entitlementBarrier;
    this.entitlementGroup = entitlementGroup;
    this.entitlementIndicator = entitlementIndicator;
    this.operatorBarrier = operatorBarrier;
    this.operatorGroup = operatorGroup;
    this.operatorIndicator = operatorIndicator;
    this.operatorName = operatorName;
    this.priceContainer = priceContainer;
    this.purchaseButton = purchaseButton;
    this.quantity = quantity;
    this.quantityBarrier = quantityBarrier;
    this.quantityGroup = quantityGroup;
    this.quantityIndicator = quantityIndicator;
    this.schedule = schedule;
    this.scheduleBarrier = scheduleBarrier;
    this.scheduleGroup = scheduleGroup;
    this.scheduleIndicator = scheduleIndicator;
    this.title = title;
    this.titleBarrier = titleBarrier;
    this.verificationGroup = verificationGroup;
  }

  /**
   * Returns the view bind was given, typed as ConstraintLayout; this is the view to place on
   * screen, and the other fields are views found inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; with a null parent
   * LayoutInflater cannot build layout params for the root, so the root's layout_ attributes from
   * the XML are not applied until it is added somewhere.
   */
  @NonNull
  public static ListTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is asked for: with true,
    // LayoutInflater returns the parent instead of the new view, and bind would then search under,
    // and cast, the wrong view. Passing parent still lets the root's layout params be built for
    // that parent's type.
    View root = inflater.inflate(R.layout.list_topup, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a lookup fails the new view has already been added to
    // parent when the exception leaves.
    return bind(root);
  }

  /**
   * Expects the root of a list_topup layout: each id is searched among rootView's descendants, not
   * rootView itself, and the method returns only when all of them are found.
   */
  @NonNull
  public static ListTopupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the first one in this
      // order is reported; for example, with both class_group and title missing, the message names
      // class_group.
      id = R.id.class_barrier;
      Barrier classBarrier = ViewBindings.findChildViewById(rootView, id);
      if (classBarrier == null) {
        break missingId;
      }

      id = R.id.class_group;
      Group classGroup = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.coverage_barrier;
      Barrier coverageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (coverageBarrier == null) {
        break missingId;
      }

      id = R.id.coverage_group;
      Group coverageGroup = ViewBindings.findChildViewById(rootView, id);
      if (coverageGroup == null) {
        break missingId;
      }

      id = R.id.coverage_indicator;
      ImageView coverageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (coverageIndicator == null) {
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

      id = R.id.description_barrier;
      Barrier descriptionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBarrier == null) {
        break missingId;
      }

      id = R.id.description_group;
      Group descriptionGroup = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.entitlement_barrier;
      Barrier entitlementBarrier = ViewBindings.findChildViewById(rootView, id);
      if (entitlementBarrier == null) {
        break missingId;
      }

      id = R.id.entitlement_group;
      Group entitlementGroup = ViewBindings.findChildViewById(rootView, id);
      if (entitlementGroup == null) {
        break missingId;
      }

      id = R.id.entitlement_indicator;
      ImageView entitlementIndicator = ViewBindings.findChildViewById(rootView, id);
      if (entitlementIndicator == null) {
        break missingId;
      }

      id = R.id.operator_barrier;
      Barrier operatorBarrier = ViewBindings.findChildViewById(rootView, id);
      if (operatorBarrier == null) {
        break missingId;
      }

      id = R.id.operator_group;
      Group operatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (operatorGroup == null) {
        break missingId;
      }

      id = R.id.operator_indicator;
      ImageView operatorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (operatorIndicator == null) {
        break missingId;
      }

      id = R.id.operator_name;
      TextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      id = R.id.price_container;
      FlexboxLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantity_barrier;
      Barrier quantityBarrier = ViewBindings.findChildViewById(rootView, id);
      if (quantityBarrier == null) {
        break missingId;
      }

      id = R.id.quantity_group;
      Group quantityGroup = ViewBindings.findChildViewById(rootView, id);
      if (quantityGroup == null) {
        break missingId;
      }

      id = R.id.quantity_indicator;
      ImageView quantityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (quantityIndicator == null) {
        break missingId;
      }

      id = R.id.schedule;
      TextView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.schedule_barrier;
      Barrier scheduleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBarrier == null) {
        break missingId;
      }

      id = R.id.schedule_group;
      Group scheduleGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGroup == null) {
        break missingId;
      }

      id = R.id.schedule_indicator;
      ImageView scheduleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.verification_group;
      // Found as a plain View because it is the root of a nested layout; its own binding is built
      // from it in the next step.
      View verificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (verificationGroup == null) {
        break missingId;
      }
      // Done only after the null check, so the nested bind always receives a real view; anything
      // it throws passes straight out of this bind.
      StubVerificationWarningBinding verificationGroupBinding = StubVerificationWarningBinding.bind(verificationGroup);

      // The cast comes last, after every lookup has passed, so a root of another type fails here
      // with ClassCastException rather than with a missing-id message.
      return new ListTopupBinding((ConstraintLayout) rootView, classBarrier, classGroup,
          classIndicator, className, coverageBarrier, coverageGroup, coverageIndicator, coverageName,
          description, descriptionBarrier, descriptionGroup, descriptionIndicator, entitlement,
          entitlementBarrier, entitlementGroup, entitlementIndicator, operatorBarrier,
          operatorGroup, operatorIndicator, operatorName, priceContainer, purchaseButton, quantity,
          quantityBarrier, quantityGroup, quantityIndicator, schedule, scheduleBarrier,
          scheduleGroup, scheduleIndicator, title, titleBarrier, verificationGroupBinding);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message says
    // which view is absent instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException carrying that name; callers get an
    // exception, never a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
