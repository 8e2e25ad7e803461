// Stand-in for Stripe Android's StripeError (see com/stripe/android/Stripe.kt for why): the error Stripe reports.
package com.stripe.android.core

/**
 * This lacks the SDK's charge and docUrl fields.
 */
data class StripeError(
    val type: String? = null,
    val message: String? = null,
    val code: String? = null,
    val param: String? = null,
    val declineCode: String? = null
)
