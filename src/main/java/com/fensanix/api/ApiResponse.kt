/*
 * Models the result of an API call as a sealed type. Success carries data and a responseAge
 * defaulting to -1. Server, client and network failures share Error's code, also -1 by default,
 * and an optional ErrorResponse. Errors extend ApiResponse<Nothing>, and T is covariant, so any
 * error fits any ApiResponse<T>.
 */
package com.fensanix.api

import com.fensanix.api.model.ErrorResponse

sealed class ApiResponse<out T> {

    companion object {
        fun <T> success(data: T): ApiResponse<T> = Success(data)
    }

    data class Success<out T>(val data: T) : ApiResponse<T>() {
        var responseAge: Long = -1
    }

    open class Error(open val error: String? = null, open val code: Int = -1) : ApiResponse<Nothing>() {
        var errorResponse: ErrorResponse? = null
    }

    data class ServerError(override val code: Int = -1) : Error(code = code)

    data class ClientError(override val error: String? = null, override val code: Int = -1) : Error(error, code)

    object NetworkError : Error(code = -1)

}
