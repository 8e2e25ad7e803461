/*
 * Covers three voucher flows against server.data. The list screen shows every code, shares an
 * unclaimed one through a chooser, and its buy button opens top-ups flagged from_gift. A redeem
 * intent sent while signed out goes through sign-in first; once signed in, incomplete and unknown
 * codes leave the voucher unclaimed, and the full code typed in lower case is claimed and opens
 * the success page. The gift screen refuses a used ticket and an invalid address and keeps its
 * ticket when recreated. With a valid address it turns the ticket into a voucher and removes the
 * ticket from the user's stored tickets and the data source.
 */
package com.fensanix.features.vouchers

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.signIn
import com.fensanix.AppRun.waitFor
import com.fensanix.features.cards.Screens.row
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.signedInto
import com.fensanix.AppRun.stored
import com.fensanix.features.checkout.ui.activity.PaymentSuccessActivity
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import com.fensanix.features.vouchers.api.Voucher
import com.fensanix.features.vouchers.ui.activity.VoucherGiftActivity
import com.fensanix.features.vouchers.ui.activity.VoucherListActivity
import com.fensanix.features.vouchers.ui.activity.VoucherRedeemActivity
import com.fensanix.AppRun
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.features.tickets.TicketScreens.next
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** P30-P32: gift vouchers: the list of Settings, "Vouchers"; redeeming a code; giving away a ticket. */
@RunWith(RobolectricTestRunner::class)
class VouchersTest {

    /**
     * Finds a voucher by exact code and returns null if none matches. Callers apply !!, so a
     * missing voucher fails the test at that point.
     */
    @Suppress("UNCHECKED_CAST")
    private fun voucher(code: String) = (AppRun.server.data["vouchers"] as List<Map<String, Any?>>).firstOrNull { it["code"] == code }

