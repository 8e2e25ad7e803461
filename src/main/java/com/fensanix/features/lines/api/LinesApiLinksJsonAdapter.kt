/*
 * Reads and writes LinesApiLinks as a JSON object with the keys future, past and self. fromJson
 * builds the object from future and past and uses a two-bit mask to pick either the primary
 * constructor or a cached synthetic one. It assigns self afterwards because self is not a
 * constructor parameter.
 */
package com.fensanix.features.lines.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinesApiLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinesApiLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("future", "past", "self")

    private val nullableLinesDateLinkAdapter: JsonAdapter<LinesDateLink?> =
            moshi.adapter(LinesDateLink::class.java, emptySet(), "future")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<LinesApiLinks>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LinesApiLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): LinesApiLinks {
        var future: LinesDateLink? = null
        var past: LinesDateLink? = null
        var self: Link? = null
        // Bit 0 tracks future and bit 1 tracks past. Self has no bit because the constructor does
        // not take it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    future = nullableLinesDateLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    past = nullableLinesDateLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                // A JSON null for self is rejected, while an absent self key leaves the local
                // variable null.
                2 -> self = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("self", "self", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were present. For example,
        // a JSON object with only future gives 0xfffffffe, which takes the synthetic constructor
        // and defaults past.
        val result = if (mask0 == 0xfffffffc.toInt()) {
            LinesApiLinks(
                future,
                past
            )
        } else {
            // The constructor is cached after the first reflective lookup and shared by later
            // calls.
            val localConstructor = constructorRef ?:
            LinesApiLinks::class.java.getDeclaredConstructor(LinesDateLink::class.java, LinesDateLink::class.java,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                future,
                past,
                mask0,
                null
            )
        }
        return result.apply {
            // When the self key was absent, the self that the new object already holds is kept.
            this.self = self ?: this.self
        }
    }

    /**
     * Keys are written in the order future, past, self.
     */
    override fun toJson(writer: JsonWriter, value: LinesApiLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("future")
        nullableLinesDateLinkAdapter.toJson(writer, value.future)
        writer.name("past")
        nullableLinesDateLinkAdapter.toJson(writer, value.past)
        writer.name("self")
        linkAdapter.toJson(writer, value.self)
        writer.endObject()
    }
}
