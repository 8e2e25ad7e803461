/*
 * Shows the confirmation screen after a purchase in one of two modes, chosen from the launch
 * extras: a ticket purchase, whose ticket ID is loaded through the view model and observed, or a
 * voucher purchase, whose voucher object arrives directly in the extras. bindArguments sets the
 * mode fields that bindUi and bindVm read. bindUi fills shared text, hides both ticket button
 * layouts and fills voucher details when a voucher is set. bindVm fills ticket details and picks a
 * button layout once the ticket arrives. Buttons open ticketing, verification, ticket-details or
 * voucher-list screens, mostly finishing this one.
 */
package com.fensanix.features.checkout.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.checkout.ui.viewmodel.CheckoutViewModel
import com.fensanix.features.subscriptions.api.Subscription
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.verification.di.VerificationUiModule
import com.fensanix.features.vouchers.api.Voucher
import com.fensanix.features.vouchers.ui.activity.VoucherListActivity
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.addSystemWindowInsetToPadding
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.fromHtml
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.launchTop
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityPaymentSuccessBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils
import com.fensanix.puffin.util.PuffinTracker
import com.fensanix.user.di.userComponent

import javax.inject.Inject

import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

class PaymentSuccessActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: CheckoutViewModel.Factory
    /**
     * Built lazily, so the injector must have filled viewModelFactory before the first access, or
     * the lateinit property throws.
     */
    private val viewModel: CheckoutViewModel by viewModels {
        StateViewModelFactory(
            viewModelFactory,
            this,
        )
    }

    /**
     * An empty value means voucher mode; a non-blank ID means ticket mode.
     */
    private var ticketId: String = ""
    private var voucher: Voucher? = null
    /**
     * Optional in both modes; whether it is null decides if the frequency group is shown.
     */
    private var subscription: Subscription? = null
    /**
     * When true, the ticket observer uses the plain success header and hides the receipt and
     * amount rows.
     */
    private var fromVoucher = false

    override val injector: (Context) -> Unit = {
        puffinComponent(this)
            .checkoutComponent()
            .inject(this)
    }

    override val binding: ActivityPaymentSuccessBinding by ViewBindingPropertyDelegate(this, ActivityPaymentSuccessBinding::inflate)

    /**
     * Null args leave every field at its default.
     */
    override fun bindArguments(args: Bundle?) {
        args?.let {
            ticketId = args.getString(EXTRA_TICKET, "")
            // A blank ID falls back to the voucher extra, and the screen finishes if that is also
            // missing. Subscription and fromVoucher are still read afterwards.
            if (ticketId.isNotBlank()) {
                viewModel.loadTicket(ticketId)
            } else {
                (it.get(EXTRA_VOUCHER) as Voucher?)?.let { found -> voucher = found } ?: finish()
            }

            subscription = args.getParcelable(EXTRA_SUBSCRIPTION)
            fromVoucher = args.getBoolean(EXTRA_FROM_VOUCHER, false)
        }
    }

    override fun onResume() {
        super.onResume()

        PuffinTracker.currentPage(this)
    }

    override fun bindUi() {
        // Refreshes home-screen widgets so they reflect the new purchase.
        PuffinWidgetUtils.updateWidgets(this)
        supportActionBar?.hide()
        // Pads the scroll content by the bottom system inset so it is not drawn under the
        // navigation bar.
        binding.scrollContainer.addSystemWindowInsetToPadding(bottom = true)
        binding.detailsHeader.text = str(R.string.Purchase_Payment_Succesful).fromHtml()
        binding.detailsText.text = str(R.string.Purchase_Success_Activate).fromHtml()
        // Both ticket button layouts start hidden. Only the ticket observer reveals one, so
        // voucher mode never shows either.
        binding.successButtonLayoutNormal.setVisible(false)
        binding.successButtonLayoutVerification.setVisible(false)
        binding.frequencyGroup.setVisible(subscription != null)
        subscription?.let {
            val plan = it.embeds.plan
            // The first lookup gives the unit text in the plural form for plan.value, and the
            // second embeds it. For example, a value of 2 picks the forms for 2 and passes 2 and
            // the unit text as arguments.
            val planFrequency = plu(plan.frequencyStringRes, plan.value, plan.unit)
            binding.frequencyDetails.text =
                plu(R.plurals.subscription_frequency, plan.value, plan.value, planFrequency)
        }
        binding.viewTickets.setOnClickListener {
            // CLEAR_TOP reuses an existing ticketing screen in the back stack instead of stacking
            // another on top.
            startActivity(puffinComponent(this).ticketsUiModule().createTicketingIntent(this).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) })
            finish()
        }
        binding.viewTicketsUnverified.setOnClickListener {
            // Reuses the viewTickets handler so both buttons behave identically.
            binding.viewTickets.performClick()
        }
        binding.verificationButton.setOnClickListener {
            // Uses the first registered VerificationUiModule. If there is none, or it returns no
            // intent, nothing launches, but the screen still finishes.
            frameworkComponent(this).uiModules().filterIsInstance<VerificationUiModule>()
                .firstOrNull()?.let { module ->
                    module.createVerificationIntent(it.context)?.let { intent -> intent.launch(it.context) }
                }
            finish()
        }

        voucher?.let { voucher ->
            binding.voucherButtonLayoutNormal.setVisible(true)
            binding.codeContainer.setVisible(true)
            binding.warningContainer.setVisible(false)

            voucher.embeds.topup?.let {
                binding.operatorDetails.text = it.embeds.operator.name
                // Seller names show only when the feature flag is exactly true; a null value hides
                // them.
                binding.operatorDetails.setVisible(puffinComponent(this).config().features().get(ConfigFeatureKey.sellerNames) == true)
                binding.ticketDetails.text = it.title
                binding.amountDetails.text = it.price.asCurrencyUnit()
            }

            // Requires a last user to be present; the !! throws otherwise.
            val email = userComponent(this).userRepository().lastUser!!.username

            // Bolds the email wherever it appears inside the formatted receipt sentence.
            binding.receiptDetails.text =
                Spanner()
                    .append(
                        str(R.string.ticket_success_email, email),
                    )
                    .span(email, Spans.bold())
            binding.shareTicket.setVisible(true)
            // Replaces the activation text set at the top of bindUi.
            binding.detailsText.text =
                str(R.string.voucher_success_give_code_to_friend)

            // A recipient means the voucher was emailed. The header, text and title change,
            // sharing is hidden and the second gifted-tickets button replaces the first.
            voucher.recipient?.let {
                binding.detailsHeader.text = str(R.string.Purchase_Success).fromHtml()
                binding.detailsText.text = Spanner()
                    .append(
                        str(R.string.voucher_success_email_sent, it.email!!),
                    )
                    .span(it.email, Spans.bold())
                title = str(R.string.title_activity_voucher_sent_success)
                binding.shareTicket.setVisible(false)
                binding.viewGiftedTickets2.setVisible(true)
                binding.viewGiftedTickets.setVisible(false)
            }

            binding.code.text = voucher.code

            // Delegates to viewGiftedTickets, whose listener is attached just below. The
            // delegation works because performClick runs only at tap time.
            binding.viewGiftedTickets2.setOnClickListener {
                binding.viewGiftedTickets.performClick()
            }

            binding.viewGiftedTickets.setOnClickListener {
                // Assigning flags replaces any others with CLEAR_TOP alone.
                startActivity(
                    Intent(applicationContext, VoucherListActivity::class.java)
                        .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP },
                )
                finish()
            }
            binding.shareTicket.setOnClickListener {
                PuffinTracker.tappedShareVoucher(it.context)
                // Shares only the voucher code as plain text through the system chooser.
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, voucher.code)
                }
                val shareIntent = Intent.createChooser(sendIntent, str(R.string.share_via))
                startActivity(shareIntent)
            }
            binding.giftedReturn.setOnClickListener {
                startActivity(
                    puffinComponent(this).ticketsUiModule().createTicketingIntent(it.context).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) },
                )
                finish()
            }
        }
    }

    override fun bindVm() {
        // A null ticket means loading produced nothing to show, so the screen closes.
        viewModel.ticket.observe(this) { ticket ->
            if (ticket == null) {
                finish()
                return@observe
            }

            // The activate button appears only when the ticket has a non-empty activate link.
            binding.ticketActivateNow.setVisible(ticket.links.getActivateLink().isNotEmpty())

            binding.operatorDetails.text = ticket.topup.embeds.operator.name
            // Unlike the voucher path, which toggles only operatorDetails, this toggles the whole
            // operator group.
            binding.operatorGroup.setVisible(puffinComponent(this).config().features().get(ConfigFeatureKey.sellerNames) == true)
            binding.ticketDetails.text = ticket.topup.title
            binding.amountDetails.text = ticket.purchasePrice.asCurrencyUnit()

            val email = userComponent(this).userRepository().lastUser!!.username

            binding.receiptDetails.text =
                Spanner()
                    .append(
                        str(R.string.ticket_success_email, email),
                    )
                    .span(email, Spans.bold())
            // Shown by default and hidden again just below when the purchase came from a voucher.
            binding.amountGroup.setVisible(true)

            if (fromVoucher) {
                binding.detailsHeader.text = str(R.string.Purchase_Success)
                binding.receiptDetails.setVisible(false)
                binding.amountGroup.setVisible(false)
            }

            // The first requirement's summary fills the text, and its !! throws if that summary is
            // null. Each branch shows exactly one ticket layout and hides the voucher layout.
            if (ticket.verificationRequirements.isNotEmpty()) {
                binding.detailsText.text =
                    str(
                        R.string.ticket_purchase_success_with_verification,
                        ticket.verificationRequirements.first().summary!!,
                    ).fromHtml()
                binding.successButtonLayoutNormal.setVisible(false)
                binding.successButtonLayoutVerification.setVisible(true)
                binding.voucherButtonLayoutNormal.setVisible(false)
            } else {
                binding.detailsText.text = str(R.string.Purchase_Success_Activate).fromHtml()
                binding.successButtonLayoutNormal.setVisible(true)
                binding.successButtonLayoutVerification.setVisible(false)
                binding.voucherButtonLayoutNormal.setVisible(false)
            }

            binding.ticketActivateNow.setOnClickListener {
                // Opens the details of the first registered TicketsUiModule for this ticket, and
                // finishes even when no module or intent is available.
                frameworkComponent(this).uiModules().filterIsInstance<TicketsUiModule>()
                    .firstOrNull()?.let { module ->
                        module.createTicketDetailsIntent(this, ticket, true, false)
                            ?.let { intent -> intent.launchTop(it.context) }
                    }
                finish()
            }
        }
    }

    companion object {
        /**
         * Launch-extra keys read by bindArguments: a ticket ID string, a voucher object, a
         * parcelable subscription and a boolean flag.
         */
        const val EXTRA_TICKET = "extra.ticket_id"
        const val EXTRA_VOUCHER = "extra.voucher"
        const val EXTRA_SUBSCRIPTION = "extra.subscription"
        const val EXTRA_FROM_VOUCHER = "extra.from_voucher"
    }
}
