/*
 * Extension functions on ApiResponse. handleResponse checks which kind of response it has and runs
 * the matching callback on the main dispatcher, then returns the same response so calls can be
 * chained. Other helpers wrap plain values or Embeds in a Success response, with or without HAL
 * links. The showSnackbar helpers queue error snackbars on a BaseActivity's snackbar container.
 */
package com.fensanix.framework.util

import android.view.View
import com.fensanix.api.ApiResponse
import com.fensanix.api.Embeds
import com.fensanix.api.Hal
import com.fensanix.api.Links
import com.fensanix.api.SingleHal
import com.fensanix.api.asHal
import com.fensanix.framework.R
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.locales.str
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Must be called from a coroutine. Every callback runs inside withContext(Dispatchers.Main), so
 * callers may touch views from them; a null callback is skipped.
 */
suspend fun <T> ApiResponse<T?>.handleResponse(
    retrieved: (T?) -> Unit = {},
    retrieveError: ((String?, Int) -> Unit)? = null,
    networkError: (() -> Unit)? = null

): ApiResponse<T?> {

    when (this) {

        is ApiResponse.Success -> {
            // The data passed on may be null, because the response type is T?.
            withContext(Dispatchers.Main) { retrieved(data) }
        }

        is ApiResponse.ClientError, is ApiResponse.ServerError ->
            withContext(Dispatchers.Main) {
                (this@handleResponse as ApiResponse.Error).let { retrieveError?.invoke(it.error, it.code) }
            }

        is ApiResponse.NetworkError ->
            withContext(Dispatchers.Main) { networkError?.invoke() }

        // Any other response is reported as an error with code -1
        else -> withContext(Dispatchers.Main) { retrieveError?.invoke(null, -1) }
    }

    // Returns the receiver unchanged so a caller can go on chaining.
    return this
}

/**
 * A null receiver gives null, not a Success that holds null.
 */
fun <T : Any?> T.asSuccess() = this?.let { ApiResponse.Success(this) }


fun <E: Embeds> E.asHalResponse() : ApiResponse <SingleHal<E>>{
    return ApiResponse.Success(this.asHal())
}

/**
 * The links in the pair may be null and are passed to Hal as they are.
 */
fun <E:Embeds, L: Links> Pair<E,L?>.asHalResponse() : ApiResponse.Success <Hal<E, L>>{
    return ApiResponse.Success(Hal(first, second))
}


/**
 * The snackbar is queued with indefinite length, so the retry action stays on screen until the
 * snackbar is dismissed.
 */
fun ApiResponse.NetworkError.showSnackbar(activity: BaseActivity, action: (View) -> Unit){
    SnackbarUtils.queueSnackbar(
        container = activity.snackbar,
        message = str(R.string.generic_network_error),
        actionText = str(R.string.common_retry),
        actionListener = action,
        style = SnackbarUtils.Style.Error,
        length = Snackbar.LENGTH_INDEFINITE
    )
}

/**
 * Shows the response's own error text, or the generic server error string when that text is null.
 */
fun ApiResponse.Error.showSnackbar(activity: BaseActivity) {
    SnackbarUtils.queueSnackbar(
        container = activity.snackbar,
        message = error ?: str(R.string.Error_Generic_Server_Error),
        style = SnackbarUtils.Style.Error
    )
}
