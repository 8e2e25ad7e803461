/*
 * Holds the plan that a subscription embeds, read from the "plan" key and passed as a Parcelable.
 */
package com.fensanix.features.subscriptions.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class SubscriptionEmbeds(
    @Json(name="plan")
    var plan: SubscriptionPlan
    ): Parcelable
