/*
 * Holds typed references to the checkout layout's views. inflate loads R.layout.activity_checkout
 * and passes the root to bind. bind looks up each of the 39 child views by id and stops at the
 * first one that is absent, and only a complete set reaches the private constructor. Callers
 * therefore get either a binding with every field set or a NullPointerException that names the
 * missing view. getRoot returns the ScrollView at the top of the layout.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.view.PassengerEditText;
import com.fensanix.puffin.R;

/**
 * View binding for the checkout screen. All of its views are required.
 */
public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * Private, unlike the child views; callers reach it only through getRoot, already typed as
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addDiscountCode;

  @NonNull
  public final Button addPayment;

  @NonNull
  public final LinearLayout cardGroup;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ProgressBar cardProgress;

  @NonNull
  public final TextView cardSummary;

  @NonNull
  public final Button changePayment;

  @NonNull
  public final Button confirmPurchase;

  @NonNull
  public final ImageView deleteDiscount;

  @NonNull
  public final LinearLayout discountCodeContainer;

  @NonNull
  public final LinearLayout discountContainer;

  /**
   * Typed as plain View, so any widget class under discount_cross satisfies the lookup and no cast
   * can fail for it.
   */
  @NonNull
  public final View discountCross;

  @NonNull
  public final TextView discountDescription;

  /**
   * Declared as the framework's PassengerEditText, so the layout must use that class or a subclass
   * under discount_input.
   */
  @NonNull
  public final PassengerEditText discountInput;

  @NonNull
  public final Button discountInputApply;

  @NonNull
  public final LinearLayout discountInputContainer;

  @NonNull
  public final TextView discountInputError;

  @NonNull
  public final LinearLayout discountInputGroup;

  @NonNull
  public final TextView discountInputTitle;

  @NonNull
  public final ProgressBar discountProgress;

  @NonNull
  public final TextView discountTitle;

  @NonNull
  public final LinearLayout giftGroup;

  @NonNull
  public final RadioGroup giftOption;

  @NonNull
  public final RadioButton giftOptionOther;

  @NonNull
  public final RadioButton giftOptionSelf;

  @NonNull
  public final EditText giftRecipient;

  /**
   * Both the logged-in and the logged-out containers are bound, so the layout must contain both
   * whichever one is on screen.
   */
  @NonNull
  public final LinearLayout loggedInContainer;

  @NonNull
  public final LinearLayout loggedOutContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button register;

  /**
   * The signed-out ticket views and the ticketTitle and ticketPrice fields further down are
   * separate views, and bind requires every one of them.
   */
  @NonNull
  public final TextView signedoutTicketPrice;

  @NonNull
  public final TextView signedoutTicketTitle;

  @NonNull
  public final Button signin;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final LinearLayout termsContainer;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView ticketPrice;

  @NonNull
  public final TextView ticketPriceOriginal;

  @NonNull
  public final TextView ticketTitle;

  /**
   * Private, so bind is the only way to create a binding; it copies each argument into the field
   * of the same name with no checks, relying on bind having already rejected nulls.
   */
  private ActivityCheckoutBinding(@NonNull ScrollView rootView, @NonNull TextView addDiscountCode,
      @NonNull Button addPayment, @NonNull LinearLayout cardGroup, @NonNull ImageView cardIcon,
      @NonNull ProgressBar cardProgress, @NonNull TextView cardSummary,
      @NonNull Button changePayment, @NonNull Button confirmPurchase,
      @NonNull ImageView deleteDiscount, @NonNull LinearLayout discountCodeContainer,
      @NonNull LinearLayout discountContainer, @NonNull View discountCross,
      @NonNull TextView discountDescription, @NonNull PassengerEditText discountInput,
      @NonNull Button discountInputApply, @NonNull LinearLayout discountInputContainer,
      @NonNull TextView discountInputError, @NonNull LinearLayout discountInputGroup,
      @NonNull TextView discountInputTitle, @NonNull ProgressBar discountProgress,
      @NonNull TextView discountTitle, @NonNull LinearLayout giftGroup,
      @NonNull RadioGroup giftOption, @NonNull RadioButton giftOptionOther,
      @NonNull RadioButton giftOptionSelf, @NonNull EditText giftRecipient,
      @NonNull LinearLayout loggedInContainer, @NonNull LinearLayout loggedOutContainer,
      @NonNull ProgressBar progressBar, @NonNull Button register,
      @NonNull TextView signedoutTicketPrice, @NonNull TextView signedoutTicketTitle,
      @NonNull Button signin, @NonNull CheckBox termsCheckbox, @NonNull LinearLayout termsContainer,
      @NonNull TextView termsText, @NonNull TextView ticketPrice,
      @NonNull TextView ticketPriceOriginal, @NonNull TextView ticketTitle) {
    this.rootView = rootView;
    this.addDiscountCode = addDiscountCode;
    this.addPayment = addPayment;
    this.cardGroup = cardGroup;
    this.cardIcon = cardIcon;
    this.cardProgress = cardProgress;
    this.cardSummary = cardSummary;
    this.changePayment = changePayment;
    this.confirmPurchase = confirmPurchase;
    this.deleteDiscount = deleteDiscount;
    this.discountCodeContainer = discountCodeContainer;
    this.discountContainer = discountContainer;
    this.discountCross = discountCross;
    this.discountDescription = discountDescription;
    this.discountInput = discountInput;
    this.discountInputApply = discountInputApply;
    this.discountInputContainer = discountInputContainer;
    this.discountInputError = discountInputError;
    this.discountInputGroup = discountInputGroup;
    this.discountInputTitle = discountInputTitle;
    this.discountProgress = discountProgress;
    this.discountTitle = discountTitle;
    this.giftGroup = giftGroup;
    this.giftOption = giftOption;
    this.giftOptionOther = giftOptionOther;
    this.giftOptionSelf = giftOptionSelf;
    this.giftRecipient = giftRecipient;
    this.loggedInContainer = loggedInContainer;
    this.loggedOutContainer = loggedOutContainer;
    this.progressBar = progressBar;
    this.register = register;
    this.signedoutTicketPrice = signedoutTicketPrice;
    this.signedoutTicketTitle = signedoutTicketTitle;
    this.signin = signin;
    this.termsCheckbox = termsCheckbox;
    this.termsContainer = termsContainer;
    this.termsText = termsText;
    this.ticketPrice = ticketPrice;
    this.ticketPriceOriginal = ticketPriceOriginal;
    this.ticketTitle = ticketTitle;
  }

  /**
   * Returns the same object that was passed to bind, now typed as ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout parameters on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, even when attachToParent is true, because attaching during
    // inflate would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below; a complete run
    // never falls through, because the block ends in a return.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      // For example, if add_discount_code is present but add_payment is absent, the first check
      // passes, id becomes R.id.add_payment, and the break carries that value to the error
      // message.
      id = R.id.add_discount_code;
      TextView addDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (addDiscountCode == null) {
        break missingId;
      }

      id = R.id.add_payment;
      Button addPayment = ViewBindings.findChildViewById(rootView, id);
      if (addPayment == null) {
        break missingId;
      }

      id = R.id.card_group;
      LinearLayout cardGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_progress;
      ProgressBar cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = R.id.card_summary;
      TextView cardSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.change_payment;
      Button changePayment = ViewBindings.findChildViewById(rootView, id);
      if (changePayment == null) {
        break missingId;
      }

      id = R.id.confirm_purchase;
      Button confirmPurchase = ViewBindings.findChildViewById(rootView, id);
      if (confirmPurchase == null) {
        break missingId;
      }

      id = R.id.delete_discount;
      ImageView deleteDiscount = ViewBindings.findChildViewById(rootView, id);
      if (deleteDiscount == null) {
        break missingId;
      }

      id = R.id.discount_code_container;
      LinearLayout discountCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeContainer == null) {
        break missingId;
      }

      id = R.id.discount_container;
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.discount_cross;
      // No cast is applied to this result, since the field's type is plain View.
      View discountCross = ViewBindings.findChildViewById(rootView, id);
      if (discountCross == null) {
        break missingId;
      }

      id = R.id.discount_description;
      TextView discountDescription = ViewBindings.findChildViewById(rootView, id);
      if (discountDescription == null) {
        break missingId;
      }

      id = R.id.discount_input;
      // The result is cast to PassengerEditText on assignment, so a view of another class here
      // throws ClassCastException instead of taking the missing-view path.
      PassengerEditText discountInput = ViewBindings.findChildViewById(rootView, id);
      if (discountInput == null) {
        break missingId;
      }

      id = R.id.discount_input_apply;
      Button discountInputApply = ViewBindings.findChildViewById(rootView, id);
      if (discountInputApply == null) {
        break missingId;
      }

      id = R.id.discount_input_container;
      LinearLayout discountInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountInputContainer == null) {
        break missingId;
      }

      id = R.id.discount_input_error;
      TextView discountInputError = ViewBindings.findChildViewById(rootView, id);
      if (discountInputError == null) {
        break missingId;
      }

      id = R.id.discount_input_group;
      LinearLayout discountInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountInputGroup == null) {
        break missingId;
      }

      id = R.id.discount_input_title;
      TextView discountInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountInputTitle == null) {
        break missingId;
      }

      id = R.id.discount_progress;
      ProgressBar discountProgress = ViewBindings.findChildViewById(rootView, id);
      if (discountProgress == null) {
        break missingId;
      }

      id = R.id.discount_title;
      TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.gift_group;
      LinearLayout giftGroup = ViewBindings.findChildViewById(rootView, id);
      if (giftGroup == null) {
        break missingId;
      }

      id = R.id.gift_option;
      // The RadioGroup and its two RadioButtons are checked separately by id; bind does not check
      // how they are nested.
      RadioGroup giftOption = ViewBindings.findChildViewById(rootView, id);
      if (giftOption == null) {
        break missingId;
      }

      id = R.id.gift_option_other;
      RadioButton giftOptionOther = ViewBindings.findChildViewById(rootView, id);
      if (giftOptionOther == null) {
        break missingId;
      }

      id = R.id.gift_option_self;
      RadioButton giftOptionSelf = ViewBindings.findChildViewById(rootView, id);
      if (giftOptionSelf == null) {
        break missingId;
      }

      id = R.id.gift_recipient;
      // Typed EditText, so any EditText subclass in the layout under gift_recipient also passes.
      EditText giftRecipient = ViewBindings.findChildViewById(rootView, id);
      if (giftRecipient == null) {
        break missingId;
      }

      id = R.id.logged_in_container;
      LinearLayout loggedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggedInContainer == null) {
        break missingId;
      }

      id = R.id.logged_out_container;
      LinearLayout loggedOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.signedout_ticket_price;
      TextView signedoutTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (signedoutTicketPrice == null) {
        break missingId;
      }

      id = R.id.signedout_ticket_title;
      TextView signedoutTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (signedoutTicketTitle == null) {
        break missingId;
      }

      id = R.id.signin;
      Button signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      id = R.id.terms_checkbox;
      // Typed CheckBox; a view of an unrelated class under terms_checkbox fails the cast as
      // described above, not the null check.
      CheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_container;
      LinearLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.ticket_price;
      TextView ticketPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketPrice == null) {
        break missingId;
      }

      id = R.id.ticket_price_original;
      TextView ticketPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ticketPriceOriginal == null) {
        break missingId;
      }

      id = R.id.ticket_title;
      // This is the last lookup; passing it means all 39 views were found.
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView to ScrollView throws
      // ClassCastException if the layout root is some other view, a case the missing-view path
      // does not cover.
      return new ActivityCheckoutBinding((ScrollView) rootView, addDiscountCode, addPayment,
          cardGroup, cardIcon, cardProgress, cardSummary, changePayment, confirmPurchase,
          deleteDiscount, discountCodeContainer, discountContainer, discountCross,
          discountDescription, discountInput, discountInputApply, discountInputContainer,
          discountInputError, discountInputGroup, discountInputTitle, discountProgress,
          discountTitle, giftGroup, giftOption, giftOptionOther, giftOptionSelf, giftRecipient,
          loggedInContainer, loggedOutContainer, progressBar, register, signedoutTicketPrice,
          signedoutTicketTitle, signin, termsCheckbox, termsContainer, termsText, ticketPrice,
          ticketPriceOriginal, ticketTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:id/entry name, so a missing terms text view reports a name ending in id/terms_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises the same NullPointerException type, with only the resource name in
    // the message changing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
