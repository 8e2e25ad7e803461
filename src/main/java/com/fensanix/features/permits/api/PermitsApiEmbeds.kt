/*
 * Maps the embedded permit array onto permits, which is empty when the key is absent.
 */
package com.fensanix.features.permits.api

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PermitsApiEmbeds(
    @Json(name = "permit") var permits: java.util.ArrayList<Permit> = arrayListOf()
) : Embeds()
