// Stand-in for Stripe Android's Token and Card (see com/stripe/android/Stripe.kt for why): a card token and the card
// it stands for.
package com.stripe.android.model

data class Token(val id: String, val card: Card? = null, val livemode: Boolean = false)

data class Card(val last4: String?, val expMonth: Int?, val expYear: Int?, val brand: String = "unknown")
