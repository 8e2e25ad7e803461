/*
 * Runs the checkout screen for one Topup. A signed-out user sees a sign-in prompt; a signed-in
 * user sees the price, gift option, discount code, terms and payment card, then starts a purchase
 * with a saved card or Google Pay. CheckoutViewModel holds the purchase state (selected card, plan
 * index, applied discount, intent price and policy) and reports results through its action flow,
 * which bindVm turns into UI updates or navigation to the success or error screens. populateUi
 * rebuilds the visible UI from that state after every card, discount or intent change. Card
 * additions and card-authentication results return through onActivityResult; Google Pay results
 * arrive through launcher callbacks built in onCreate.
 */
package com.fensanix.features.checkout.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.UserRepository
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigTokenKey
import com.fensanix.features.cards.api.PaymentMethodCard
import com.fensanix.features.cards.api.helpers.CardsApiHelper
import com.fensanix.features.cards.ui.activity.CardActivity
import com.fensanix.features.checkout.api.helpers.PaymentsHelper
import com.fensanix.features.checkout.ui.fragment.SelectCardDialogFragment
import com.fensanix.features.checkout.ui.viewmodel.CheckoutViewModel
import com.fensanix.features.checkout.ui.viewmodel.CheckoutViewModel.ViewAction
import com.fensanix.features.subscriptions.api.Subscription
import com.fensanix.features.terms.ui.activity.ViewTermsActivity
import com.fensanix.features.tickets.api.Topup
import com.fensanix.features.vouchers.api.Voucher
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.deviceId as androidDeviceId
import com.fensanix.framework.util.hideKeyboard
import com.fensanix.framework.util.isVisible
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.showKeyboard
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityCheckoutBinding
import com.fensanix.puffin.di.PuffinConstants
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils
import com.fensanix.puffin.util.PuffinTracker
import com.fensanix.user.di.userComponent
import com.google.android.material.snackbar.Snackbar
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.StripeIntentResult
import com.stripe.android.core.exception.APIException
import com.stripe.android.exception.CardException
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.model.StripeIntent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans
import javax.inject.Inject

class CheckoutActivity : BaseActivity() {

    // region Injected properties
    @Inject
    internal lateinit var viewModelFactory: CheckoutViewModel.Factory

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var paymentsHelper: PaymentsHelper

    @Inject
    lateinit var cardsApiHelper: CardsApiHelper
    // endregion

    // region ViewModels
    private val viewModel by viewModels<CheckoutViewModel> {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }
    // endregion

    // region Properties
    override val injector: (Context) -> Unit = {
        puffinComponent(this).checkoutComponent().inject(this)
    }

    override val binding by ViewBindingPropertyDelegate(this, ActivityCheckoutBinding::inflate)

    /**
     * The topup being bought; set from the saved bundle or the launch intent in onCreate, and the
     * activity finishes at once if neither supplies one, so every later method can read it.
     */
    private lateinit var selectedTopup: Topup
    /**
     * Cards offered in the card selection dialog; filled by loadPaymentMethods, grown by newly
     * added cards, and saved across recreation so the list is not fetched again.
     */
    private var paymentMethods = ArrayList<PaymentMethodCard>()
    /**
     * True once the card request has returned; populateUi uses it to choose between the card
     * progress spinner and the card row, and to enable the confirm button.
     */
    private var cardsLoaded = false
    /**
     * Set by the Google Pay ready callback; decides whether the Google Pay entry is offered and
     * whether it can become the default selection.
     */
    private var googlePayAvailable = false
    /**
     * Set just before opening sign-in or registration so onResume rebuilds the screen for the now
     * signed-in user; it is saved in case the activity is recreated meanwhile.
     */
    private var refreshUi = false
    /**
     * Built in onCreate; performGooglePayPurchase requires it to be non-null.
     */
    private var googlePayLauncher: GooglePayPaymentMethodLauncher? = null
    /**
     * Created lazily on first show or dismiss; it is dismissed in onPause and on every purchase
     * outcome so it never stays over another screen.
     */
    private val purchaseProgress by lazy {
        CustomProgressDialog(this, str(R.string.activity_basket_dialog_processing_payment))
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Google Pay launcher is built first in onCreate, before any state restore, so its
        // ready callback can start reporting availability as soon as possible.
        setupGooglePay()
        displayUp = true

        // Retrieve the saved instance state
        savedInstanceState?.apply {
            // A saved bundle takes precedence over the launch intent, so a recreated activity
            // keeps the topup it had rather than re-reading extras.
            selectedTopup = getParcelable(KEY_SELECTED_TOPUP) ?: selectedTopup
            viewModel.selectedCard = getParcelable(KEY_SELECTED_CARD)
            // A parcelled card is a fresh object, so a restored Google Pay entry is swapped for
            // the shared GOOGLE_PAY_CARD object that the confirm handler compares against with ==.
            if (viewModel.selectedCard?.id == SelectCardDialogFragment.GOOGLE_PAY_CARD.id)
                viewModel.selectedCard = SelectCardDialogFragment.GOOGLE_PAY_CARD

            // Restore the gift option selection
            binding.giftOptionOther.post {
                // Clearing first and then setting the two buttons as opposites leaves exactly one
                // gift option checked, with "self" chosen when the saved flag is false or missing.
                binding.giftOption.clearCheck()
                binding.giftOptionOther.isChecked = getBoolean(KEY_FROM_GIFT)
                binding.giftOptionSelf.isChecked = !getBoolean(KEY_FROM_GIFT, false)
            }
            // Each saved flag falls back to the current field value when absent, so a bundle
            // without these keys leaves the defaults untouched.
            refreshUi = getBoolean(KEY_REFRESH_UI, refreshUi)
            paymentMethods = getParcelableArrayList(KEY_PAYMENT_METHODS) ?: paymentMethods
            cardsLoaded = getBoolean(KEY_CARDS_LOADED)
        } ?: run {
            intent?.getParcelableExtra<Topup>(KEY_SELECTED_TOPUP)?.let {
                selectedTopup = it
            }
        }

        // Ticket has not been set so finish activity
        if (!::selectedTopup.isInitialized) {
            // Without a topup there is nothing to price or buy, so the activity closes before
            // touching the view model.
            finish()
            return
        }

        viewModel.deviceId = androidDeviceId
        viewModel.selectedTopup = selectedTopup
        // A recipient is taken from the text field when the "other" option is checked or the
        // launch extras mark this as a gift; otherwise the purchase is for the user.
        viewModel.giftRecipient = when {
            binding.giftOptionOther.isChecked -> binding.giftRecipient.text.toString()
            intent?.extras?.getBoolean(KEY_FROM_GIFT) == true -> binding.giftRecipient.text.toString()
            else -> null
        }

        // If no payment intent has been retrieved check again
        if (viewModel.checkPaymentIntent()) {
            // The UI is built here only when checkPaymentIntent reports an intent is available;
            // otherwise a later PaymentIntentUpdated action calls populateUi.
            populateUi()
            // Discount codes are upper-cased as typed, matching the all-caps display set up in
            // populateUi.
            binding.discountInput.editText.filters = arrayOf(InputFilter.AllCaps())
        }
    }

