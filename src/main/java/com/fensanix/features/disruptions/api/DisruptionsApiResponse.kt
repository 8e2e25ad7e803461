/*
 * Top-level disruptions response: its "_embedded" JSON object becomes the nullable embeds value
 * that is passed to the SingleHal base class.
 */
package com.fensanix.features.disruptions.api

import com.fensanix.api.SingleHal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class DisruptionsApiResponse(
    @Json(name = "_embedded")
    override var embeds: DisruptionsApiResponseEmbeds?,
) : SingleHal<DisruptionsApiResponseEmbeds>(embeds)
