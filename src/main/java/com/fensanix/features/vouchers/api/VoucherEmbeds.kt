package com.fensanix.features.vouchers.api

import com.fensanix.api.Embeds
import com.fensanix.features.tickets.api.Topup
import com.fensanix.features.tickets.api.UserTicket
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 *  Embeds available for Voucher class.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class VoucherEmbeds(
        @Json(name = "topup") var topup: Topup? = null,

        @Json(name = "ticket") var ticket: UserTicket? = null,
) : Embeds()
