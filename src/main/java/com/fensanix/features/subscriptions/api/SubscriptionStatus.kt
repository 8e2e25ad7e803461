/*
 * Moshi maps the server's status strings onto these constants through their Json names.
 */
package com.fensanix.features.subscriptions.api

import com.squareup.moshi.Json

/**
 * Where a subscription stands with its payments.
 */
enum class SubscriptionStatus {
    @Json(name = "active") Active,
    @Json(name = "cancelled") Cancelled,
    @Json(name = "past_due") PaymentPastDue
}
