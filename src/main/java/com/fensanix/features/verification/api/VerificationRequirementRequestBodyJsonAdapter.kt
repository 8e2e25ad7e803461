/*
 * Converts VerificationRequirementRequestBody to and from a JSON object with the single key
 * "requirementId". That property is required and has no default, so there is no mask and no
 * reflective constructor. fromJson reads the value, skips other keys, and fails if the value is
 * absent or null. toJson writes it back.
 */
package com.fensanix.features.verification.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerificationRequirementRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationRequirementRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requirementId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "requirementId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(VerificationRequirementRequestBody)"
    }

    override fun fromJson(reader: JsonReader): VerificationRequirementRequestBody {
        var requirementId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here; if the key appears twice, the last value wins.
                    requirementId = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("requirementId", "requirementId", reader)
                }
            }
        }
        reader.endObject()
        // A missing key leaves the local null, which throws missingProperty instead of building a
        // body without an id.
        return VerificationRequirementRequestBody(
                requirementId = requirementId ?: throw Util.missingProperty("requirementId", "requirementId", reader)
        )
    }

    /**
     * A null value throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: VerificationRequirementRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requirementId")
        this.stringAdapter.toJson(writer, value_.requirementId)
        writer.endObject()
    }
}