    @Test
    fun theVouchersListShowsEachCodeAndSharesAnUnclaimedOne() {
        val screen = signedInto<VoucherListActivity>()
        assertTrue(waitFor { "GIFT-8WPL" in shown(screen) })
        assertTrue(shown(screen).toString(), shown(screen).containsAll(listOf("GIFT-7Q2M", "GIFT-3KX9", "Weekly ticket", "Sent to jo@example.com")))

        // Tapping an unclaimed code starts a chooser whose wrapped intent carries only the code as
        // its text.
        row(screen.findViewById(R.id.recycler), "GIFT-8WPL").performClick()
        val share = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("GIFT-8WPL", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        screen.findViewById<View>(R.id.buy_gift).performClick()
        val shop = shadowOf(screen).nextStartedActivity
        assertEquals(TopupsListActivity::class.java.name, shop.component?.className)
        assertTrue(shop.getBooleanExtra("from_gift", false))
    }

    @Test
    fun aCodeSentToTheUserBecomesTheirTicketOnceSignedIn() {
        phone()
        val app = RuntimeEnvironment.getApplication()
        // While signed out, the redeem intent leads to sign-in and names VoucherRedeemActivity as
        // the screen to forward to afterwards.
        val login = puffinComponent(app).vouchersUiModule().createRedeemVoucherIntent(app, "GIFT-R1A4-2026")
        assertEquals(UserAuthenticationActivity::class.java.name, login.component?.className)
        assertEquals(VoucherRedeemActivity::class.java.name, login.getStringExtra("extra.forward_intent_class"))
        assertTrue(signIn("ria@example.com", "Present#15"))

        val screen = open<VoucherRedeemActivity>(puffinComponent(app).vouchersUiModule().createRedeemVoucherIntent(app))
        val code = screen.findViewById<EditText>(R.id.code_input)
        val redeem = screen.findViewById<View>(R.id.redeem_button)
        // Neither the shortened code nor the unknown full-form code claims the voucher, as the
        // claimedBy check below shows. Only the unknown code's message is asserted.
        code.setText("GIFT-R1A4")
        redeem.performClick()
        code.setText("GIFT-0000-0000")
        redeem.performClick()
        assertTrue(waitFor { "No voucher has the code GIFT-0000-0000" in shown(screen) })
        assertNull(voucher("GIFT-R1A4-2026")!!["claimedBy"])

        // Typed in lower case on a Turkish phone, the "i" is still the code's I.
        val locale = Locale.getDefault()
        // The Turkish locale upper-cases "i" to a dotted capital, so the text must still come out
        // as the Latin I. The finally block restores the locale so that no later test runs in
        // Turkish.
        Locale.setDefault(Locale("tr", "TR"))
        try {
            code.setText("gift-r1a4-2026")
        } finally {
            Locale.setDefault(locale)
        }
        // The field shows en dashes where hyphens were typed, yet the claim below succeeds against
        // the hyphenated code on the server.
        assertEquals("GIFT\u2013R1A4\u20132026", code.text.toString())
        redeem.performClick()
        val success = next(screen)
        assertEquals(PaymentSuccessActivity::class.java.name, success.component?.className)
        assertEquals("u-1504", voucher("GIFT-R1A4-2026")!!["claimedBy"])
        // The success screen receives the id of the ticket that the claimed voucher became.
        assertEquals(voucher("GIFT-R1A4-2026")!!["ticket"], success.getStringExtra("extra.ticket_id"))
        val page = open<PaymentSuccessActivity>(success)
        // A redeemed gift shows the ticket but not the ticket's price.
        assertTrue(waitFor { "Weekly ticket" in shown(page) } && "£19.00" !in shown(page))
    }

    @Test
    fun aTicketNotYetUsedIsGivenAwayAsAVoucherToAValidAddress() {
        signedInto<TicketingActivity>("ria@example.com", "Present#15")
        val app = RuntimeEnvironment.getApplication()
        // Both tickets must be in the data source before the gift screens look them up by id.
        assertTrue(waitFor { listOf("k-1541", "k-1542").all { puffinComponent(app).ticketsDataSource().getTicket(it) != null } })
        // As the ticket screen's gift button opens it.
        fun gift(ticket: String) = open<VoucherGiftActivity>(Intent(app, VoucherGiftActivity::class.java).putExtra(VoucherGiftActivity.EXTRA_TICKET_ID, ticket))
        val used = gift("k-1542")
        used.findViewById<EditText>(R.id.email_input).setText("friend@example.com")
        used.findViewById<View>(R.id.convert_button).performClick()
        assertTrue(shown(used).toString(), waitFor { "A ticket that has been used can't be given away" in shown(used) })
        // Idling five seconds lets the snackbar close, so its text cannot leak into the next
        // screen's checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // its snackbar times out

        val screen = gift("k-1541")
        assertTrue(waitFor { "Day ticket" in shown(screen) })
        // Recreated, as when the phone turns, the screen still shows the ticket.
        val turned = Robolectric.buildActivity(VoucherGiftActivity::class.java, screen.intent).setup().recreate().get()
        assertTrue(waitFor { "Day ticket" in shown(turned) })
        val email = screen.findViewById<EditText>(R.id.email_input)
        email.setText("friend@example")
        screen.findViewById<View>(R.id.convert_button).performClick()
        // An incomplete address is refused, and the ticket stays in the user's stored tickets.
        assertTrue(shown(screen).toString(), waitFor { "Give the recipient's e-mail address" in shown(screen) })
        assertTrue(stored("tickets", "u-1504").any { it["id"] == "k-1541" })

        email.setText("friend@example.com")
        screen.findViewById<View>(R.id.convert_button).performClick()
        val success = next(screen)
        assertEquals(PaymentSuccessActivity::class.java.name, success.component?.className)
        // The new voucher arrives as a Parcelable extra. Its code finds the server record, whose
        // recipient holds the address that was typed.
        val given = success.getParcelableExtra<Voucher>(PaymentSuccessActivity.EXTRA_VOUCHER)!!
        assertEquals("friend@example.com", (voucher(given.code)!!["recipient"] as Map<*, *>)["email"])
        assertTrue(stored("tickets", "u-1504").none { it["id"] == "k-1541" })
        // Once given away, the ticket is gone both from the server's store and from the local data
        // source.
        assertNull(puffinComponent(app).ticketsDataSource().getTicket("k-1541"))
    }
}
