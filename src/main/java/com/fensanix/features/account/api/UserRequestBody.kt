/*
 * Request body for account updates and deletion. Email and password are both optional and default
 * to null.
 */
package com.fensanix.features.account.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserRequestBody(
    @Json(name = "email") val email: String? = null,
    @Json(name = "password") val password: String? = null
)
