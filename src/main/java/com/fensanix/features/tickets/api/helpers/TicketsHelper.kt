/*
 * Both methods follow the same path. Each launches a coroutine on the owner's lifecycle scope,
 * makes one service call and passes the response to handleResponse with the three callbacks. Each
 * returns the launched Job, so a caller can cancel the request before the owner is destroyed.
 */
package com.fensanix.features.tickets.api.helpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.SingleHal
import com.fensanix.features.tickets.api.TicketsApiEmbeds
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.handleResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the ticket requests for screens that take callbacks. Requests run on the owner's lifecycle
 * scope, so they are dropped when the owner is destroyed; handleResponse picks which callback
 * fires.
 */
@Singleton
class TicketsHelper @Inject constructor(
    @HalApi private val service: TicketsApiService
) {
    /**
     * The default retrieved does nothing. Error callbacks the caller leaves out are passed on to
     * handleResponse as null.
     */
    fun getTickets(
        owner: LifecycleOwner,
        retrieved: (SingleHal<TicketsApiEmbeds>) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = owner.lifecycleScope.launch {
        // A successful response with a null body fires no callback at all, because retrieved only
        // runs on a non-null value.
        service.getUserTickets().handleResponse({ it?.let(retrieved) }, retrieveError, networkError)
    }

    fun activateTicket(
        href: String,
        owner: LifecycleOwner,
        retrieved: (UserTicket) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = owner.lifecycleScope.launch {
        // The href names the ticket to activate. As in getTickets, a null body fires nothing.
        service.activateTicket(href).handleResponse({ it?.let(retrieved) }, retrieveError, networkError)
    }
}
