package com.fensanix.features.explore.api

import com.fensanix.api.Links
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The bike share root lists every scheme under "scheme".
 */
@Parcelize
@JsonClass(generateAdapter = true)
class BikeShareSchemeApiLinks(
    @Json(name = "scheme")
    var schemes: ArrayList<Link> = ArrayList(),
) : Links()
