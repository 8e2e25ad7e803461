package com.fensanix.features.preferences.api

/**
 * The user's preference values by id, with the preferences on offer embedded; read by
 * PreferenceResponseJsonAdapter.
 */
class PreferenceApiResponse(
    val properties: Map<String, Boolean> = hashMapOf(),
    val embeds: PreferenceApiEmbeds? = null
)
