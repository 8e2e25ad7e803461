// Stand-in for Stripe Android's StripeIntent, PaymentIntent and PaymentMethod (see com/stripe/android/Stripe.kt for
// why): a payment intent with its id, client secret, status and last payment error; a payment method with its id.
package com.stripe.android.model

interface StripeIntent {
    val id: String?
    val clientSecret: String?
    val status: Status?

    enum class Status(val code: String) {
        Canceled("canceled"),
        Processing("processing"),
        RequiresAction("requires_action"),
        RequiresConfirmation("requires_confirmation"),
        RequiresPaymentMethod("requires_payment_method"),
        Succeeded("succeeded"),
        RequiresCapture("requires_capture");

        override fun toString() = code
    }
}

data class PaymentIntent(
    override val id: String?,
    override val clientSecret: String?,
    override val status: StripeIntent.Status?,
    val paymentMethodId: String? = null,
    val lastPaymentError: Error? = null
) : StripeIntent {
    data class Error(val code: String? = null, val declineCode: String? = null, val message: String? = null, val type: Type? = null) {
        enum class Type { ApiConnectionError, ApiError, AuthenticationError, CardError, IdempotencyError, InvalidRequestError, RateLimitError }
    }
}

data class PaymentMethod(val id: String?)
