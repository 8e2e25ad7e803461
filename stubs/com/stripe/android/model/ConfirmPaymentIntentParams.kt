// Stand-in for Stripe Android's ConfirmPaymentIntentParams (see com/stripe/android/Stripe.kt for why): which payment
// method confirms which payment intent (by its client secret).
package com.stripe.android.model

data class ConfirmPaymentIntentParams(val paymentMethodId: String?, val clientSecret: String) {
    companion object {
        @JvmStatic
        fun createWithPaymentMethodId(paymentMethodId: String, clientSecret: String) =
            ConfirmPaymentIntentParams(paymentMethodId, clientSecret)
    }
}
