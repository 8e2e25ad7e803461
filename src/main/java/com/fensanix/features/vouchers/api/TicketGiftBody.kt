/*
 * Holds an optional, mutable recipient that Moshi reads and writes under the JSON key "recipient",
 * and that can be passed in a Parcel.
 */
package com.fensanix.features.vouchers.api

import android.os.Parcelable
import com.fensanix.features.checkout.api.Recipient
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class TicketGiftBody(
        @Json(name = "recipient") var recipient: Recipient? = null) : Parcelable
