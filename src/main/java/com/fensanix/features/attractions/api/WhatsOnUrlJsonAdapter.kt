package com.fensanix.features.attractions.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Converts WhatsOnUrl to JSON and back.
 */
class WhatsOnUrlJsonAdapter(moshi: Moshi) : JsonAdapter<WhatsOnUrl>() {
    /**
     * selectName returns 0 for url, 1 for title, -1 for other names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "title")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Cached on first use; a race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WhatsOnUrl>? = null

    override fun toString(): String =
        StringBuilder(32).append("GeneratedJsonAdapter(")
            .append("WhatsOnUrl").append(')').toString()

    override fun fromJson(reader: JsonReader): WhatsOnUrl {
        return reader.run {
            beginObject()
            var url: String? = null
            var title: String? = null
            // Bit 1 (value 2) stays set until title is read; url has no default and so no bit.
            var mask = -1
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // url: String
                        url = stringAdapter.fromJson(this)
                        if (url == null) {
                            throw unexpectedNull("url", "url", this)
                        }
                    }
                    1 -> {
                        // title: String
                        title = stringAdapter.fromJson(this)
                        if (title == null) {
                            throw unexpectedNull("title", "title", this)
                        }
                        // Clears bit 1 to mark title as present.
                        mask = mask and 0xfffffffd.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            // 0xfffffffd means title was read, so the primary constructor is used directly.
            if (mask == 0xfffffffd.toInt()) {
                return WhatsOnUrl(
                    url = @Suppress("UNCHECKED_CAST") (url
                        ?: throw missingProperty("url", "url", this)), title = title!!
                )
            } else {
                // Reached when title was absent; the mask makes the synthetic constructor use the
                // default.
                var constructorRef = constructorRef

                if (constructorRef == null) {
                    constructorRef = WhatsOnUrl::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this@WhatsOnUrlJsonAdapter.constructorRef = it }
                }
                // A missing url throws; a null title is replaced by its default because its mask
                // bit is still set.
                return constructorRef.newInstance(
                    url ?: throw missingProperty("url", "url", this),
                    title,
                    mask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: WhatsOnUrl?) {
        if (value == null) {
            // A null value has no object to write; nullSafe writes a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
