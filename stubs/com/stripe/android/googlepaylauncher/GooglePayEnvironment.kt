// Stand-in for Stripe Android's GooglePayEnvironment (see com/stripe/android/Stripe.kt for why).
package com.stripe.android.googlepaylauncher

enum class GooglePayEnvironment(val value: Int) {
    Production(1),
    Test(3)
}
