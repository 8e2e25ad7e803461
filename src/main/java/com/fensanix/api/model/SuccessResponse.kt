/*
 * Models a JSON success response; any missing data, code or status becomes null.
 */
package com.fensanix.api.model

import com.squareup.moshi.Json

data class SuccessResponse(
	@field:Json(name = "data") val data: String? = null,
	@field:Json(name = "code") val code: Int? = null,
	@field:Json(name = "status") val status: String? = null
)
