/*
 * Converts Timetable objects to and from JSON objects with the keys "_links" and "_embedded",
 * handing each nested value to an adapter taken from the Moshi instance. fromJson accepts the keys
 * in any order, skips unknown keys and records in a bit mask which keys it has read. If both keys
 * were read, it calls the constructor directly. Otherwise it passes the mask to a constructor
 * looked up by reflection and cached in a field shared by all calls on this adapter.
 */
package com.fensanix.features.lines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class TimetableJsonAdapter(moshi: Moshi) : JsonAdapter<Timetable>() {

    /**
     * The index of each name is what selectName returns: 0 for "_links" and 1 for "_embedded". Any
     * other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_links", "_embedded"
    )

    private val timetableLinksAdapter: JsonAdapter<TimetableLinks> = moshi.adapter(
        TimetableLinks::class.java,
        emptySet(),
        "links"
    )

    private val timetableEmbedsAdapter: JsonAdapter<TimetableEmbeds> = moshi.adapter(
        TimetableEmbeds::class.java,
        emptySet(),
        "embeds"
    )

    @Volatile
    private var constructorRef: Constructor<Timetable>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Timetable)"
    }

    override fun fromJson(reader: JsonReader): Timetable {
        var linksRef: TimetableLinks? = null
        var embedsRef: TimetableEmbeds? = null
        // All 32 bits start set. Reading "_links" clears bit 0 and reading "_embedded" clears bit
        // 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    linksRef = timetableLinksAdapter.fromJson(reader)
                    if (linksRef == null) {
                        // A JSON null for "_links" throws here rather than being stored;
                        // "_embedded" below follows the same rule.
                        throw Util.unexpectedNull("links", "_links",
                            reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    embedsRef = timetableEmbedsAdapter.fromJson(reader)
                    if (embedsRef == null) {
                        throw Util.unexpectedNull("embeds", "_embedded",
                            reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with its low two bits cleared, so this holds only when both keys were
        // read. A repeated key leaves the same mask, and its later value wins.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with reflection defaults are assigned.
            return Timetable(
                links = linksRef!!,
                embeds = embedsRef!!
            )
        }

        // Reflection with all parameteres default to handle null-safety.
        var localConstructorRef = constructorRef
        // Reached only when a key was absent from the JSON.
        if (localConstructorRef == null) {
            localConstructorRef = Timetable::class.java.getDeclaredConstructor(
                TimetableLinks::class.java,
                TimetableEmbeds::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructorRef
        }
        // Absent fields are passed as null, with their bit still set. For example, reading only
        // "_links" gives mask0 = -3 (0xFFFFFFFD), which leaves bit 1 set for embeds. The trailing
        // null fills the marker parameter.
        return localConstructorRef.newInstance(
            linksRef,
            embedsRef,
            mask0,
            null
        )
    }

    /**
     * A null value throws instead of being written as JSON null. Both keys are always written, in
     * a fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: Timetable?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("_links")
        timetableLinksAdapter.toJson(writer, value_.links)

        writer.name("_embedded")
        timetableEmbedsAdapter.toJson(writer, value_.embeds)

        writer.endObject()
    }
}
