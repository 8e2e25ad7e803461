/*
 * Binds a large demo layout inside a ScrollView to typed fields. It holds five buttons, an icon,
 * two texts, a passenger input, a countdown, three barcode views, four carnet views and six user
 * ticket views. inflate creates the tree and passes its root to bind, which resolves all
 * twenty-three children by id one after another. The binding is built only once every lookup has
 * succeeded. A single absent id aborts the whole bind with an exception naming it. So adding a
 * view means adding its field, constructor parameter, assignment and lookup together.
 */
package com.fensanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.R;
import com.fensanix.features.tickets.ui.view.BarcodeView;
import com.fensanix.features.tickets.ui.view.CountdownTimerView;
import com.fensanix.framework.view.PassengerEditText;
import com.fensanix.puffin.ui.view.CarnetView;
import com.fensanix.puffin.ui.view.UserTicketView;

public final class ActivityDemoUiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * barcode, iBarcode and pBarcode share the BarcodeView type and are told apart only by id.
   * Swapping their ids in the layout would silently swap which view each field holds.
   */
  @NonNull
  public final BarcodeView barcode;

  /**
   * carnet1 to carnet4 are separate ids, not a collection, so code that needs all four must touch
   * each field.
   */
  @NonNull
  public final CarnetView carnet1;

  @NonNull
  public final CarnetView carnet2;

  @NonNull
  public final CarnetView carnet3;

  @NonNull
  public final CarnetView carnet4;

  /**
   * The five buttons (caution, error, info, success, warning) share the Button type and differ
   * only by id.
   */
  @NonNull
  public final Button cautionButton;

  @NonNull
  public final CountdownTimerView countdownView;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final BarcodeView iBarcode;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button infoButton;

  /**
   * The view at R.id.input must be a PassengerEditText or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final PassengerEditText input;

  @NonNull
  public final BarcodeView pBarcode;

  @NonNull
  public final Button successButton;

  /**
   * ticket1 to ticket6 follow the same one-field-per-id rule as the carnets.
   */
  @NonNull
  public final UserTicketView ticket1;

  @NonNull
  public final UserTicketView ticket2;

  @NonNull
  public final UserTicketView ticket3;

  @NonNull
  public final UserTicketView ticket4;

  @NonNull
  public final UserTicketView ticket5;

  @NonNull
  public final UserTicketView ticket6;

  @NonNull
  public final TextView verificationRequirementText;

  @NonNull
  public final TextView verificationRequirementTitle;

  @NonNull
  public final Button warningButton;

  /**
   * Parameters are positional and many share a type, so their order must match the call at the end
   * of bind exactly. Swapping two CarnetView or UserTicketView arguments would compile and
   * mislabel the views.
   */
  private ActivityDemoUiBinding(@NonNull ScrollView rootView, @NonNull BarcodeView barcode,
      @NonNull CarnetView carnet1, @NonNull CarnetView carnet2, @NonNull CarnetView carnet3,
      @NonNull CarnetView carnet4, @NonNull Button cautionButton,
      @NonNull CountdownTimerView countdownView, @NonNull Button errorButton,
      @NonNull BarcodeView iBarcode, @NonNull ImageView icon, @NonNull Button infoButton,
      @NonNull PassengerEditText input, @NonNull BarcodeView pBarcode,
      @NonNull Button successButton, @NonNull UserTicketView ticket1,
      @NonNull UserTicketView ticket2, @NonNull UserTicketView ticket3,
      @NonNull UserTicketView ticket4, @NonNull UserTicketView ticket5,
      @NonNull UserTicketView ticket6, @NonNull TextView verificationRequirementText,
      @NonNull TextView verificationRequirementTitle, @NonNull Button warningButton) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.carnet1 = carnet1;
    this.carnet2 = carnet2;
    this.carnet3 = carnet3;
    this.carnet4 = carnet4;
    this.cautionButton = cautionButton;
    this.countdownView = countdownView;
    this.errorButton = errorButton;
    this.iBarcode = iBarcode;
    this.icon = icon;
    this.infoButton = infoButton;
    this.input = input;
    this.pBarcode = pBarcode;
    this.successButton = successButton;
    this.ticket1 = ticket1;
    this.ticket2 = ticket2;
    this.ticket3 = ticket3;
    this.ticket4 = ticket4;
    this.ticket5 = ticket5;
    this.ticket6 = ticket6;
    this.verificationRequirementText = verificationRequirementText;
    this.verificationRequirementTitle = verificationRequirementTitle;
    this.warningButton = warningButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so it requires a non-null parent. With false,
    // the tree is returned detached, with parent used only for layout params.
    View root = inflater.inflate(R.layout.activity_demo_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoUiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up and breaks at the first null. The value left in
    // id therefore identifies the missing view; for example, a missing countdown_view leaves id as
    // R.id.countdown_view.
    missingId: {
      id = R.id.barcode;
      BarcodeView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      // The carnet lookups run in number order, so if carnet2 and carnet4 are both missing, the
      // message names carnet2.
      id = R.id.carnet1;
      CarnetView carnet1 = ViewBindings.findChildViewById(rootView, id);
      if (carnet1 == null) {
        break missingId;
      }

      id = R.id.carnet2;
      CarnetView carnet2 = ViewBindings.findChildViewById(rootView, id);
      if (carnet2 == null) {
        break missingId;
      }

      id = R.id.carnet3;
      CarnetView carnet3 = ViewBindings.findChildViewById(rootView, id);
      if (carnet3 == null) {
        break missingId;
      }

      id = R.id.carnet4;
      CarnetView carnet4 = ViewBindings.findChildViewById(rootView, id);
      if (carnet4 == null) {
        break missingId;
      }

      id = R.id.caution_button;
      Button cautionButton = ViewBindings.findChildViewById(rootView, id);
      if (cautionButton == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      CountdownTimerView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.error_button;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.i_barcode;
      BarcodeView iBarcode = ViewBindings.findChildViewById(rootView, id);
      if (iBarcode == null) {
        break missingId;
      }

      // icon is read as a plain ImageView, so any ImageView subclass placed at this id is
      // accepted.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_button;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.input;
      PassengerEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.p_barcode;
      BarcodeView pBarcode = ViewBindings.findChildViewById(rootView, id);
      if (pBarcode == null) {
        break missingId;
      }

      id = R.id.success_button;
      Button successButton = ViewBindings.findChildViewById(rootView, id);
      if (successButton == null) {
        break missingId;
      }

      // Same ordered pattern as the carnets: with several tickets missing, only the
      // lowest-numbered one is reported.
      id = R.id.ticket1;
      UserTicketView ticket1 = ViewBindings.findChildViewById(rootView, id);
      if (ticket1 == null) {
        break missingId;
      }

      id = R.id.ticket2;
      UserTicketView ticket2 = ViewBindings.findChildViewById(rootView, id);
      if (ticket2 == null) {
        break missingId;
      }

      id = R.id.ticket3;
      UserTicketView ticket3 = ViewBindings.findChildViewById(rootView, id);
      if (ticket3 == null) {
        break missingId;
      }

      id = R.id.ticket4;
      UserTicketView ticket4 = ViewBindings.findChildViewById(rootView, id);
      if (ticket4 == null) {
        break missingId;
      }

      id = R.id.ticket5;
      UserTicketView ticket5 = ViewBindings.findChildViewById(rootView, id);
      if (ticket5 == null) {
        break missingId;
      }

      id = R.id.ticket6;
      UserTicketView ticket6 = ViewBindings.findChildViewById(rootView, id);
      if (ticket6 == null) {
        break missingId;
      }

      id = R.id.verification_requirement_text;
      TextView verificationRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirementText == null) {
        break missingId;
      }

      id = R.id.verification_requirement_title;
      TextView verificationRequirementTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirementTitle == null) {
        break missingId;
      }

      id = R.id.warning_button;
      Button warningButton = ViewBindings.findChildViewById(rootView, id);
      if (warningButton == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups found a view. The ScrollView cast also
      // requires the layout root to be a ScrollView.
      return new ActivityDemoUiBinding((ScrollView) rootView, barcode, carnet1, carnet2, carnet3,
          carnet4, cautionButton, countdownView, errorButton, iBarcode, icon, infoButton, input,
          pBarcode, successButton, ticket1, ticket2, ticket3, ticket4, ticket5, ticket6,
          verificationRequirementText, verificationRequirementTitle, warningButton);
    }
    // Converts the failing id to its resource name so the exception identifies the view, not just
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
