/*
 * Declares a HAL resource that carries only links; it passes null embeds and the same links value
 * to Hal.
 */
package com.fensanix.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
open class LinkedHal<L: Links>(
    @Json(name = "_links")
    override var links: L? = null
) : Hal<Embeds, L>(null, links)
