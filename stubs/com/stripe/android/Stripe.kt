// Stand-in for Stripe Android's Stripe client (a billing service that can't be had here, and no registry serves the
// SDK): it never reaches Stripe. A card token is refused with a CardException ("card_declined") and a confirmed
// payment ends unpaid (requires_payment_method, "card_declined"), unless a test's own call sets approveCards or
// approvePayments. It keeps a record of the card tokens it made and the payments it took, which the replacement
// server reads. confirmPayment hands back through PaymentRelayActivity, started for result with request code 50000 as
// Stripe's own relay is, and onPaymentResult then reports the payment intent.
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.stripe.android.core.StripeError
import com.stripe.android.exception.CardException
import com.stripe.android.model.Card
import com.stripe.android.model.CardParams
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.Token
import com.stripe.android.view.PaymentRelayActivity
import java.util.UUID

class Stripe @JvmOverloads constructor(
    context: Context,
    val publishableKey: String,
    val stripeAccountId: String? = null
) {
    /** Tokenises the card: refused as declined unless approveCards is set; its brand from the number (Visa, Mastercard). */
    @JvmOverloads
    fun createCardTokenSynchronous(cardParams: CardParams, idempotencyKey: String? = null, stripeAccountId: String? = this.stripeAccountId): Token {
        // The idempotencyKey and stripeAccountId arguments go unused here, where the SDK sends
        // both with its request to Stripe's API.
        if (!approveCards) throw CardException(StripeError(type = "card_error", message = "Your card was declined.", code = "card_declined", declineCode = "generic_decline"))
        val brand = when (cardParams.number.take(2).toIntOrNull()) { in 40..49 -> "visa"; in 51..55, in 22..27 -> "mastercard"; else -> "unknown" }
        // The token id is made here from a random UUID and livemode stays false, where the SDK
        // takes both from Stripe's response.
        return Token("tok_" + UUID.randomUUID().toString().replace("-", "").take(24),
            Card(cardParams.number.takeLast(4), cardParams.expMonth, cardParams.expYear, brand)).also { tokens[it.id] = it }
    }

    /** Confirms the payment intent: it succeeds only if approvePayments is set, else stays unpaid (declined). */
    @JvmOverloads
    fun confirmPayment(activity: Activity, confirmPaymentIntentParams: ConfirmPaymentIntentParams, stripeAccountId: String? = this.stripeAccountId) {
        val secret = confirmPaymentIntentParams.clientSecret
        if (approvePayments) taken += secret.substringBefore("_secret")
        results[secret] = if (approvePayments)
            PaymentIntent(secret.substringBefore("_secret"), secret, StripeIntent.Status.Succeeded, confirmPaymentIntentParams.paymentMethodId)
        else
            PaymentIntent(secret.substringBefore("_secret"), secret, StripeIntent.Status.RequiresPaymentMethod, null,
                PaymentIntent.Error(code = "card_declined", declineCode = "generic_decline", message = "Your card was declined.", type = PaymentIntent.Error.Type.CardError))
        // The stripeAccountId argument is ignored here as well.
        activity.startActivityForResult(Intent(activity, PaymentRelayActivity::class.java).putExtra(PaymentRelayActivity.EXTRA_CLIENT_SECRET, secret), PAYMENT_REQUEST_CODE)
    }

    /** Reports the result of confirmPayment; false when the request code or data are not a payment result. */
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>): Boolean {
        val secret = data?.getStringExtra(PaymentRelayActivity.EXTRA_CLIENT_SECRET)
        if (requestCode != PAYMENT_REQUEST_CODE || secret == null) return false
        val intent = results.remove(secret)
        if (intent == null) {
            callback.onError(IllegalStateException("No payment intent was confirmed with this client secret"))
        } else {
            callback.onSuccess(PaymentIntentResult(intent,
                if (intent.status == StripeIntent.Status.Succeeded) StripeIntentResult.Outcome.SUCCEEDED else StripeIntentResult.Outcome.FAILED))
        }
        return true
    }

    companion object {
        const val PAYMENT_REQUEST_CODE = 50000

        /** Test hook: card tokens are issued only when a test sets this. */
        @JvmStatic var approveCards = false

        /** Test hook: confirmed payments succeed only when a test sets this. */
        @JvmStatic var approvePayments = false

        private val results = HashMap<String, PaymentIntent>()

        /** The billing service's record: the card tokens it made, by id, and the payment intents (ids) it took payment for. */
        @JvmStatic val tokens: MutableMap<String, Token> = java.util.concurrent.ConcurrentHashMap()
        @JvmStatic val taken: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    }
}
