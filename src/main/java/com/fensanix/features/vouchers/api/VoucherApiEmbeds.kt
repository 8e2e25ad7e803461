/*
 * Decodes the vouchers and subscriptions embedded in a HAL response. Each list is empty when its
 * key is missing.
 */
package com.fensanix.features.vouchers.api

import com.fensanix.api.Embeds
import com.fensanix.features.subscriptions.api.Subscription
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VoucherApiEmbeds(
    @Json(name = "voucher") var voucher: ArrayList<Voucher> = arrayListOf(),
    @Json(name = "subscription") var subscriptions: ArrayList<Subscription> = arrayListOf()
) : Embeds()
