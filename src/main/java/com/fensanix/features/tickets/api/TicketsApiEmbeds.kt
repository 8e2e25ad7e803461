package com.fensanix.features.tickets.api

import com.fensanix.api.Embeds
import com.fensanix.features.subscriptions.api.Subscription
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The embedded part of the current user's tickets list.
 */
@JsonClass(generateAdapter = true)
class TicketsApiEmbeds(
    @Json(name = "ticket") var userTickets: ArrayList<UserTicket> = arrayListOf(),
    @Json(name = "subscription") var subscriptions: ArrayList<Subscription> = arrayListOf()
) : Embeds()