    /**
     * Saves the same keys that onCreate reads back; the gift flag comes from the radio button, so
     * the restore in onCreate re-checks the same option.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putParcelable(KEY_SELECTED_TOPUP, selectedTopup)
            putParcelable(KEY_SELECTED_CARD, viewModel.selectedCard)
            putBoolean(KEY_FROM_GIFT, binding.giftOptionOther.isChecked)
            putBoolean(KEY_REFRESH_UI, refreshUi)
            putBoolean(KEY_CARDS_LOADED, cardsLoaded)
            putParcelableArrayList(KEY_PAYMENT_METHODS, paymentMethods)
        }
    }

    override fun bindVm() {
        // flowWithLifecycle collects actions only while the activity is resumed; collection stops
        // on pause and restarts on resume.
        viewModel.action
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                when (it) {
                    is ViewAction.PaymentIntentUpdated -> {
                        // A finished intent update, including one caused by applying or removing a
                        // discount, re-enables confirm and rebuilds the screen with the new price
                        // and policy.
                        binding.discountProgress.setVisible(false)
                        binding.confirmPurchase.isEnabled = true
                        populateUi()
                    }
                    is ViewAction.PaymentIntentError -> {
                        // A fatal intent error leaves checkout entirely; otherwise the button,
                        // progress dialog and discount input are restored so the user can retry.
                        if (it.fatal) {
                            finish()
                            return@onEach
                        }
                        binding.confirmPurchase.isEnabled = true
                        purchaseProgress.dismiss()
                        if (binding.discountProgress.isVisible) {
                            binding.discountInputGroup.setVisible(true)
                            binding.discountProgress.setVisible(false)
                        }
                        when (it.error.code) {
                            // An HTTP 400 whose error type marks the discount code as invalid or
                            // not found is shown inline under the code field; the early return
                            // skips the snackbar below.
                            400 -> when (it.error.errorResponse?.type) {
                                "puffin://_errors/discount_code_invalid", "puffin://_errors/discount_code_not_found" -> {
                                    binding.discountInputGroup.setVisible(true)
                                    binding.discountProgress.setVisible(false)
                                    binding.discountInputError.text = it.error.error
                                    binding.discountInputError.setVisible(true)
                                    return@onEach
                                }
                            }
                        }
                        // Other errors show a snackbar: a fixed network message for NetworkError,
                        // otherwise the server's message or a generic intent error string.
                        when (it.error) {
                            is ApiResponse.NetworkError -> SnackbarUtils.queueSnackbar(snackbar, str(R.string.generic_network_error), SnackbarUtils.Style.Error)
                            else -> {
                                val error = it.error.error ?: str(R.string.payment_intent_error)
                                SnackbarUtils.queueSnackbar(snackbar, error, SnackbarUtils.Style.Error)
                            }
                        }
                    }
                    is ViewAction.PurchaseGiftSuccess -> {
                        // The first voucher and first subscription, if any, are passed to the
                        // success screen; CLEAR_TOP and finish keep checkout from remaining in the
                        // back stack.
                        val voucher: Voucher = it.embeds.voucher.first()
                        val subscription: Subscription? = it.embeds.subscriptions.firstOrNull()
                        PuffinTracker.voucherPurchaseCompleted(this, selectedTopup, subscription)
                        purchaseProgress.dismiss()
                        val successIntent = Intent(applicationContext, PaymentSuccessActivity::class.java)
                        successIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        successIntent.putExtra("extra.voucher", voucher)
                        successIntent.putExtra("extra.subscription", subscription)
                        startActivity(successIntent)
                        finish()
                    }
                    is ViewAction.PurchaseTicketSuccess -> {
                        // Ticket purchases pass only the first user ticket's id rather than the
                        // whole ticket, plus its first subscription if any.
                        val ticket = it.ticket.userTickets.first()
                        val subscription: Subscription? = it.ticket.subscriptions.firstOrNull()
                        PuffinTracker.ticketPurchaseCompleted(this, ticket, subscription)
                        purchaseProgress.dismiss()
                        val successIntent = Intent(applicationContext, PaymentSuccessActivity::class.java)
                        successIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        successIntent.putExtra("extra.ticket_id", ticket.id)
                        successIntent.putExtra("extra.subscription", subscription)
                        startActivity(successIntent)
                        finish()
                    }
                    is ViewAction.PurchaseError -> {
                        purchaseProgress.dismiss()
                        // The tracked reason is "network" for NetworkError, otherwise the server
                        // message, or "unknown" when there is none; the purchase is labelled a
                        // voucher when the gift option is checked.
                        val reason = when (it.error) {
                            is ApiResponse.NetworkError -> "network"
                            else -> it.error.error ?: "unknown"
                        }
                        PuffinTracker.ticketPurchaseError(this, selectedTopup, reason, if (binding.giftOptionOther.isChecked) "Voucher" else "Ticket")
                        val intent = PaymentErrorActivity.newIntent(this, "error_resource")
                        startActivity(intent)
                        finish()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps the progress dialog from being left attached while the user is
        // elsewhere, for example in the Google Pay sheet or card authentication.
        purchaseProgress.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Home-screen widgets are refreshed on every resume, since a purchase made elsewhere may
        // have changed what they show.
        PuffinWidgetUtils.updateWidgets(this)

        // Page tracking
        PuffinTracker.currentPage(this)

        // If refreshUi is true and we have a payment intent, refresh the UI
        if (refreshUi) {
            // The flag is cleared first so the rebuild happens once per return from sign-in or
            // registration.
            refreshUi = false

            // If no payment intent has been retrieved check again
            if (!viewModel.checkPaymentIntent()) {
                // While the intent is still being fetched for the newly signed-in user, only the
                // spinner is shown; the PaymentIntentUpdated action later calls populateUi.
                binding.progressBar.setVisible(true)
                binding.loggedOutContainer.setVisible(false)
                binding.loggedInContainer.setVisible(false)
                return
            }

            populateUi()
        }
    }
    // endregion

    // region UI
    private fun populateUi() {
        // Get the login status
        val loggedIn = userRepository.isLoggedIn

        // Show the content for a logged out user
        if (!loggedIn) {
            // Signed-out users see only the title, price and sign-in or register buttons; the rest
            // of the method is skipped by the return below.
            binding.progressBar.setVisible(false)
            binding.loggedInContainer.setVisible(false)
            binding.loggedOutContainer.setVisible(true)
            binding.signedoutTicketTitle.text = selectedTopup.title
            // A plan index of -1 means a one-off purchase; any other value selects a subscription
            // plan whose price is shown as "price / frequency label".
            if (viewModel.selectedPlanIndex > -1) {
                val plan = selectedTopup.links.subscriptionPlans[viewModel.selectedPlanIndex]
                val frequency = plu(plan.frequencyStringRes, plan.value, plan.unit)
                val frequencyLabel = plu(R.plurals.subscription_frequency, plan.value, plan.value, frequency)
                binding.signedoutTicketPrice.text = plan.price.asCurrencyUnit() + " / " + frequencyLabel
            } else {
                binding.signedoutTicketPrice.text = selectedTopup.price.asCurrencyUnit()
            }
            // Both buttons set refreshUi before leaving so onResume rebuilds this screen after the
            // user signs in.
            binding.signin.setOnClickListener {
                PuffinTracker.loginFromReference(this)
                refreshUi = true
                startActivity(userComponent(this).loginUiModule().createLoginIntent(this))
            }
            binding.register.setOnClickListener {
                PuffinTracker.newAccountFromReference(this)
                refreshUi = true
                startActivity(userComponent(this).loginUiModule().createRegisterIntent(this))
            }
            return
        }

        // Get the user's payment methods
        if (viewModel.selectedCard == null && paymentMethods.isEmpty() && !cardsLoaded) {
            // Cards are requested only once: not when a card is already chosen, a list is already
            // held, or a previous request has completed.
            loadPaymentMethods()
        }

        binding.progressBar.setVisible(false)
        binding.loggedOutContainer.setVisible(false)
        binding.loggedInContainer.setVisible(true)
        // The confirm button starts hidden; the gift, terms, card and recipient steps below each
        // decide its visibility, and the last one to run wins.
        binding.confirmPurchase.setVisible(false)

        binding.ticketTitle.text = selectedTopup.title
        if (viewModel.selectedPlanIndex > -1) {
            val plan = selectedTopup.links.subscriptionPlans[viewModel.selectedPlanIndex]
            val frequency = plu(plan.frequencyStringRes, plan.value, plan.unit)
            val frequencyLabel = plu(R.plurals.subscription_frequency, plan.value, plan.value, frequency)
            binding.ticketPrice.text = plan.price.asCurrencyUnit() + " / " + frequencyLabel
            // Discount codes cannot be used with subscription plans, so the add-discount row is
            // dimmed.
            binding.addDiscountCode.alpha = 0.4f
        } else {
            binding.ticketPrice.text = selectedTopup.price.asCurrencyUnit()
        }

        // Setup the gift option
        binding.giftOption.setOnCheckedChangeListener(null)
        // The listener is removed before clearCheck so clearing does not run the handler with a
        // stale state; the checks set further down then run the new handler once.
        binding.giftOption.clearCheck()
        // Runs on every gift option change. It shows the recipient field, refuses a gift when a
        // discount is applied or vouchers are not allowed for this topup, and records the choice
        // in the intent extras so later rebuilds restore it.
        binding.giftOption.setOnCheckedChangeListener { _, checkedOption ->
            var checkedId = checkedOption

            // Hide the keyboard
            binding.giftRecipient.hideKeyboard()

            // Hide/Show gift section based on selected option
            binding.giftGroup.setVisible(checkedId == R.id.gift_option_other)

            // Removed the discount if present and make sure we disable options for voucher purchase
            if (checkedId == R.id.gift_option_other) {
                // Checking "self" here re-enters this listener for the self option, which clears
                // the recipient and resets the gift extra.
                when {
                    viewModel.discountApplied -> {
                        SnackbarUtils.queueSnackbar(snackbar, "<b>${str(R.string.checkout_discount_cant_use)}</b><br/>${str(R.string.checkout_discount_remove_code)}", style = SnackbarUtils.Style.Caution, length = 5000)
                        binding.giftOption.check(R.id.gift_option_self)
                        binding.giftRecipient.setText(null)
                        intent.putExtra(KEY_FROM_GIFT, false)
                    }
                    // Only an explicit true blocks vouchers; null is treated as allowed. checkedId
                    // is also moved to self so the rest of this pass treats the purchase as
                    // non-gift.
                    selectedTopup.voucherPurchasePrevented == true -> {
                        SnackbarUtils.queueSnackbar(snackbar, str(R.string.checkout_voucher_cant_purchase), style = SnackbarUtils.Style.Caution, length = 5000)
                        checkedId = R.id.gift_option_self
                        binding.giftOption.check(R.id.gift_option_self)
                        binding.giftRecipient.setText(null)
                        intent.putExtra(KEY_FROM_GIFT, false)
                    }
                    else -> {
                        // Choosing a gift collapses any open discount input back to the
                        // add-discount row.
                        binding.addDiscountCode.setVisible(true)
                        binding.discountCodeContainer.setVisible(false)
                        binding.discountInputContainer.setVisible(false)
                        // The intent extra KEY_FROM_GIFT serves as the saved gift choice that the
                        // setup below and the confirm handler read.
                        intent.putExtra(KEY_FROM_GIFT, checkedId == R.id.gift_option_other)
                    }
                }
            } else {
                binding.giftRecipient.setText(null)
                intent.putExtra(KEY_FROM_GIFT, false)
            }

            // Dim the add discount option if necessary
            binding.addDiscountCode.alpha = if (checkedId == R.id.gift_option_other || viewModel.selectedPlanIndex > -1) 0.4f else 1.0f

            // Now hide the purchase buttons if we are purchasing a gift but have no recipient
            val confirmPurchase = binding.confirmPurchase
            // For a subscription plan, confirm shows for self purchases or for gifts with a
            // recipient; other cases fall through to the last line, which shows it only for
            // one-off purchases. Example: plan 0, gift, empty name gives hidden; plan -1 gives
            // visible whatever the recipient.
            if (viewModel.selectedPlanIndex > -1) {
                if (checkedId == R.id.gift_option_other) {
                    if (binding.giftRecipient.text.isNotEmpty()) {
                        confirmPurchase.setVisible(true)
                        return@setOnCheckedChangeListener
                    }
                }
                if (checkedId == R.id.gift_option_self) {
                    confirmPurchase.setVisible(true)
                    return@setOnCheckedChangeListener
                }
            }
            confirmPurchase.setVisible(viewModel.selectedPlanIndex == -1)
        }

        // These checks fire the listener above, so the dim state and confirm visibility are worked
        // out from the stored gift choice.
        binding.giftOptionOther.isChecked = intent.getBooleanExtra(KEY_FROM_GIFT, false)
        binding.giftOptionSelf.isChecked = !intent.getBooleanExtra(KEY_FROM_GIFT, false)

        // Setup the gift person text field for input validation
        binding.giftRecipient.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Applies the same rule as the gift listener while typing: with a subscription
                // plan, confirm appears only for a checked gift with a non-empty name, and one-off
                // purchases always show it.
                binding.confirmPurchase.setVisible(
                    ((viewModel.selectedPlanIndex > -1 &&
                    (s != null && s.isNotEmpty()) &&
                    binding.giftOptionOther.isChecked) ||
                    viewModel.selectedPlanIndex == -1)
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Discount codes based on feature flag
        val discountFeatureEnabled = puffinComponent(this).config().features()[ConfigFeatureKey.discountCodes] == true

        // Hide associated discount code views for refresh
        binding.discountContainer.setVisible(false)
        // Discount-related views are reset on each rebuild; the flag check and applied discount
        // below turn the needed ones back on.
        binding.ticketPriceOriginal.setVisible(false)
        binding.discountCross.setVisible(false)
        binding.giftOptionOther.alpha = 1f

        // Either show or hide the discount code option based on the feature flag
        if (discountFeatureEnabled) {
            // The feature counts as enabled only when the config value is exactly true; a missing
            // or non-boolean entry leaves the whole discount section hidden.
            binding.discountContainer.setVisible(true)
            binding.addDiscountCode.setVisible(true)
            binding.addDiscountCode.alpha = 1.0f
            binding.discountCodeContainer.setVisible(false)
            binding.discountInputError.setVisible(false)

            // Dim the add discount option if necessary
            if (binding.giftOptionOther.isChecked || viewModel.selectedPlanIndex > -1) {
                binding.discountInputContainer.setVisible(false)
                binding.addDiscountCode.setVisible(true)
                binding.addDiscountCode.alpha = 0.4f
            }

            // Force upper case
            binding.discountInput.editText.setAllCaps(true)

            // Handle user entering discount code
            binding.addDiscountCode.setOnClickListener {
                // Discount codes are refused for gift purchases and for subscription plans; each
                // case shows its own caution snackbar and leaves the input closed.
                if (binding.giftOption.checkedRadioButtonId == R.id.gift_option_other) {
                    SnackbarUtils.queueSnackbar(snackbar, "<b>${str(R.string.checkout_discount_cant_use)}</b><br/>${str(R.string.checkout_discount_purchase_self)}", style = SnackbarUtils.Style.Caution, length = 5000)
                    return@setOnClickListener
                }
                if (viewModel.selectedPlanIndex > -1) {
                    SnackbarUtils.queueSnackbar(snackbar, str(R.string.checkout_discount_cant_use_subscription), style = SnackbarUtils.Style.Caution, length = 5000)
                    return@setOnClickListener
                }
                // Opens an empty input with its title and hides any earlier error before focusing
                // the field.
                it.setVisible(false)
                binding.discountInputContainer.setVisible(true)
                binding.discountInputTitle.setVisible(true)
                binding.discountInput.editText.setText("")
                binding.discountInputGroup.setVisible(true)
                binding.discountInputError.setVisible(false)
                binding.discountInput.showKeyboard()
            }

            // Handle entry of discount code OK button
            binding.discountInputApply.setOnClickListener {
                // Blank codes are ignored. Otherwise the input is replaced by a spinner and
                // confirm is disabled until the view model reports PaymentIntentUpdated or
                // PaymentIntentError.
                if (binding.discountInput.editText.text.toString().isNotBlank()) {
                    binding.discountInput.hideKeyboard()
                    binding.discountInputGroup.setVisible(false)
                    binding.discountInputError.setVisible(false)
                    binding.discountProgress.setVisible(true)
                    binding.confirmPurchase.isEnabled = false
                    viewModel.applyDiscount(binding.discountInput.editText.text.toString()) {
                        binding.discountInput.hideKeyboard()
                    }
                }
            }
        }

        // With a discount applied, the code, description and struck original price are shown, the
        // gift option is dimmed and forced to self, and the add-discount row is hidden.
        viewModel.appliedDiscount?.let {
            binding.discountContainer.setVisible(true)
            binding.giftOptionOther.alpha = 0.4f
            binding.addDiscountCode.setVisible(false)
            binding.discountInputContainer.setVisible(false)
            binding.discountInputError.setVisible(false)

            binding.discountCodeContainer.setVisible(true)
            binding.discountTitle.text = it.code
            binding.discountDescription.text = it.description
            binding.ticketPriceOriginal.text = it.originally.asCurrencyUnit()
            binding.ticketPriceOriginal.setVisible(true)
            binding.discountCross.setVisible(true)

            // Use the intent price, falling back to the ticket price
            val intentPrice = viewModel.intentPrice ?: selectedTopup.price
            // The price comes from the payment intent when the view model has one, since that is
            // the discounted amount; the topup's list price is the fallback.
            binding.ticketPrice.text = intentPrice.asCurrencyUnit()

            // If a discount is applied, gift should be disabled
            binding.giftOption.check(R.id.gift_option_self)
            // Clearing the recipient keeps a previously typed name from being sent with a self
            // purchase.
            binding.giftRecipient.setText(null)
            binding.addDiscountCode.setVisible(false)
        }

        // Delete discount
        binding.deleteDiscount.setOnClickListener {
            // Removing a code runs the same intent update as applying one, with null as the code;
            // the spinner and disabled confirm stay until the result action arrives.
            binding.discountProgress.setVisible(true)
            binding.discountInputContainer.setVisible(true)
            binding.discountInputGroup.setVisible(false)
            binding.discountInputTitle.setVisible(false)
            binding.discountInputError.setVisible(false)
            binding.discountCodeContainer.setVisible(false)
            binding.confirmPurchase.isEnabled = false
            viewModel.applyDiscount(null) {}
        }

        // Terms and conditions
        binding.termsContainer.setVisible(viewModel.intentPolicy != null)
        (viewModel.intentPolicy)?.let { policy ->
            binding.confirmPurchase.setVisible(binding.termsCheckbox.isChecked || !binding.termsContainer.isVisible)
            // The policy title becomes an underlined, bold, clickable span after the agreement
            // text; LinkMovementMethod is needed for the click span to receive taps.
            val title = policy.title
            binding.termsText.movementMethod = LinkMovementMethod()
            binding.termsText.text = Spanner(str(R.string.checkout_policy_agree)).append(" ").append(
                title,
                Spans.underline(),
                Spans.bold(),
                Spans.click {
                    // The terms screen receives the policy title and the href of its current link.
                    Intent(it.context, ViewTermsActivity::class.java).apply {
                        putExtra("terms.title", title)
                        putExtra("terms.href", policy.links.current!!.href)
                        startActivity(this)
                    }
                }
            )
            // Ticking or unticking the terms box shows or hides confirm; when no terms are shown
            // the box does not matter.
            binding.termsCheckbox.setOnCheckedChangeListener { _, checked ->
                binding.confirmPurchase.setVisible(checked || !binding.termsContainer.isVisible)
            }
        }

        // Select the payment card
        binding.cardGroup.setVisible(cardsLoaded)
        // Until cards load, a spinner replaces the card row and confirm stays disabled.
        binding.cardProgress.setVisible(!cardsLoaded)
        binding.confirmPurchase.isEnabled = cardsLoaded
        if (cardsLoaded) {

            // This is the payment method selected callback
            val paymentMethodSelected = { card: PaymentMethodCard ->

                // Add the new card
                val oldCard = paymentMethods.firstOrNull { it.id == card.id }
                if (oldCard == null && card != SelectCardDialogFragment.GOOGLE_PAY_CARD) {
                    // A card whose id is already listed is not added again, and the Google Pay
                    // entry is never stored in the list because the dialog adds it from
                    // googlePayAvailable.
                    paymentMethods.add(card)
                }

                // Set the card
                viewModel.selectedCard = card
                populateUi()
            }

            // Update the card selection callback
            (supportFragmentManager.findFragmentByTag("card-select") as? SelectCardDialogFragment)?.apply {
                // A dialog restored by the fragment manager after recreation loses its callback,
                // so the new one is attached to any dialog still present under the "card-select"
                // tag.
                setCardSelected(paymentMethodSelected)
            }

            // Change the payment method
            binding.changePayment.isEnabled = true
            binding.changePayment.setOnClickListener {
                PuffinTracker.tappedChangePaymentMethod(this)
                // The dialog gets the current card list, whether to offer Google Pay, and the
                // callback that selects the card and rebuilds this screen.
                val dialog = SelectCardDialogFragment.newInstance(paymentMethods, googlePayAvailable, paymentMethodSelected)
                dialog.show(supportFragmentManager, "card-select")
            }

            // Setup the existing payment method
            viewModel.selectedCard?.let {
                // With a card selected, its brand icon and summary are shown, and confirm follows
                // the terms rule.
                binding.cardIcon.setImageResource(it.brand.drawable)
                binding.cardSummary.text = it.getDisplayString(this)
                binding.confirmPurchase.setVisible(binding.termsCheckbox.isChecked || !binding.termsContainer.isVisible)
                binding.changePayment.setVisible(true)
                binding.addPayment.setVisible(false)
            } ?: run {

                // Show the add payment method option
                binding.cardGroup.setVisible(false)
                // With no card, confirm is hidden and the add-card option starts CardActivity with
                // request code 1, handled in onActivityResult.
                binding.confirmPurchase.setVisible(false)
                binding.changePayment.setVisible(false)
                binding.addPayment.setVisible(true)
                binding.addPayment.setOnClickListener {
                    Intent(it.context, CardActivity::class.java).apply {
                        putExtra("new_card", true)
                        startActivityForResult(this, 1)
                    }
                }
            }
        }

        // For the gift recipient field, check for input
        if (viewModel.selectedPlanIndex > -1 && binding.giftOptionOther.isChecked) {
            // For a subscription gift this overrides the earlier card and terms steps: confirm
            // stays hidden until a recipient is typed.
            if (binding.giftRecipient.text.isEmpty()) {
                binding.confirmPurchase.setVisible(false)
            }
        }

        // Confirm the purchase
        binding.confirmPurchase.setOnClickListener {
            // The button is disabled and the progress dialog shown at once so repeated taps cannot
            // start a second purchase.
            it.isEnabled = false
            SnackbarUtils.clearQueue()
            purchaseProgress.show()

            // Set the gift recipient (if any)
            if (!binding.giftOptionOther.isChecked && intent?.extras?.getBoolean(KEY_FROM_GIFT) != true) {
                // The recipient is sent only when the gift option is checked or the extras mark a
                // gift; otherwise null clears any earlier value.
                viewModel.giftRecipient = null
            } else {
                viewModel.giftRecipient = binding.giftRecipient.text.toString()
            }

            // Add to cart event
            PuffinTracker.addTicketToCart(this, selectedTopup, viewModel.selectedPlanIndex)

            // Perform the purchase with the selected payment method
            if (viewModel.selectedCard == SelectCardDialogFragment.GOOGLE_PAY_CARD) {
                // The shared GOOGLE_PAY_CARD object routes to the Google Pay sheet; any other card
                // is charged with its stored token.
                performGooglePayPurchase()
            } else if (viewModel.selectedCard != null) {
                performScaPurchase()
            }
        }
    }

    /**
     *  This method performs a Strong Customer Authentication purchase.
     */
    private fun performScaPurchase() {

        // If no card is selected abort
        if (viewModel.selectedCard == null) {
            // The confirm handler already checks for a card; this guard keeps the !! below from
            // failing if the method is called another way.
            SnackbarUtils.queueSnackbar(snackbar, str(R.string.no_selected_card), SnackbarUtils.Style.Error)
            return
        }

        // Set the payment method
        viewModel.paymentMethodId = viewModel.selectedCard!!.token

        // Perform the SCA purchase
        viewModel.performPurchase(this)
    }

