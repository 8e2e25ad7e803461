/*
 * Sorts tickets by a status rank first and by expiry second.
 */
package com.fensanix.puffin.util

import com.fensanix.features.tickets.api.TicketStatus
import com.fensanix.features.tickets.api.UserTicket

/**
 * Orders tickets by how soon the user needs them: active tickets first, then inactive ones, then
 * expired ones; within each, the one that expires first comes first.
 */
class UserTicketComparator : Comparator<UserTicket> {
    override fun compare(first: UserTicket, second: UserTicket): Int {
        // Rank beats expiry: an active ticket expiring next month still sorts before an inactive
        // one expiring tomorrow, since 0 is less than 1.
        val byStatus = rank(first.statusForTicket).compareTo(rank(second.statusForTicket))
        return if (byStatus != 0) byStatus else first.expiry.compareTo(second.expiry)
    }

    /**
     * The when has no else branch, so any new TicketStatus value must get a rank here before the
     * code compiles.
     */
    private fun rank(status: TicketStatus) = when (status) {
        TicketStatus.ACTIVE -> 0
        TicketStatus.INACTIVE -> 1
        TicketStatus.EXPIRED -> 2
    }
}
