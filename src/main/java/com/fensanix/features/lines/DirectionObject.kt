/*
 * Holds a line direction that is read from JSON and passed between Android components as a
 * Parcelable. Reading href prefers the top-level _href and falls back to links.self.href. Writing
 * href updates links.self only, so a non-empty _href still wins on the next read.
 */
package com.fensanix.features.lines

import android.os.Parcelable
import com.fensanix.framework.util.toLink
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class DirectionObject(
    @Json(name = "name") var name: String = "",
    @Json(name = "origin") var origin: String? = null,
    @Json(name = "destination") var destination: String? = null,
    @Json(name = "vias") var vias: ArrayList<String> = arrayListOf(),
    @Json(name = "_links") var links: DirectionObjectLinks = DirectionObjectLinks(),
    @Json(name = "href") var _href: String = ""
) : Parcelable {
    var href: String
        get() = if (_href.isNotEmpty()) _href else links.self.href
        set(value) {
            links.self = value.toLink()
        }
}
