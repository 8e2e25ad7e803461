/*
 * Holds one voucher with its code, purchase and claim details, recipient, embeds and links. Every
 * property has a default, so a JSON object with missing keys still builds, and the class can be
 * passed in a Parcel.
 */
package com.fensanix.features.vouchers.api

import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.features.checkout.api.Recipient
import com.fensanix.framework.util.parceler.DateTimeParceler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import org.joda.time.DateTime

/**
 * When purchaseDate is missing, its default is the time of construction, not a value taken from
 * the server.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class Voucher(
    @Json(name = "code") val code: String = "",

    @Json(name = "purchaseDate") val purchaseDate: DateTime = DateTime.now(),

    @Json(name = "purchasedBy") val purchasedBy: String? = "",

    @Json(name = "claimedBy") val claimedBy: String? = null,

    @Json(name = "claimedDate") val claimedDate: @WriteWith<DateTimeParceler> DateTime? = null,

    @Json(name = "recipient") val recipient: Recipient? = null,

    @Json(name = "_embedded") val embeds: VoucherEmbeds = VoucherEmbeds(),

    @Json(name = "_links") val links: Links = Links()
) : Parcelable
