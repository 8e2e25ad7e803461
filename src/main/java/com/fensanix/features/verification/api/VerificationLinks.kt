package com.fensanix.features.verification.api

import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Requirement is the self link of the verification requirement this verification satisfies.
 */
@JsonClass(generateAdapter = true)
class VerificationLinks(
    @Json(name = "self") var self: Link? = null,
    @Json(name = "verification:requirement") var requirement: Link? = null
)
