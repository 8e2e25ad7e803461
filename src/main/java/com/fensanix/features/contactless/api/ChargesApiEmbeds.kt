/*
 * Embedded charges of a response. The list is empty when the field is absent.
 */
package com.fensanix.features.contactless.api

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChargesApiEmbeds(
    @Json(name = "charges") var charges: List<Charge> = emptyList()
) : Embeds()
