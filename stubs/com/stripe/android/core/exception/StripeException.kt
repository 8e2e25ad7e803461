// Stand-in for Stripe Android's StripeException and APIException (see com/stripe/android/Stripe.kt for why): a failed
// Stripe call, with the Stripe error and HTTP status.
package com.stripe.android.core.exception

import com.stripe.android.core.StripeError

abstract class StripeException(
    val stripeError: StripeError? = null,
    val requestId: String? = null,
    val statusCode: Int = 0,
    cause: Throwable? = null,
    message: String? = stripeError?.message
) : Exception(message, cause)

class APIException @JvmOverloads constructor(
    stripeError: StripeError? = null,
    requestId: String? = null,
    statusCode: Int = 0,
    message: String? = stripeError?.message,
    cause: Throwable? = null
) : StripeException(stripeError, requestId, statusCode, cause, message)
