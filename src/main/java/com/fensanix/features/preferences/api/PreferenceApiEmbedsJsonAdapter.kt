/*
 * Reads and writes PreferenceApiEmbeds with Moshi, handing the list to a delegate adapter for List
 * of PreferenceEmbed. While reading, a bit mask records whether the preference key appeared. If it
 * did, the plain constructor is used; if not, a reflective constructor is used that takes the mask
 * and applies the default.
 */
package com.fensanix.features.preferences.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreferenceApiEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<PreferenceApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("preference")

    private val nullableListOfPreferenceEmbedAdapter: JsonAdapter<List<PreferenceEmbed>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PreferenceEmbed::class.java),
                emptySet(), "preference")

    @Volatile
    private var constructorRef: Constructor<PreferenceApiEmbeds>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PreferenceApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): PreferenceApiEmbeds {
        var preference: List<PreferenceEmbed>? = null
        // All bits set means every parameter still takes its default. Reading the key clears bit 0
        // and gives -2: for example, an object with preference: [] ends at -2 and takes the plain
        // constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    preference = nullableListOfPreferenceEmbedAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown names are skipped along with their values, so extra fields don't
                    // make the read fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            PreferenceApiEmbeds(preference)
        } else {
            // The constructor is looked up once and kept in the volatile field. A mask of -1 tells
            // it to use the default for preference, so an empty object yields a null list.
            val localConstructor: Constructor<PreferenceApiEmbeds> = this.constructorRef ?:
            PreferenceApiEmbeds::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(preference, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PreferenceApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("preference")
        nullableListOfPreferenceEmbedAdapter.toJson(writer, value_.preference)
        writer.endObject()
    }
}
