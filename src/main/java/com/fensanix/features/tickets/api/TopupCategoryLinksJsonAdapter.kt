/*
 * Reads and writes TopupCategoryLinks as a JSON object with one optional "logo" key, and hands the
 * link value itself to Moshi's adapter for Link. fromJson records in a bit mask whether the key
 * appeared. If it did, fromJson calls the constructor directly; if not, it calls the
 * default-argument constructor through reflection so the class's own default applies.
 */
package com.fensanix.features.tickets.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopupCategoryLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopupCategoryLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("logo")

    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(),
        "logo")

    @Volatile
    private var constructorRef: Constructor<TopupCategoryLinks>? = null

    override fun fromJson(reader: JsonReader): TopupCategoryLinks {
        var logo: Link? = null
        // All bits start set; clearing bit 0 marks logo as read, even when its JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    logo = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"logo":null} leaves mask0 at -2, which equals 0xfffffffe, so the direct
        // constructor receives null. An object without the key keeps -1 and takes the reflective
        // path.
        return if (mask0 == 0xfffffffe.toInt()) {
            TopupCategoryLinks(
                logo = logo
            )
        } else {
            // The lookup result is cached in constructorRef so later calls skip the reflection,
            // and the trailing null fills the marker parameter.
            val localConstructor: Constructor<TopupCategoryLinks> = this.constructorRef ?:
            TopupCategoryLinks::class.java.getDeclaredConstructor(Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                logo,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopupCategoryLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logo")
        nullableLinkAdapter.toJson(writer, value_.logo)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("TopupCategoryLinks").append(')')
    }
}
