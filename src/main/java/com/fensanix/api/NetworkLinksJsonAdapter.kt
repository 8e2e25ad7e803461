/*
 * Converts NetworkLinks to and from JSON without reflecting over fields. fromJson walks the object
 * once and matches each key against options to get an index. It stores the value in a local and
 * clears that index's bit in mask0. The mask then decides between the plain constructor and a
 * reflective one that fills absent keys with their defaults. toJson writes all seven keys in the
 * same order as options.
 */
package com.fensanix.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkLinks>() {
    /**
     * The position of each name is its branch number in fromJson's when, so reordering the names
     * breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "self", "naptan:stops", "transmodel:lines", "timetable",
        "transmodel:directions", "transmodel:operator", "disruptions"
    )


    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    /**
     * Used for the six optional links, so an explicit JSON null leaves the field null instead of
     * failing.
     */
    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter<Link?>(Link::class.java,
        emptySet(), "stops")

    @Volatile
    private var constructorRef: Constructor<NetworkLinks>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NetworkLinks)"
    }

    override fun fromJson(reader: JsonReader): NetworkLinks {
        var `self`: Link? = null
        var stops: Link? = null
        var lines: Link? = null
        var timetables: Link? = null
        var directions: Link? = null
        var operator: Link? = null
        var disruptions: Link? = null
        // All bits start set, and bit i is cleared once key i has been read, even when its value
        // was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null self is rejected with Moshi's unexpected-null error instead of being
                    // stored.
                    `self` = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("self", "self", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    stops = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    lines = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    timetables = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    directions = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    operator = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    disruptions = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // response do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all seven keys clears the low seven bits and leaves 0xffffff80. If only self and
        // stops were read, mask0 is 0xfffffffc and the default path below is taken.
        if (mask0 == 0xffffff80.toInt()) {
            return NetworkLinks(
                self = `self` as Link,
                stops = stops,
                lines = lines,
                timetables = timetables,
                directions = directions,
                operator = operator,
                disruptions = disruptions
            ).let {
                it
            }
        } else {
            // Kotlin's default-argument constructor takes the seven links, an int whose set bits
            // mark parameters that get their defaults, and a marker. Passing mask0 gives every
            // unread key its declared default, so an absent self gets the default Link.
            val localConstructor: Constructor<NetworkLinks> = this.constructorRef ?:
                    NetworkLinks::class.java.getDeclaredConstructor(Link::class.java, Link::class.java,
                        Link::class.java, Link::class.java, Link::class.java, Link::class.java, Link::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                `self`,
                stops,
                lines,
                timetables,
                directions,
                operator,
                disruptions,
                mask0,
                null
            )
        }
    }

    /**
     * Writing null is refused here; callers that need null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NetworkLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value!!.self)
        writer.name("naptan:stops")
        nullableLinkAdapter.toJson(writer, value!!.stops)
        writer.name("transmodel:lines")
        nullableLinkAdapter.toJson(writer, value!!.lines)
        writer.name("timetable")
        nullableLinkAdapter.toJson(writer, value!!.timetables)
        writer.name("transmodel:directions")
        nullableLinkAdapter.toJson(writer, value!!.directions)
        writer.name("transmodel:operator")
        nullableLinkAdapter.toJson(writer, value!!.operator)
        writer.name("disruptions")
        nullableLinkAdapter.toJson(writer, value!!.disruptions)
        writer.endObject()
    }
}
