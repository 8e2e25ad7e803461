/*
 * The JSON body that names, by id, the requirement createVerificationRequest asks to be verified.
 */
package com.fensanix.features.verification.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerificationRequirementRequestBody(
    @Json(name = "requirementId") var requirementId: String
)
