// Stand-in for Stripe Android's StripeIntentResult and PaymentIntentResult (see Stripe.kt for why): a confirmed intent
// and the outcome of the confirmation.
package com.stripe.android

import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent

abstract class StripeIntentResult<out T : StripeIntent>(val outcome: Int) {
    abstract val intent: T

    object Outcome {
        const val UNKNOWN = 0
        const val SUCCEEDED = 1
        const val FAILED = 2
        const val CANCELED = 3
        const val TIMEDOUT = 4
    }
}

/**
 * There is no failureMessage here, unlike the SDK's result.
 */
class PaymentIntentResult(override val intent: PaymentIntent, outcome: Int = StripeIntentResult.Outcome.UNKNOWN) :
    StripeIntentResult<PaymentIntent>(outcome)
