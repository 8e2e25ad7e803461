// Stand-in for Stripe Android's PaymentConfiguration (see Stripe.kt for why): holds the publishable key and connected
// account set by init, as the SDK does.
package com.stripe.android

import android.content.Context

data class PaymentConfiguration(val publishableKey: String, val stripeAccountId: String? = null) {
    companion object {
        private var instance: PaymentConfiguration? = null

        @JvmStatic
        @JvmOverloads
        fun init(context: Context, publishableKey: String, stripeAccountId: String? = null) {
            // Kept only in memory; Stripe's init also saves it to shared preferences.
            instance = PaymentConfiguration(publishableKey, stripeAccountId)
        }

        @JvmStatic
        fun getInstance(context: Context): PaymentConfiguration =
            instance ?: throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
    }
}
