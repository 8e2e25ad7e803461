/*
 * Runs each voucher service call in a coroutine launched on the caller's scope. handleResponse
 * routes the ApiResponse to a success, server-error or network-error callback. Every method
 * returns its Job, so a single request can be cancelled. Cancelling the scope also stops any
 * request still running.
 */
package com.fensanix.features.vouchers.api.helpers

import com.fensanix.api.SingleHal
import com.fensanix.features.vouchers.api.TicketGiftBody
import com.fensanix.features.vouchers.api.Voucher
import com.fensanix.features.vouchers.api.VoucherApiEmbeds
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.handleResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the voucher requests for screens that take callbacks, on the caller's scope.
 */
@Singleton
class VoucherHelper @Inject constructor(
    @HalApi private val service: VoucherApiService
) {
    /**
     * retrieved defaults to a no-op, and both error callbacks may be null.
     */
    fun getVouchers(
        scope: CoroutineScope,
        retrieved: (SingleHal<VoucherApiEmbeds>) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = scope.launch {
        // The success lambda forwards only a non-null body, so a success with no body reaches no
        // callback.
        service.getVouchers().handleResponse({ it?.let(retrieved) }, retrieveError, networkError)
    }

    fun redeemVoucher(
        code: String,
        scope: CoroutineScope,
        retrieved: (Voucher) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = scope.launch {
        // The voucher code goes unchanged to the service, which places it in the request path.
        service.redeemVoucher(code).handleResponse({ it?.let(retrieved) }, retrieveError, networkError)
    }

    /**
     * Turns a ticket into a gift voucher for the recipient in the body.
     * @param href the ticket's convertToVoucher link.
     */
    fun convertToVoucher(
        href: String,
        body: TicketGiftBody,
        scope: CoroutineScope,
        retrieved: (Voucher) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = scope.launch {
        // On success with a body, the created Voucher goes to retrieved.
        service.convertToVoucher(href, body).handleResponse({ it?.let(retrieved) }, retrieveError, networkError)
    }
}
