/*
 * Holds the embedded preference list, which is null when the key is missing or null.
 */
package com.fensanix.features.preferences.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PreferenceApiEmbeds(
    @Json(name = "preference") var preference: List<PreferenceEmbed>? = null
)
