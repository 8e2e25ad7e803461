/*
 * Follows web links into the app the way the system would. Each link is resolved through the
 * package manager to whichever activity's filter takes it, that activity is opened as the router,
 * and the intent it starts is checked. A user who has not yet accepted the terms is sent to the
 * terms screen first, so each test accepts them before a link can reach its target. The first test
 * also sends the intent that the terms screen returns back through the router.
 */
package com.fensanix.features.deeplink

import android.content.Intent
import android.net.Uri
import android.view.View
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.signIn
import com.fensanix.AppRun.waitFor
import com.fensanix.features.deeplink.ui.activity.DeepLinkRouterActivity
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity
import com.fensanix.features.terms.ui.activity.TermsActivity
import com.fensanix.features.tickets.ui.activity.TopupDetailsActivity
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import com.fensanix.features.vouchers.ui.activity.VoucherRedeemActivity
import com.fensanix.user.R
import com.fensanix.features.tickets.TicketScreens.next
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A3: web links into the app, routed as the phone resolves them to the router the manifest registers. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    /**
     * Shared by both helpers for resolving links and setting class names.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Opens [url] as the phone does: the activity whose intent filter takes it; where that sends the user. */
    private fun follow(url: String): Intent {
        // The BROWSABLE category matches what a browser adds, so only filters open to web links
        // resolve this intent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        // If no activity takes the link, the non-null assertion fails the test. The class found is
        // set on the intent and opened as the router type, so the manifest must route these links
        // to the router.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        val router = open<DeepLinkRouterActivity>(link.setClassName(app, target.name))
        return shadowOf(router).nextStartedActivity
    }

    /** Accepts the terms on the terms screen; where it goes on to. */
    private fun acceptTerms(intent: Intent): Intent {
        val terms = open<TermsActivity>(intent)
        // The checkbox is tapped only after the terms have loaded.
        waitFor { terms.terms != null }
        terms.findViewById<View>(R.id.terms_checkbox).performClick()
        terms.findViewById<View>(R.id.terms_continue).performClick()
        return next(terms)
    }

    @Test
    fun aCategoryLinkWaitsForTheTermsThenOpensThatCategorysTickets() {
        phone()
        // Before acceptance the link leads to the terms screen. What that screen starts next is
        // routed a second time and must reach the period category's top-up list.
        val replay = acceptTerms(follow("http://127.0.0.1:8080/app/view-product-category/period"))
        val topups = shadowOf(open<DeepLinkRouterActivity>(replay)).nextStartedActivity
        assertEquals(TopupsListActivity::class.java.name, topups.component?.className)
        assertEquals("/ticketing/topups/period", topups.getStringExtra("href"))
    }

    @Test
    fun productAndVoucherLinksOpenTheirScreensAndAVoucherLinkAsksASignedOutUserToSignInFirst() {
        phone()
        // Accepting the terms once is enough, so the same link followed again goes straight to the
        // product's details.
        acceptTerms(follow("http://127.0.0.1:8080/app/view-product/t-week"))
        val product = follow("http://127.0.0.1:8080/app/view-product/t-week")
        assertEquals(TopupDetailsActivity::class.java.name to "t-week", product.component?.className to product.getStringExtra("topup.id"))

        // When signed out, a voucher link goes to sign-in. It carries the redeem screen's class
        // and a bundle holding the code, to forward to after sign-in.
        val signInFirst = follow("http://127.0.0.1:8080/app/redeem-voucher/gift/AB12-CD34-EF56")
        assertEquals(UserAuthenticationActivity::class.java.name, signInFirst.component?.className)
        assertEquals(VoucherRedeemActivity::class.java.name, signInFirst.getStringExtra("extra.forward_intent_class"))
        assertEquals("AB12-CD34-EF56", signInFirst.getBundleExtra("extra.forward_intent_args")?.getString("extra_voucher_code"))

        signIn("alex@example.com", "Travel2026!")
        // Once signed in, the same link opens the redeem screen directly with the code.
        val redeem = follow("http://127.0.0.1:8080/app/redeem-voucher/gift/AB12-CD34-EF56")
        assertEquals(VoucherRedeemActivity::class.java.name to "AB12-CD34-EF56", redeem.component?.className to redeem.getStringExtra("extra_voucher_code"))
        // A code not in the voucher pattern opens the redeem screen empty.
        val mistyped = follow("http://127.0.0.1:8080/app/redeem-voucher/gift/AB12-CD34")
        assertEquals(VoucherRedeemActivity::class.java.name, mistyped.component?.className)
        assertNull(mistyped.getStringExtra("extra_voucher_code"))
    }
}