    /**
     * This method will perform a Google Pay purchase
     */
    private fun performGooglePayPurchase() {

        // The Google Pay launcher must be set up
        val launcher = requireNotNull(googlePayLauncher)

        // Disable the purchase button
        binding.confirmPurchase.isEnabled = false

        // Perform the purchase
        val price = viewModel.intentPrice ?: selectedTopup.price
        // The amount is the intent price when a discount changed it, otherwise the topup price;
        // the result arrives later in googlePayResultCallback.
        launcher.present(
            currencyCode = "GBP",
            amount = price
        )
    }

    /**
     * This callback is invoked by the Google Pay launcher to inform the UI
     * if the user can perform a Google Pay transaction.
     *
     * @param isReady True if the user can perform Google Pay
     */
    private fun googlePayReadyCallback(isReady: Boolean) {
        // Only stored here; loadPaymentMethods and the card dialog read it when deciding whether
        // to offer Google Pay.
        googlePayAvailable = isReady
    }

    /**
     * This callback is invoked by the Google Pay launcher after a purchase
     * attempt has completed.
     *
     * @param result The Google Pay purchase operation result
     */
    private fun googlePayResultCallback(result: GooglePayPaymentMethodLauncher.Result) {
        // Completed carries a Stripe payment method whose id is used like a card token for the
        // same view model purchase as card payments; Failed and Canceled restore the button and
        // dismiss the progress dialog.
        when (result) {
            is GooglePayPaymentMethodLauncher.Result.Completed -> {

                // Set the payment method and prevent duplicate taps
                viewModel.paymentMethodId = result.paymentMethod.id
                // Without an id there is nothing to charge, so the button is re-enabled and a
                // generic server error shown.
                if (viewModel.paymentMethodId == null) {
                    binding.confirmPurchase.isEnabled = true
                    SnackbarUtils.queueSnackbar(snackbar, str(R.string.Error_Generic_Server_Error), SnackbarUtils.Style.Error)
                    return
                }

                // Perform the purchase
                purchaseProgress.show()
                binding.confirmPurchase.isEnabled = false
                viewModel.performPurchase(this)
            }
            is GooglePayPaymentMethodLauncher.Result.Failed -> {
                purchaseProgress.dismiss()
                binding.confirmPurchase.isEnabled = true
                Log.e("google pay", result.error.message.toString())
                // The launcher's error message is logged and shown inside the Google Pay failure
                // text, with an empty string when it has none.
                SnackbarUtils.queueSnackbar(snackbar, str(R.string.googlepay_fail, result.error.message ?: ""), SnackbarUtils.Style.Error)
            }
            is GooglePayPaymentMethodLauncher.Result.Canceled -> {
                purchaseProgress.dismiss()
                binding.confirmPurchase.isEnabled = true
            }
        }
    }

