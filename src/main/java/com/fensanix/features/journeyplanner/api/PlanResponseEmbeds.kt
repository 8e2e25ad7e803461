/*
 * Holds the plans listed under "plan:plan", defaulting to an empty list, as a subtype of Embeds.
 */
package com.fensanix.features.journeyplanner.api

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class PlanResponseEmbeds(
    @Json(name = "plan:plan") var plans: ArrayList<Plan> = ArrayList()
) : Embeds()
