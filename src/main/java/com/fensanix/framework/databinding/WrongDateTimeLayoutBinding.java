/*
 * Binds the wrong_date_time_layout, whose RelativeLayout root holds an image, a label, an inner
 * LinearLayout and two buttons. The inflate overloads inflate the layout, attach it only when
 * attachToParent is true, and hand the root to bind. The root is exposed twice, through getRoot
 * and as wrongDateTimeContainer, so bind casts it directly rather than looking it up. bind then
 * checks the five child ids in a fixed order and throws a NullPointerException naming the first
 * one that is absent, so a returned binding never holds a null view.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;

public final class WrongDateTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout wrongDateTimeContainer;

  @NonNull
  public final ImageView wrongDateTimeImage;

  @NonNull
  public final TextView wrongDateTimeLabel;

  @NonNull
  public final LinearLayout wrongDateTimeLayout;

  @NonNull
  public final Button wrongDateTimeMoreInfoButton;

  @NonNull
  public final Button wrongDateTimeSettingsButton;

  /**
   * Takes the root and the container separately even though bind passes the same RelativeLayout
   * for both.
   */
  private WrongDateTimeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout wrongDateTimeContainer, @NonNull ImageView wrongDateTimeImage,
      @NonNull TextView wrongDateTimeLabel, @NonNull LinearLayout wrongDateTimeLayout,
      @NonNull Button wrongDateTimeMoreInfoButton, @NonNull Button wrongDateTimeSettingsButton) {
    this.rootView = rootView;
    this.wrongDateTimeContainer = wrongDateTimeContainer;
    this.wrongDateTimeImage = wrongDateTimeImage;
    this.wrongDateTimeLabel = wrongDateTimeLabel;
    this.wrongDateTimeLayout = wrongDateTimeLayout;
    this.wrongDateTimeMoreInfoButton = wrongDateTimeMoreInfoButton;
    this.wrongDateTimeSettingsButton = wrongDateTimeSettingsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; when attachToParent is true the
    // view is added explicitly and the parent must not be null.
    View root = inflater.inflate(R.layout.wrong_date_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongDateTimeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so no lookup happens and no id is recorded for it; a
      // root that is not a RelativeLayout throws ClassCastException before any lookup.
      RelativeLayout wrongDateTimeContainer = (RelativeLayout) rootView;

      // From here on, id is updated before each lookup so the error path can name it; for example,
      // if the image and label exist but wrong_date_time_layout does not, the break leaves id at
      // R.id.wrong_date_time_layout.
      id = R.id.wrong_date_time_image;
      ImageView wrongDateTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeImage == null) {
        break missingId;
      }

      id = R.id.wrong_date_time_label;
      TextView wrongDateTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeLabel == null) {
        break missingId;
      }

      id = R.id.wrong_date_time_layout;
      LinearLayout wrongDateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeLayout == null) {
        break missingId;
      }

      // The two buttons are looked up last, so if a button and an earlier view are both missing,
      // the message names the earlier view.
      id = R.id.wrong_date_time_more_info_button;
      Button wrongDateTimeMoreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeMoreInfoButton == null) {
        break missingId;
      }

      id = R.id.wrong_date_time_settings_button;
      Button wrongDateTimeSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeSettingsButton == null) {
        break missingId;
      }

      // rootView is cast again here, yielding the same object already held in
      // wrongDateTimeContainer.
      return new WrongDateTimeLayoutBinding((RelativeLayout) rootView, wrongDateTimeContainer,
          wrongDateTimeImage, wrongDateTimeLabel, wrongDateTimeLayout, wrongDateTimeMoreInfoButton,
          wrongDateTimeSettingsButton);
    }
    // Reached only through a break, so id always holds one of the five looked-up ids, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
