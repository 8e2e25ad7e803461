// Stand-in for Stripe Android's PaymentRelayActivity (see com/stripe/android/Stripe.kt for why): started for result by
// Stripe.confirmPayment, it finishes at once with RESULT_OK and the client secret, for Stripe.onPaymentResult.
package com.stripe.android.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class PaymentRelayActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra(EXTRA_CLIENT_SECRET, intent.getStringExtra(EXTRA_CLIENT_SECRET)))
        finish()
    }

    companion object {
        const val EXTRA_CLIENT_SECRET = "client_secret"
    }
}
