/*
 * Moshi adapter that reads a ConfigExperiment from either a bare boolean or an object with enabled
 * and expires keys. A bare boolean is taken as the enabled flag, and the date is delegated to
 * LocalDateSerializer. Unlike the boolean adapter, it passes JSON null through as null. It always
 * writes the object form.
 */
package com.fensanix.config.util.serialisers

import com.fensanix.config.api.ConfigExperiment
import com.fensanix.framework.util.serialiser.LocalDateSerializer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

// Handles values in the format:
// {  "enabled": true,
//    "expires": "<date>"
// }
// or
// true
class ConfigExperimentJsonAdapter : JsonAdapter<ConfigExperiment>() {

    /**
     * One serializer per adapter instance, used both to read and to write the expires field.
     */
    private val dateAdapter = LocalDateSerializer()

    override fun fromJson(reader: JsonReader): ConfigExperiment? {
        // Consuming the null token keeps the reader positioned correctly for the next value.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // Fields keep ConfigExperiment's defaults for any key that is absent.
        val configExperiment = ConfigExperiment()

        if (reader.hasNext()) {
            if (reader.peek() == JsonReader.Token.BOOLEAN) {
                configExperiment.enabled = reader.nextBoolean()
            } else if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                reader.beginObject()
                while (reader.hasNext()) {
                    // Index 0 is enabled and 1 is expires, matching the order given to Options.of;
                    // -1 means any other name.
                    when (reader.selectName(JsonReader.Options.of("enabled", "expires"))) {
                        0 -> configExperiment.enabled = reader.nextBoolean()
                        1 -> configExperiment.expires = dateAdapter.fromJson(reader)
                        else -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
            } else {
                // Strings, numbers and arrays are consumed and discarded, leaving a default
                // ConfigExperiment.
                reader.skipValue()
            }
        }

        return configExperiment
    }

    override fun toJson(
        writer: JsonWriter,
        value: ConfigExperiment?
    ) {
        if (value == null) {
            writer.nullValue()
            return
        }

        with(writer) {
            beginObject()
            name("enabled").value(value.enabled)
            // name() opens the key and dateAdapter writes its value into the same writer; apply
            // only scopes that call.
            name("expires").apply { dateAdapter.toJson(writer, value.expires) }
            endObject()
        }
    }
}
