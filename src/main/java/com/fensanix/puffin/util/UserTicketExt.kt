package com.fensanix.puffin.util

import com.fensanix.features.tickets.api.UserTicket

/**
 * The tickets the app can still show and use: expired tickets are left out.
 */
fun List<UserTicket>.filterSupported(): List<UserTicket> = filter { !it.isExpired }