    private fun setupGooglePay() {
        // The Test environment is chosen when the Stripe constant contains "test_"; any other
        // value uses Production.
        val googlePayEnvironment = if (PuffinConstants.stripe.contains("test_")) {
            GooglePayEnvironment.Test
        } else {
            GooglePayEnvironment.Production
        }
        // The country is fixed to GB, the merchant name comes from the config tokens with an empty
        // fallback, and an email and billing address are requested from the payer.
        googlePayLauncher = GooglePayPaymentMethodLauncher(
            activity = this,
            config = GooglePayPaymentMethodLauncher.Config(
                environment = googlePayEnvironment,
                merchantCountryCode = "GB",
                merchantName = puffinComponent(this).config().tokens()[ConfigTokenKey.merchantName] as String? ?: "",
                isEmailRequired = true,
                billingAddressConfig = GooglePayPaymentMethodLauncher.BillingAddressConfig(
                    isRequired = true
                )
            ),
            readyCallback = this::googlePayReadyCallback,
            resultCallback = this::googlePayResultCallback
        )
    }

    /**
     * Fetches saved cards and picks a default. A stored "default_card" id selects the matching
     * card; with no stored id the first card is taken. Example: list [A, B] with no stored id
     * gives A, with id B gives B.
     */
    fun loadPaymentMethods() {
        // Set the cards loaded flag
        cardsLoaded = false

        // Load the payment methods
        cardsApiHelper.getPaymentMethods(lifecycleScope, {
            // Cards are marked loaded on any successful response, even an empty one, so populateUi
            // stops showing the card spinner.
            cardsLoaded = true
            if (!it.embeds?.paymentMethods.isNullOrEmpty() || googlePayAvailable) {
                val defaultCard = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("default_card", "")
                paymentMethods = it.embeds?.paymentMethods ?: ArrayList()
                viewModel.selectedCard = paymentMethods.firstOrNull { card -> defaultCard.isNullOrEmpty() || card.id == defaultCard }
                // Google Pay becomes the selection when no listed card matched, or when the stored
                // default is the Google Pay id, but only if Google Pay has been reported
                // available.
                if ((viewModel.selectedCard == null || defaultCard == SelectCardDialogFragment.GOOGLE_PAY_CARD.id) && googlePayAvailable) {
                    viewModel.selectedCard = SelectCardDialogFragment.GOOGLE_PAY_CARD
                }
                populateUi()
            } else {
                // With no saved cards and no Google Pay, the add-card screen opens at once;
                // cancelling it finishes checkout through onActivityResult.
                Intent(this, CardActivity::class.java).apply {
                    putExtra("new_card", true)
                    startActivityForResult(this, 1)
                }
            }
        }, { message, _ ->
            SnackbarUtils.queueSnackbar(snackbar, message ?: str(R.string.Error_Generic_Server_Error), str(R.string.common_retry), { loadPaymentMethods() }, SnackbarUtils.Style.Error)
        }, {
            // Server and network failures both offer a retry that calls this method again; a
            // missing server message falls back to a generic error.
            SnackbarUtils.queueSnackbar(snackbar, str(R.string.generic_network_error), str(R.string.common_retry), { loadPaymentMethods() }, SnackbarUtils.Style.Error)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the add-card screen; request code 50000 is the card authentication
        // result passed on to the view model's Stripe instance.
        super.onActivityResult(requestCode, resultCode, data)

        // Handle the card activity opened to add a payment card before the purchase

        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            // If the user cancelled out of the add card dialog, bail out
            finish()
        }
        else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            // A new card was added, so attach it to the payment methods
            val newCard = data?.extras?.getParcelable<PaymentMethodCard>("saved_card")
            // The add-card result is forwarded to any open card dialog so it can show the new card
            // too.
            if (newCard != null) {
                (supportFragmentManager.findFragmentByTag("card-select") as? SelectCardDialogFragment)?.apply {
                    onActivityResult(requestCode, resultCode, data)
                }

                // Add the card
                paymentMethods.removeAll { it.id == newCard.id }
                // Any entry with the same id is removed first, so the new card replaces it instead
                // of appearing twice.
                paymentMethods.add(newCard)
                // A new card becomes the selection only when none was chosen, so adding a card
                // from the dialog does not override the user's current choice.
                if (viewModel.selectedCard == null) {
                    viewModel.selectedCard = newCard
                }
                populateUi()
            }
            else {
                // An OK result without a saved card is treated like a cancel and closes checkout.
                finish()
            }
        }
        else if (requestCode == 50000 && resultCode == Activity.RESULT_OK) {

            // This post payment the card has been verified 3DS2
            binding.confirmPurchase.isEnabled = false
            // The button stays disabled and progress shown while Stripe reads the authentication
            // result.
            purchaseProgress.show()
            viewModel.stripe.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    val intent = result.intent
                    val status = intent.status
                    // A cancelled authentication is not an error: the button returns and a warning
                    // snackbar is shown.
                    if (result.outcome == StripeIntentResult.Outcome.CANCELED) {
                        purchaseProgress.dismiss()
                        binding.confirmPurchase.isEnabled = true
                        SnackbarUtils.queueSnackbar(snackbar, str(R.string.info_payment_cancelled), style = SnackbarUtils.Style.Warning, length = 0)
                        return
                    }
                    if (status == StripeIntent.Status.Succeeded) {

                        // Payment successful. Disable the purchase button and hide keyboard
                        binding.confirmPurchase.isEnabled = false
                        binding.giftRecipient.hideKeyboard()
                        // Only a succeeded status confirms the payment with the view model, which
                        // then emits a purchase success or error action.
                        viewModel.confirmPayment(intent.id!!)
                    }
                    else {
                        binding.confirmPurchase.isEnabled = true
                        purchaseProgress.dismiss()
                        // A failed status is mapped from the last payment error code through
                        // resolveCode; an unknown code falls back to a generic failure text, and
                        // the snackbar action opens the error screen with that code.
                        val code = intent.lastPaymentError?.code ?: ""
                        val text = resolveCode(code) ?: str(R.string.Purchase_Payment_Failed)
                        PuffinTracker.ticketPurchaseError(this@CheckoutActivity, selectedTopup, intent.lastPaymentError?.code ?: "unknown", if (binding.giftOptionOther.isChecked) "Voucher" else "Ticket")
                        SnackbarUtils.queueSnackbar(snackbar, text,
                            str(R.string.declined_error_snack_button), {
                                startActivity(PaymentErrorActivity.newIntent(this@CheckoutActivity, intent.lastPaymentError?.code ?: "unknown"))
                            }, SnackbarUtils.Style.Error, Snackbar.LENGTH_INDEFINITE)
                    }
                }

                override fun onError(e: Exception) {
                    FrameworkConstants.defaultTracker?.logException(e)
                    binding.confirmPurchase.isEnabled = true
                    purchaseProgress.dismiss()
                    // The code is the card error's code when an APIException wraps a
                    // CardException, otherwise the Stripe error code or the HTTP status as text,
                    // and "unknown" for other exceptions. Example: an APIException with no Stripe
                    // error and status 402 gives "402".
                    val code = if (e is APIException) {
                        val cause = e.cause
                        if (cause is CardException) {
                            cause.code ?: ""
                        } else {
                            e.stripeError?.code ?: e.statusCode.toString()
                        }
                    } else {
                        "unknown"
                    }
                    // A code resolveCode does not know falls back to the cause's localized
                    // message, then to the generic payment failure string.
                    val text = resolveCode(code) ?: (e.cause?.localizedMessage ?: str(R.string.Purchase_Payment_Failed))
                    PuffinTracker.ticketPurchaseError(this@CheckoutActivity, selectedTopup, code, if (binding.giftOptionOther.isChecked) "Voucher" else "Ticket")
                    SnackbarUtils.queueSnackbar(snackbar, text,
                        str(R.string.declined_error_snack_button), {
                            startActivity(PaymentErrorActivity.newIntent(this@CheckoutActivity, code))
                        }, SnackbarUtils.Style.Error, Snackbar.LENGTH_INDEFINITE)
                }
            })
        }
    }

    /**
     * Maps known Stripe error codes to localized messages and returns null for all others, so each
     * caller picks its own fallback.
     */
    private fun resolveCode(code: String) = when (code) {
        "payment_intent_authentication_failure" ->
            str(R.string.error_payment_intent_authentication_failure)
        "card_declined" ->
            str(R.string.error_card_declined)
        "payment_intent_incompatible_payment_method" ->
            str(R.string.error_payment_intent_incompatible_payment_method)
        "balance_insufficient" ->
            str(R.string.error_balance_insufficient)
        "expired_card" ->
            str(R.string.error_expired_card)
        "payment_intent_payment_attempt_failed" ->
            str(R.string.error_payment_intent_payment_attempt_failed)
        "incorrect_zip" ->
            str(R.string.error_incorrect_zip)
        else -> null
    }
    // endregion

    // region Companion object
    companion object {
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 2012
        private const val REQUEST_ADD_CARD = 2

        // Constants
        const val KEY_SELECTED_TOPUP = "selected_topup"
        /**
         * Bundle and extra keys. KEY_SELECTED_TOPUP and KEY_FROM_GIFT are read both from the
         * launch intent and the saved bundle, so callers starting this screen use the same names.
         */
        const val KEY_SELECTED_PLAN = "selected_sub_plan"
        const val KEY_PAYMENT_INTENT = "payment_intent"
        const val KEY_BODY = "intent_body"
        const val KEY_SELECTED_CARD = "selected_card"
        const val KEY_FROM_GIFT = "from_gift"
        const val KEY_REFRESH_UI = "refresh_ui"
        const val KEY_PAYMENT_PROGRESS = "payment_progress"
        const val KEY_PAYMENT_METHODS = "payment_methods"
        const val KEY_CARDS_LOADED = "cards_loaded"
    }
    // endregion
}
