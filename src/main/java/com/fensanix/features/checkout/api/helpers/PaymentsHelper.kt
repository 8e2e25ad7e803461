package com.fensanix.features.checkout.api.helpers

import com.fensanix.framework.di.HalApi
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Gives the checkout the payments service; the requests are made through updatePaymentRequest and
 * the view model.
 */
@Singleton
class PaymentsHelper @Inject constructor(
    @HalApi val service: PaymentsApiService
)
