/*
 * Decodes the verification requirements embedded in a HAL response. The list stays empty when the
 * key is missing.
 */
package com.fensanix.features.verification.api

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerificationRequirementsApiEmbeds(
    @Json(name = "verification:requirement") var requirements: ArrayList<VerificationRequirement> = arrayListOf()
) : Embeds()
