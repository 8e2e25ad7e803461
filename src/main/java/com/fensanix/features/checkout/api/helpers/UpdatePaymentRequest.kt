/*
 * Sends a JSON string as an update to a payment intent and reports the outcome through optional
 * callbacks. The request runs in the caller's context, and each outcome switches to the main
 * dispatcher before invoking its callback.
 */
package com.fensanix.features.checkout.api.helpers

import com.fensanix.api.ApiResponse
import com.fensanix.api.model.ErrorResponse
import com.fensanix.features.checkout.api.PaymentIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

suspend fun updatePaymentRequest(
    body: String,
    helper: PaymentsHelper,
    intent: PaymentIntent,
    retrieved: ((PaymentIntent) -> Unit)?,
    retrieveError: ((String?, Int, ErrorResponse?) -> Unit)?,
    networkError: (() -> Unit)?
) {
    // The string is sent unchanged; nothing here checks that it is valid JSON.
    val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), body)

    // The update goes to the intent's own self link.
    when (val response = helper.service.updatePaymentIntent(intent.links.self.href, requestBody)) {
        is ApiResponse.Success -> withContext(Dispatchers.Main) {
            retrieved?.invoke(response.data)
        }
        is ApiResponse.ClientError, is ApiResponse.ServerError -> withContext(Dispatchers.Main) {
            // The cast holds because both matched types are ApiResponse.Error, which supplies
            // error, code and errorResponse.
            with(response as ApiResponse.Error) {
                retrieveError?.invoke(error, code, errorResponse)
            }
        }
        is ApiResponse.NetworkError -> withContext(Dispatchers.Main) {
            networkError?.invoke()
        }
        // Any other response is reported as an error without details
        else -> withContext(Dispatchers.Main) {
            // A code of -1 with a null message and body marks this case.
            retrieveError?.invoke(null, -1, null)
        }
    }
}
