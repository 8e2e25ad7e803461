/*
 * Gives typed access to the views of the verification process screen layout, whose root is a
 * SwipeRefreshLayout. A caller either inflates the layout through one of the inflate overloads or
 * passes an already inflated root to bind. Both paths end in bind, which looks up every required
 * child by id, wraps three included sub-layouts in their own binding objects, and passes
 * everything to the private constructor. bind throws a NullPointerException naming the first id it
 * cannot find, so any returned binding has every field set. All fields are final and assigned
 * once, so the object holds no changing state beyond the views themselves.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.puffin.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentVerificationProcessBinding implements ViewBinding {
  /**
   * Holds the same object as refreshContainer, since bind casts the root view for both. getRoot
   * returns it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ProgressBar actionProgress;

  @NonNull
  public final Button actionStart;

  /**
   * A ConstraintLayout Group draws nothing of its own. Changing its visibility changes the
   * visibility of every view it references, so those views are shown or hidden as one set.
   */
  @NonNull
  public final Group beginGroup;

  @NonNull
  public final View divider;

  /**
   * A nested binding rather than a view. bind finds the included layout's root by id and wraps it,
   * so the inner views of that layout are reached through this object.
   */
  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final TextView infoNote;

  @NonNull
  public final TextView infoStepsBullet1;

  @NonNull
  public final TextView infoStepsBullet2;

  @NonNull
  public final TextView infoStepsBullet3;

  @NonNull
  public final TextView infoStepsLabel1;

  @NonNull
  public final TextView infoStepsLabel2;

  @NonNull
  public final TextView infoStepsLabel3;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final ConstraintLayout informationContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The root view itself, not a child. bind explains why it is cast rather than looked up.
   */
  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  @NonNull
  public final ConstraintLayout scrollContainer;

  @NonNull
  public final MaterialCardView verificationContainer;

  @NonNull
  public final ListVerificationPictureBinding verificationPicture;

  @NonNull
  public final ListVerificationBinding verificationRequirement;

  /**
   * Private and called only from bind, after every lookup has succeeded. It stores the references
   * and does no checking of its own.
   */
  private FragmentVerificationProcessBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ProgressBar actionProgress, @NonNull Button actionStart, @NonNull Group beginGroup,
      @NonNull View divider, @NonNull IncludeErrorStateBinding errorState,
      @NonNull TextView infoNote, @NonNull TextView infoStepsBullet1,
      @NonNull TextView infoStepsBullet2, @NonNull TextView infoStepsBullet3,
      @NonNull TextView infoStepsLabel1, @NonNull TextView infoStepsLabel2,
      @NonNull TextView infoStepsLabel3, @NonNull TextView infoTitle,
      @NonNull ConstraintLayout informationContainer, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refreshContainer, @NonNull ConstraintLayout scrollContainer,
      @NonNull MaterialCardView verificationContainer,
      @NonNull ListVerificationPictureBinding verificationPicture,
      @NonNull ListVerificationBinding verificationRequirement) {
    this.rootView = rootView;
    this.actionProgress = actionProgress;
    this.actionStart = actionStart;
    this.beginGroup = beginGroup;
    this.divider = divider;
    this.errorState = errorState;
    this.infoNote = infoNote;
    this.infoStepsBullet1 = infoStepsBullet1;
    this.infoStepsBullet2 = infoStepsBullet2;
    this.infoStepsBullet3 = infoStepsBullet3;
    this.infoStepsLabel1 = infoStepsLabel1;
    this.infoStepsLabel2 = infoStepsLabel2;
    this.infoStepsLabel3 = infoStepsLabel3;
    this.infoTitle = infoTitle;
    this.informationContainer = informationContainer;
    this.progressBar = progressBar;
    this.refreshContainer = refreshContainer;
    this.scrollContainer = scrollContainer;
    this.verificationContainer = verificationContainer;
    this.verificationPicture = verificationPicture;
    this.verificationRequirement = verificationRequirement;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. The root gets no layout parameters from a
   * container, and the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentVerificationProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false. Attaching inside inflate would make it return parent
    // instead of the layout root, and bind would then search the wrong view. A given parent here
    // only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_verification_process, parent, false);
    // With attachToParent true, parent must be non-null; a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and returns a fully populated binding, or throws
   * if any view is absent. The root must be a SwipeRefreshLayout, or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentVerificationProcessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. Any failed lookup breaks out past the return to the code after the block, so
    // one error path serves all lookups.
    missingId: {
      id = R.id.action_progress;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when rootView is not a ViewGroup or no descendant has the id.
      ProgressBar actionProgress = ViewBindings.findChildViewById(rootView, id);
      if (actionProgress == null) {
        break missingId;
      }

      id = R.id.action_start;
      Button actionStart = ViewBindings.findChildViewById(rootView, id);
      if (actionStart == null) {
        break missingId;
      }

      id = R.id.begin_group;
      Group beginGroup = ViewBindings.findChildViewById(rootView, id);
      if (beginGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the included layout's bind always receives
      // a real view.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.info_note;
      TextView infoNote = ViewBindings.findChildViewById(rootView, id);
      if (infoNote == null) {
        break missingId;
      }

      id = R.id.info_steps_bullet1;
      TextView infoStepsBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (infoStepsBullet1 == null) {
        break missingId;
      }

      id = R.id.info_steps_bullet2;
      TextView infoStepsBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (infoStepsBullet2 == null) {
        break missingId;
      }

      id = R.id.info_steps_bullet3;
      TextView infoStepsBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (infoStepsBullet3 == null) {
        break missingId;
      }

      id = R.id.info_steps_label1;
      TextView infoStepsLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (infoStepsLabel1 == null) {
        break missingId;
      }

      id = R.id.info_steps_label2;
      TextView infoStepsLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (infoStepsLabel2 == null) {
        break missingId;
      }

      id = R.id.info_steps_label3;
      TextView infoStepsLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (infoStepsLabel3 == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.information_container;
      ConstraintLayout informationContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Not looked up, because the root view is the refresh container itself and a lookup searches
      // only descendants. Nothing is checked here, so a root of another type throws
      // ClassCastException.
      SwipeRefreshLayout refreshContainer = (SwipeRefreshLayout) rootView;

      id = R.id.scroll_container;
      ConstraintLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.verification_container;
      MaterialCardView verificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationContainer == null) {
        break missingId;
      }

      id = R.id.verification_picture;
      View verificationPicture = ViewBindings.findChildViewById(rootView, id);
      if (verificationPicture == null) {
        break missingId;
      }
      ListVerificationPictureBinding binding_verificationPicture = ListVerificationPictureBinding.bind(verificationPicture);

      id = R.id.verification_requirement;
      View verificationRequirement = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirement == null) {
        break missingId;
      }
      ListVerificationBinding binding_verificationRequirement = ListVerificationBinding.bind(verificationRequirement);

      // The root is cast a second time for the rootView field, so both fields hold the same
      // object.
      return new FragmentVerificationProcessBinding((SwipeRefreshLayout) rootView, actionProgress,
          actionStart, beginGroup, divider, binding_errorState, infoNote, infoStepsBullet1,
          infoStepsBullet2, infoStepsBullet3, infoStepsLabel1, infoStepsLabel2, infoStepsLabel3,
          infoTitle, informationContainer, progressBar, refreshContainer, scrollContainer,
          verificationContainer, binding_verificationPicture, binding_verificationRequirement);
    }
    // Reached only through a break. For example, if action_start is absent, id still holds
    // R.id.action_start, and getResourceName turns that integer into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
