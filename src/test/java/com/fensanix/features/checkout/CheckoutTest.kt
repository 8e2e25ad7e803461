/*
 * Tests the checkout as one signed-in user with a saved card: buying a gift, discount codes, a
 * ticket, a plan, and a declined card. checkout() opens a product's details, chooses a price
 * option and builds the checkout screen. pay() ticks the terms, buys, finds the payment relay's
 * start and feeds its result back to the checkout. Tests then open the success or error page from
 * the checkout's next started intent and compare the server's stored data with the screen.
 * Payments go through only inside approved, which switches Stripe.approvePayments on and always
 * back off.
 */
package com.fensanix.features.checkout

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.view.ViewGroup
import com.fensanix.AppRun
import com.fensanix.AppRun.open
import com.fensanix.AppRun.signedInto
import com.fensanix.AppRun.waitFor
import com.fensanix.features.checkout.ui.activity.CheckoutActivity
import com.fensanix.features.checkout.ui.activity.PaymentErrorActivity
import com.fensanix.features.checkout.ui.activity.PaymentSuccessActivity
import com.fensanix.AppRun.stored
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.AppRun.tap
import com.fensanix.features.tickets.TicketScreens.next
import com.fensanix.AppRun.shown
import com.fensanix.features.tickets.ui.activity.TopupDetailsActivity
import com.fensanix.framework.view.PassengerEditText
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import com.stripe.android.Stripe
import com.stripe.android.view.PaymentRelayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * P4-P9: buying at the checkout as pat, who has a saved card. The billing service's stand-in takes a payment only
 * where a test approves it; the server makes the ticket, voucher or subscription only for a confirmed payment.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    /**
     * The user id under which the server stores this user's tickets; it is also compared with the
     * voucher's buyer and the subscription's user.
     */
    private val pat = "u-1401"

    /** A product's details, opened as its row does, with the price option at [option] chosen, then its checkout. */
    private fun checkout(topupId: String, option: Int = 0): CheckoutActivity {
        val app = RuntimeEnvironment.getApplication()
        // Signs in and opens the details screen from the intent the tickets UI module builds for
        // the given product id.
        val details = signedInto<TopupDetailsActivity>("pat@example.com", "Checkout#14") { puffinComponent(app).ticketsUiModule().createTopupDetailsIntent(app, topupId) }
        // The Proceed button's text shows that the details have loaded.
        assertTrue(waitFor { "Proceed" in shown(details) })
        (details.findViewById<ViewGroup>(R.id.pricing_options)).getChildAt(option).performClick()
        // Proceeding starts the checkout, whose intent next(details) hands over.
        details.findViewById<View>(R.id.proceed).performClick()
        // The intent is answered before the screen is resumed.
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, next(details)).create().also { waitFor(1_000) { false } }.start().postCreate(null).resume().visible().get()
        // The checkout has loaded once the saved card ending 1881 is shown.
        assertTrue(waitFor { shown(checkout).any { it.startsWith("Ending in 1881") } })
        return checkout
    }

    /** Agrees to the terms and buys. */
    private fun buy(checkout: CheckoutActivity) {
        checkout.findViewById<CheckBox>(R.id.terms_checkbox).isChecked = true
        // Buying needs the terms box ticked, so it is set first.
        checkout.findViewById<View>(R.id.confirm_purchase).performClick()
    }

    /** Buys and pays; the billing service's relay hands its result back as Android would. */
    private fun pay(checkout: CheckoutActivity) {
        buy(checkout)
        // Every start is also listed as one for a result (the checkout's own, with no request code): the relay is sought,
        // and once found no other is taken (waitFor asks its condition once more at the end).
        var found: ShadowActivity.IntentForResult? = null
        // Once found is set, the first clause returns true, so the extra check at the end takes
        // nothing more. Until then, each start for a result is taken, kept only if it is the
        // relay's, and stored in found.
        waitFor { found != null || shadowOf(checkout).nextStartedActivityForResult?.takeIf { it.intent.component?.className == PaymentRelayActivity::class.java.name }.also { found = it } != null }
        val relayed = found!!
        // The relay's starts are drained from the plain started list, so the next start a test
        // reads from the checkout is the page after payment.
        while (shadowOf(checkout).peekNextStartedActivity()?.component?.className == PaymentRelayActivity::class.java.name) shadowOf(checkout).nextStartedActivity
        // The relay activity is only created, which is enough for it to set its result code and
        // intent.
        val relay = Robolectric.buildActivity(PaymentRelayActivity::class.java, relayed.intent).create().get()
        // The relay's result is delivered to the checkout as its activity result.
        shadowOf(checkout).receiveResult(relayed.intent, shadowOf(relay).resultCode, shadowOf(relay).resultIntent)
    }

    /** The buttons that a success page shows. */
    private fun buttons(success: Activity) = shown(success).filter { it in listOf("Activate now", "Share code", "Get verified") || it.startsWith("Back to") }

    private fun <T> approved(run: () -> T): T {
        // The flag is reset in finally, so an exception in run cannot leave payments approved.
        Stripe.approvePayments = true
        try { return run() } finally { Stripe.approvePayments = false }
    }

    @Test
    fun aGiftNeedsTheRecipientsAddressAndSendsThemAVoucher() {
        val checkout = checkout("t-day")
        // Choosing to gift to someone else shows the recipient field.
        checkout.findViewById<View>(R.id.gift_option_other).performClick()
        val recipient = checkout.findViewById<EditText>(R.id.gift_recipient)
        // A name without an address must be refused before any payment.
        recipient.setText("drew")
        buy(checkout)
        assertTrue(waitFor { "Give the recipient's e-mail address" in shown(checkout) })

        recipient.setText("drew@example.com")
        approved { pay(checkout) }
        val success = open<PaymentSuccessActivity>(next(checkout))
        @Suppress("UNCHECKED_CAST")
        val voucher = (AppRun.server.data["vouchers"] as List<Map<String, Any?>>).last()
        assertEquals("drew@example.com", (voucher["recipient"] as Map<*, *>)["email"])
        assertEquals(pat, voucher["purchasedBy"])
        // The success page shows the voucher's code.
        assertTrue(waitFor { voucher["code"] in shown(success) })
        assertEquals(listOf("Back to gifted tickets", "Back to my tickets"), buttons(success))
    }

    @Test
    fun aDiscountCodeThatIsUnknownOrEndedIsRefusedAndAValidOneLowersThePrice() {
        val checkout = checkout("t-day")
        // The discount field stays hidden until "Add a discount code" is tapped.
        assertTrue(shown(checkout).toString(), "Add a discount code" in shown(checkout) && "Enter discount code" !in shown(checkout))
        checkout.findViewById<View>(R.id.add_discount_code).performClick()
        val code = checkout.findViewById<PassengerEditText>(R.id.discount_input).editText
        // Each attempt types the code, applies it, and waits for the progress view to hide, so the
        // message read next belongs to this code.
        fun apply(text: String) {
            code.setText(text)
            checkout.findViewById<View>(R.id.discount_input_apply).performClick()
            waitFor { !checkout.findViewById<View>(R.id.discount_progress).isShown }
        }
        // An unknown code gives its own message, different from an ended one.
        apply("NOPE10")
        assertTrue(shown(checkout).toString(), "No discount has the code NOPE10" in shown(checkout))
        apply("WINTER20")
        assertTrue(shown(checkout).toString(), "The discount WINTER20 has ended" in shown(checkout))
        apply("SPRING10")
        assertTrue(waitFor { "SPRING10" in shown(checkout) })
        // 10% off the £5.50 price gives £4.95, and both prices are shown.
        assertTrue(shown(checkout).toString(), shown(checkout).containsAll(listOf("10% off any ticket", "£4.95", "£5.50")))
    }

    @Test
    fun aTicketPaidForIsTheBuyersAndItsSuccessPageLeadsToTheTickets() {
        // The count is taken before buying, so the check below proves exactly one ticket was
        // added.
        val before = stored("tickets", pat).size
        val checkout = checkout("t-day")
        approved { pay(checkout) }
        val success = open<PaymentSuccessActivity>(next(checkout))
        assertEquals(before + 1, stored("tickets", pat).size)
        assertTrue(waitFor { shown(success).containsAll(listOf("Payment successful", "Day ticket")) })
        assertEquals(listOf("Activate now", "Back to my tickets"), buttons(success))
        success.findViewById<View>(R.id.view_tickets).performClick()
        // The button leads to the tickets screen.
        assertEquals(TicketingActivity::class.java.name, next(success).component?.className)
    }

    @Test
    fun aPlanPaidForStartsASubscriptionThatTheSuccessPageShowsRenewing() {
        // Price option 1 of the weekly product is a plan, so paying starts a subscription.
        val checkout = checkout("t-week", option = 1)
        approved { pay(checkout) }
        val success = open<PaymentSuccessActivity>(next(checkout))
        @Suppress("UNCHECKED_CAST")
        val subscription = (AppRun.server.data["subscriptions"] as List<Map<String, Any?>>).last()
        // The newest subscription belongs to this user and is on the weekly plan.
        assertEquals(listOf(pat, "sp-week"), listOf(subscription["user"], subscription["plan"]))
        assertTrue(waitFor { "every 7 days" in shown(success) })
    }

    @Test
    fun aDeclinedCardKeepsTheCheckoutWithTheReasonAndItsDetailsPage() {
        val before = stored("tickets", pat).size
        val checkout = checkout("t-day")
        // Paying without approved leaves the card declined.
        pay(checkout)
        assertTrue(shown(checkout).toString(), waitFor { "Your card was declined" in shown(checkout) })
        // A declined payment adds no ticket.
        assertEquals(before, stored("tickets", pat).size)
        tap(checkout, "Details")
        // The error page that the details link opens says the payment failed.
        assertTrue("Payment failed" in shown(open<PaymentErrorActivity>(next(checkout))))
    }
}
