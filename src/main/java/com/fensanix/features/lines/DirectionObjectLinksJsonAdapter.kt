/*
 * Converts DirectionObjectLinks to and from a JSON object with the single key "self", handing the
 * Link value to Moshi's Link adapter. fromJson records in a bit mask whether "self" appeared, then
 * uses either the plain constructor or a cached one that fills in defaults. toJson always writes
 * the key.
 */
package com.fensanix.features.lines

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("SpellCheckingInspection", "NAME_SHADOWING", "DEPRECATION")
class DirectionObjectLinksJsonAdapter(moshi: Moshi) : JsonAdapter<DirectionObjectLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("self")
    private val linkAdapter: JsonAdapter<Link> =
        moshi.adapter(Link::class.java, emptySet(), "self")
    @Volatile
    private var constructorRef: Constructor<DirectionObjectLinks>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(DirectionObjectLinks)"

    override fun fromJson(reader: JsonReader): DirectionObjectLinks? {
        var self: Link? = null
        // Bit 0 set means "self" has not been read yet. Reading it clears the bit and gives -2, so
        // -2 below means the key was present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    self = this.linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            DirectionObjectLinks(self!!)
        } else {
            // This branch runs when "self" was missing. The Kotlin defaults constructor takes the
            // mask, and the still-set bit 0 makes it use Link(""). The constructor is looked up
            // once and cached in the @Volatile field so that other threads see it.
            val localConstructor: Constructor<DirectionObjectLinks> = this.constructorRef ?:
            DirectionObjectLinks::class.java.getDeclaredConstructor(Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(self, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter?, value_: DirectionObjectLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer!!.beginObject()
        writer.name("self")
        this.linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
