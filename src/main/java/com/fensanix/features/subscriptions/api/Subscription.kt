/*
 * Holds one subscription as Moshi reads it from JSON, and it can be passed between Android
 * components as a Parcelable.
 */
package com.fensanix.features.subscriptions.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * Period keys map to start and end, and the "_embedded" and "_links" objects fill embeds and
 * links.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class Subscription(
    @Json(name="id")
    var id: String,
    @Json(name="status")
    var status: SubscriptionStatus,
    @Json(name="created")
    var created: DateTime,
    @Json(name="period_start")
    var start: DateTime,
    @Json(name="period_end")
    var end: DateTime,
    @Json(name="reference")
    var reference: String,
    @Json(name="gateway")
    var gateway: String,
    @Json(name="_embedded")
    var embeds: SubscriptionEmbeds,
    @Json(name="_links")
    var links: SubscriptionLinks

    ) : Parcelable
