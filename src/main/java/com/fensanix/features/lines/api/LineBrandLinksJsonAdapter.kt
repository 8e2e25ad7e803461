/*
 * Converts between JSON objects with "logo" and "self" keys and LineBrandLinks instances using
 * Moshi. fromJson reads the keys in any order and records in a bit mask whether logo appeared. It
 * then builds the object through the primary constructor or through a cached reflective
 * default-argument constructor, and assigns self as a property afterward. toJson writes both keys
 * in a fixed order through the same two delegate adapters.
 */
package com.fensanix.features.lines.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineBrandLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LineBrandLinks>() {
    /**
     * selectName returns the index of a matched key in this list, so the when branches in fromJson
     * depend on this order: 0 is logo and 1 is self.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logo", "self")

    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(),
        "logo")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<LineBrandLinks>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("LineBrandLinks").append(')') }

    override fun fromJson(reader: JsonReader): LineBrandLinks {
        var logo: Link? = null
        var self: Link? = null
        // Starts with every bit set; clearing bit 0 records that logo was present, so a bit still
        // set later tells the default-argument constructor to use logo's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    logo = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // self is not a constructor argument, so it gets no mask bit; an explicit JSON
                // null throws instead of being accepted.
                1 -> self = linkAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("self", "self", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means only bit 0 was cleared, that is, logo appeared, so the plain
        // constructor can take it directly.
        if (mask0 == 0xfffffffe.toInt()) {
            return LineBrandLinks(
                logo = logo
            ).also {
                it.self = self ?: it.self
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef =
                this.constructorRef ?:
                    (LineBrandLinks::class.java.getDeclaredConstructor(Link::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it })
            // Example: {"self":{...}} alone leaves mask0 at -1, so bit 0 stays set and the
            // constructor substitutes logo's default; the trailing null fills the marker
            // parameter.
            val newInstance = localConstructorRef.newInstance(
                logo,
                mask0,
                null
            )
            return newInstance.also {
                it.self = self ?: it.self
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: LineBrandLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("logo")
        nullableLinkAdapter.toJson(writer, value_.logo)
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
