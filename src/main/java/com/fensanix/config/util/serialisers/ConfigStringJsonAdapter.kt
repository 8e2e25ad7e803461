/*
 * Converts ConfigString to and from JSON, reading both the bare-string and the object form and
 * always writing the object form.
 */
package com.fensanix.config.util.serialisers

import com.fensanix.config.api.ConfigString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

// Handles values in the format:
// {  "android": "value" }
// or
// "value"
class ConfigStringJsonAdapter : JsonAdapter<ConfigString>() {

    override fun fromJson(reader: JsonReader): ConfigString {
        val configString = ConfigString("")

        if (reader.hasNext()) {
            if (reader.peek() == JsonReader.Token.STRING) {
                configString.android = reader.nextString()
            } else if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                reader.beginObject()
                while (reader.hasNext()) {
                    // Only android is kept; if it occurs twice, the later value wins.
                    when (reader.selectName(JsonReader.Options.of("android"))) {
                        0 -> configString.android = reader.nextString()
                        else -> {
                            // selectName returns -1 without consuming an unknown name, so both the
                            // name and its value must be skipped.
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
            } else {
                // Any other token, JSON null included, is consumed and leaves the value at its
                // empty default, so fromJson never returns null.
                reader.skipValue()
            }
        }

        return configString
    }

    override fun toJson(
        writer: JsonWriter,
        value: ConfigString?
    ) {
        // Null is written as JSON null, which fromJson reads back as an empty ConfigString, not as
        // null.
        if (value == null) {
            writer.nullValue()
            return
        }

        with(writer) {
            beginObject()
            name("android").value(value.android)
            endObject()
        }
    }
}
