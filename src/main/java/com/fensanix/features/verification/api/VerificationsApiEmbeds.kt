/*
 * Decodes the active verifications embedded in a HAL response. The list is empty when the key is
 * missing.
 */
package com.fensanix.features.verification.api

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerificationsApiEmbeds(
    @Json(name = "verification:active") var verifications: ArrayList<Verification> = arrayListOf()
) : Embeds()
