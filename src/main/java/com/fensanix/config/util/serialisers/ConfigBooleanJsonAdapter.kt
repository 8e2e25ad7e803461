/*
 * Moshi adapter that reads a ConfigBoolean from either a bare boolean or an object with an android
 * key. It always writes the object form.
 */
package com.fensanix.config.util.serialisers

import com.fensanix.config.api.ConfigBoolean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

// Handles values in the format:
// {  "android": true }
// or
// true
class ConfigBooleanJsonAdapter : JsonAdapter<ConfigBoolean>() {

    override fun fromJson(reader: JsonReader): ConfigBoolean {
        // Starts at false, so an empty object, {"ios": true}, or any skipped token all yield
        // false.
        val configBoolean = ConfigBoolean(false)

        // Only a bare boolean or an object is read; any other token type is skipped in the
        // stream.
        if (reader.hasNext()) {
            if (reader.peek() == JsonReader.Token.BOOLEAN) {
                configBoolean.android = reader.nextBoolean()
            } else if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                reader.beginObject()
                while (reader.hasNext()) {
                    // selectName returns 0 for an android key and -1 for any other name, which is
                    // then still unread.
                    when (reader.selectName(JsonReader.Options.of("android"))) {
                        // A non-boolean android value makes nextBoolean throw JsonDataException.
                        0 -> configBoolean.android = reader.nextBoolean()
                        else -> {
                            // Both the unmatched name and its value must be consumed before the
                            // next hasNext check.
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
            } else {
                reader.skipValue()
            }
        }

        return configBoolean
    }

    override fun toJson(
        writer: JsonWriter,
        value: ConfigBoolean?
    ) {
        // A null written here reads back as ConfigBoolean(false), because fromJson never returns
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
