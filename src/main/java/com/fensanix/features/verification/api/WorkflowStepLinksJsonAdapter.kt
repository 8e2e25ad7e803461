/*
 * Converts WorkflowStepLinks to and from a JSON object keyed by requirement:locations,
 * requirement:notification and selfie:upload, the same names as the class's @Json annotations. One
 * nullable Link adapter serves all three fields. fromJson collects them and calls the constructor
 * directly, and toJson writes them back in the same order.
 */
package com.fensanix.features.verification.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [WorkflowStepLinks].
 */
class WorkflowStepLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkflowStepLinks>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("requirement:locations", "requirement:notification", "selfie:upload")

    /**
     * Its result is never checked, so an explicit JSON null stays null.
     */
    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(), "locations")

    override fun fromJson(reader: JsonReader): WorkflowStepLinks {
        var locations: Link? = null
        var notification: Link? = null
        var selfie: Link? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values; a key seen twice keeps the last
            // value.
            when (reader.selectName(options)) {
                0 -> locations = nullableLinkAdapter.fromJson(reader)
                1 -> notification = nullableLinkAdapter.fromJson(reader)
                2 -> selfie = nullableLinkAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // An absent key and a key set to null both end as null, so no defaults mask is needed.
        return WorkflowStepLinks(locations, notification, selfie)
    }

    override fun toJson(writer: JsonWriter, value_: WorkflowStepLinks?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("requirement:locations")
        nullableLinkAdapter.toJson(writer, value_.locations)
        writer.name("requirement:notification")
        nullableLinkAdapter.toJson(writer, value_.notification)
        writer.name("selfie:upload")
        nullableLinkAdapter.toJson(writer, value_.selfie)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for "WorkflowStepLinks" and 1 for
     * ')'.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("WorkflowStepLinks").append(')') }
}
