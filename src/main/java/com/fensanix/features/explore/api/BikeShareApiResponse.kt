package com.fensanix.features.explore.api

import com.fensanix.api.Hal
import com.fensanix.api.model.Colours
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One scheme's vehicles and stations, with the scheme's brand colours.
 */
@JsonClass(generateAdapter = true)
class BikeShareApiResponse(
    @Json(name = "colors")
    var colours: Colours = Colours(),
    @Json(name = "_embedded")
    override var embeds: BikeShareApiEmbeds? = null,
    @Json(name = "_links")
    override var links: BikeShareApiLinks? = null,
) : Hal<BikeShareApiEmbeds, BikeShareApiLinks>(embeds, links)
