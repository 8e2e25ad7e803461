/*
 * Feature-scoped subcomponent that injects the fields of the checkout activity and its payment
 * success, payment error and decline reasons screens.
 */
package com.fensanix.features.checkout.di

import com.fensanix.features.checkout.ui.activity.CheckoutActivity
import com.fensanix.features.checkout.ui.activity.DeclineReasonsActivity
import com.fensanix.features.checkout.ui.activity.PaymentErrorActivity
import com.fensanix.features.checkout.ui.activity.PaymentSuccessActivity
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The cards API helper and the checkout view-model factory are shared within one instance.
 */
@FeatureScope
@Subcomponent
interface CheckoutComponent {
    fun inject(activity: CheckoutActivity)
    fun inject(activity: PaymentSuccessActivity)
    fun inject(activity: PaymentErrorActivity)
    /**
     * DeclineReasonsActivity is also opened from the add-card screen when a card is refused.
     */
    fun inject(activity: DeclineReasonsActivity)
}
