package com.fensanix.features.verification.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.LocalDate

/**
 * An active verification of the ticketing user, linked to the requirement it satisfies.
 */
@JsonClass(generateAdapter = true)
class Verification(
    @Json(name = "title") var title: String = "",
    @Json(name = "expires") var expires: LocalDate? = null,
    @Json(name = "_links") var links: VerificationLinks
)
