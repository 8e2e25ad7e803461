/*
 * Reads and writes WhatsOnImage as a JSON object with keys "url" and "alt", using one String
 * adapter for both values. fromJson requires "url", rejects null for either key and records in a
 * bitmask whether "alt" was seen. When it was, the primary constructor is called directly. When it
 * was not, a reflectively found defaults constructor, cached after first use, lets
 * contentDescription take its default. toJson always writes both keys and refuses a null value.
 */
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
 * Converts WhatsOnImage to JSON and back.
 */
class WhatsOnImageJsonAdapter(moshi: Moshi) : JsonAdapter<WhatsOnImage>() {
    /**
     * Index 0 is "url" and 1 is "alt", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "alt")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<WhatsOnImage>? = null

    /**
     * 34 = 21 for "GeneratedJsonAdapter(" plus 12 for "WhatsOnImage" plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        StringBuilder(34).append("GeneratedJsonAdapter(")
            .append("WhatsOnImage").append(')').toString()

    override fun fromJson(reader: JsonReader): WhatsOnImage {
        return reader.run {
            beginObject()
            var url: String? = null
            var alt: String? = null
            // Bit 1 stands for contentDescription, the only parameter with a default. Clearing it
            // when "alt" is read tells the defaults constructor to keep the read value.
            var mask: Int = -1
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
                        // alt: String
                        alt = stringAdapter.fromJson(this)
                        if (alt == null) {
                            // The error names both the Kotlin property contentDescription and the
                            // JSON key alt, since they differ.
                            throw unexpectedNull("contentDescription", "alt", this)
                        }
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
            // Equals 0xfffffffd only when "alt" was read. Example: {"url":"a"} leaves mask at -1,
            // so the else branch runs and contentDescription becomes the empty string.
            if (mask == 0xfffffffd.toInt()) {
                return WhatsOnImage(
                    url = @Suppress("UNCHECKED_CAST") (url
                        ?: throw missingProperty("url", "url", this)),
                    contentDescription = alt!!
                )
            } else {
                var constructorRef = constructorRef
                if (constructorRef == null) {
                    // Signature is the two strings, the int mask and the marker type Kotlin
                    // appends to default-argument constructors. The lookup result is kept in
                    // constructorRef and reused by later calls.
                    constructorRef = WhatsOnImage::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this@WhatsOnImageJsonAdapter.constructorRef = it }
                }

                // Defaults constructor: an absent alt falls back to its default value
                return constructorRef.newInstance(
                    url ?: throw missingProperty("url", "url", this),
                    alt,
                    mask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: WhatsOnImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("alt")
        stringAdapter.toJson(writer, value.contentDescription)
        writer.endObject()
    }
}
