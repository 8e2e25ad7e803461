/*
 * A Parcelable holder for a resource's "self" link, which defaults to Link("") when none is
 * supplied.
 */
package com.fensanix.api

import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
open class Links(
        @Json(name = "self")
        open var self: Link = Link("")
) : Parcelable
