/*
 * Moshi adapter that reads and writes DisruptionsApiResponse as a JSON object with "_embedded" and
 * "_links" keys, handing each value to a nullable adapter taken from the injected Moshi. fromJson
 * collects both fields in one pass and builds the response from the embeds before it sets links.
 * toJson always writes both keys, in that order.
 */
package com.fensanix.features.disruptions.api

import com.fensanix.api.Links
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DisruptionsApiResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DisruptionsApiResponse>() {

    /**
     * selectName returns the index of the matched key: 0 for "_embedded", 1 for "_links", or -1
     * for any other key, whose name and value are then skipped.
     */
    private val options = JsonReader.Options.of("_embedded", "_links")

    private val nullableDisruptionsApiResponseEmbedsAdapter: JsonAdapter<DisruptionsApiResponseEmbeds?> =
            moshi.adapter(DisruptionsApiResponseEmbeds::class.java, emptySet(), "embeds")

    private val nullableLinksAdapter: JsonAdapter<Links?> = moshi.adapter(Links::class.java, emptySet(), "links")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DisruptionsApiResponse)"
    }

    override fun fromJson(reader: JsonReader): DisruptionsApiResponse {
        var embeds: DisruptionsApiResponseEmbeds? = null
        var links: Links? = null
        // Tells an explicit "_links": null apart from a missing key. The first sets links to null;
        // the second keeps the response's own links value.
        var link2Set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    embeds = nullableDisruptionsApiResponseEmbedsAdapter.fromJson(reader)
                }
                1 -> {
                    links = nullableLinksAdapter.fromJson(reader)
                    link2Set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = DisruptionsApiResponse(embeds)
        // links are only assigned when present in the payload
        if (link2Set) result.links = links
        return result
    }

    override fun toJson(writer: JsonWriter, value_: DisruptionsApiResponse?) {
        if (value_ == null) {
            // Null input is rejected here, so callers that may pass null must wrap the adapter in
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_embedded")
        nullableDisruptionsApiResponseEmbedsAdapter.toJson(writer, value_.embeds)
        writer.name("_links")
        nullableLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
