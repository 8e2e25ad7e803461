/*
 * Parses a preferences response into a map of boolean properties plus optional embeds, and writes
 * any response back as an empty JSON object. Parsing makes one pass over the top-level keys:
 * `_embedded` goes as raw source to the embeds adapter, `_links` is dropped, and any other key is
 * kept only when its value is a boolean.
 */
package com.fensanix.features.preferences.api.adapter

import com.fensanix.features.preferences.api.PreferenceApiEmbeds
import com.fensanix.features.preferences.api.PreferenceApiEmbedsJsonAdapter
import com.fensanix.features.preferences.api.PreferenceApiResponse
import com.fensanix.framework.util.serialiser.JsonConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PreferenceResponseJsonAdapter : JsonAdapter<PreferenceApiResponse>() {
    override fun toJson(writer: JsonWriter, value: PreferenceApiResponse?) {
        writer.beginObject()
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PreferenceApiResponse {
        val properties = HashMap<String, Boolean>()
        var embeds: PreferenceApiEmbeds? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For any key other than the two listed, selectName returns -1 without consuming the
            // name, so the else branch can still read it with nextName.
            when (reader.selectName(JsonReader.Options.of("_embedded", "_links"))) {
                0 -> {
                    // Embeds
                    embeds = PreferenceApiEmbedsJsonAdapter(
                        JsonConverter.addAdapters(Moshi.Builder()).build()
                    ).fromJson(reader.nextSource())
                }
                1 -> {
                    // HAL Links
                    reader.skipValue()
                }
                else -> {
                    try {
                        // For {"news": true, "count": 3}, news maps to true, while count fails
                        // nextBoolean and is skipped; a repeated key keeps its last value.
                        properties[reader.nextName()] = reader.nextBoolean()
                    } catch (e: Exception) {
                        // Values that aren't booleans are skipped
                        reader.skipValue()
                    }
                }
            }
        }
        reader.endObject()
        return PreferenceApiResponse(
            properties = properties,
            embeds = embeds
        )
    }
}
