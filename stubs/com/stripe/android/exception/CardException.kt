// Stand-in for Stripe Android's CardException (see com/stripe/android/Stripe.kt for why): a card refused by Stripe,
// HTTP 402, with the error code and decline code.
package com.stripe.android.exception

import com.stripe.android.core.StripeError
import com.stripe.android.core.exception.StripeException

class CardException @JvmOverloads constructor(stripeError: StripeError, requestId: String? = null) :
    StripeException(stripeError, requestId, 402) {
    val code: String? = stripeError.code
    val param: String? = stripeError.param
    val declineCode: String? = stripeError.declineCode
}
