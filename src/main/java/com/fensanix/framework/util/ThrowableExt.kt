/*
 * Extension helpers that read the status code and the problem body out of a Retrofit
 * HttpException; any other throwable gives -1 or null.
 */
package com.fensanix.framework.util

import com.fensanix.api.model.ErrorResponse
import com.fensanix.framework.util.serialiser.JsonConverter
import com.squareup.moshi.Moshi
import retrofit2.HttpException

/**
 * The HTTP status of a failed call, or -1 when the failure is not an HTTP error.
 */
fun Throwable.asHttpStatusCode(): Int = (this as? HttpException)?.code() ?: -1

/**
 * The problem JSON body of a failed HTTP call, or null when there is none or it cannot be read.
 */
fun Throwable.asProblemJson(): ErrorResponse? = try {
    (this as? HttpException)?.response()?.errorBody()?.string()
        ?.takeIf { it.isNotBlank() }
        ?.let { JsonConverter.addAdapters(Moshi.Builder()).build().adapter(ErrorResponse::class.java).fromJson(it) }
} catch (e: Exception) {
    // A body that is not valid ErrorResponse JSON, or that fails to read, ends here as null
    // instead of an exception.
    null
}
