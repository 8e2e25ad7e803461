/*
 * The three states a ticket can be in.
 */
package com.fensanix.features.tickets.api

/**
 * Where a ticket stands, from UserTicket.statusForTicket.
 */
enum class TicketStatus {
    INACTIVE,
    ACTIVE,
    EXPIRED
}
