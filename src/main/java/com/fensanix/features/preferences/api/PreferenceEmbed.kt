package com.fensanix.features.preferences.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One preference the server offers: its id (the key of its value in the response), its type
 * ("optin" for the ones the user can switch), its name and description.
 */
@JsonClass(generateAdapter = true)
class PreferenceEmbed(
    @Json(name = "id") var id: String = "",
    @Json(name = "type") var type: String = "",
    @Json(name = "name") var name: String = "",
    @Json(name = "description") var description: String? = null
)
