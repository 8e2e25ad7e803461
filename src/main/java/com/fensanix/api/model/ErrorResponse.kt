/*
 * Models an error body whose message may arrive under any of several keys.
 */
package com.fensanix.api.model

import com.squareup.moshi.Json

data class ErrorResponse(
    @Json(name = "type") val type: String? = null,
    @Json(name = "detail") val detail: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "error_description") val errorDescription: String? = null
) {
    /**
     * Returns the first non-null of detail, message, title and error_description, in that order,
     * or an empty string if all are null.
     */
    fun getError(): String {
        return detail ?: message ?: title ?: errorDescription ?: ""
    }
}
