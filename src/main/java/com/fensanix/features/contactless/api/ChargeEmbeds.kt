/*
 * Embedded part of a charge: its journeys and retail items, which are empty lists when absent, and
 * an optional operator.
 */
package com.fensanix.features.contactless.api

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChargeEmbeds(
    @Json(name = "journeys") var journeys: List<ChargeJourney> = emptyList(),
    @Json(name = "retail") var retail: List<ChargeRetail> = emptyList(),
    @Json(name = "operator") var operator: ChargeOperator? = null
) : Embeds()
