// Stand-in for Stripe Android's CardParams (see com/stripe/android/Stripe.kt for why): the card details to tokenise.
package com.stripe.android.model

data class CardParams @JvmOverloads constructor(
    val number: String,
    val expMonth: Int,
    val expYear: Int,
    val cvc: String? = null,
    val name: String? = null
)
