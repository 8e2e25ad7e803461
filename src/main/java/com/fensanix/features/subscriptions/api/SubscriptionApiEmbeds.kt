/*
 * Moshi reads the "subscription" array of a HAL response into this list, which is empty when the
 * key is absent.
 */
package com.fensanix.features.subscriptions.api

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubscriptionApiEmbeds(
    @Json(name = "subscription") var subscriptions: ArrayList<Subscription> = arrayListOf()
) : Embeds()
