/*
 * Reads and writes LineLinks as a JSON object with the keys self, timetable, vehicles, shapes and
 * transmodel:line. fromJson stores each known key in a local variable and clears one mask bit for
 * each key it sees. It then calls the primary constructor when all five keys were present.
 * Otherwise it calls a cached synthetic constructor that applies the Kotlin defaults for the
 * missing keys. toJson writes the keys back in a fixed order.
 */
package com.fensanix.features.lines.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LineLinks>() {
    /**
     * The index of each name is the number that selectName returns in fromJson, so this order must
     * match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self", "timetable", "vehicles",
            "shapes", "transmodel:line")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    private val nullableTimetableLinkAdapter: JsonAdapter<TimetableLink?> =
            moshi.adapter(TimetableLink::class.java, emptySet(), "timetable")

    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java,
            emptySet(), "vehicles")

    private val arrayListOfLineAdapter: JsonAdapter<ArrayList<Line>> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Line::class.java),
                    emptySet(), "lines")

    /**
     * The constructor is looked up by reflection once and then reused. Volatile makes the cached
     * value visible across threads, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LineLinks>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LineLinks").append(')')
    }


    override fun fromJson(reader: JsonReader): LineLinks {
        var self: Link? = null
        var timetable: TimetableLink? = null
        var vehicles: Link? = null
        var shapes: Link? = null
        var lines: ArrayList<Line>? = null
        // All bits start set. Bit 0 (self) through bit 4 (lines) is cleared when that key is read,
        // even if its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    self = linkAdapter.fromJson(reader)
                    if (self == null) {
                        // Self and lines have non-null types, so an explicit JSON null is rejected
                        // and not replaced by a default.
                        throw Util.unexpectedNull("self", "self", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    timetable = nullableTimetableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    vehicles = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    shapes = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    lines = arrayListOfLineAdapter.fromJson(reader)
                    if (lines == null) {
                        throw Util.unexpectedNull("lines", "transmodel:line", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means the low five bits are all cleared. For example, a JSON object with only
        // self and transmodel:line gives -1 and not 1 and not 16 = 0xffffffee. The else branch
        // then runs, and timetable, vehicles and shapes get their defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            LineLinks(
                self!!,
                timetable,
                vehicles,
                shapes,
                lines!!
            )
        } else {
            val localConstructor = constructorRef ?:
            LineLinks::class.java.getDeclaredConstructor(Link::class.java,
                    TimetableLink::class.java, Link::class.java, Link::class.java,
                    ArrayList::class.java,			Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // and the final null fills the marker parameter.
            localConstructor.newInstance(
                self,
                timetable,
                vehicles,
                shapes,
                lines,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LineLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value.self)
        writer.name("timetable")
        nullableTimetableLinkAdapter.toJson(writer, value.timetable)
        writer.name("vehicles")
        nullableLinkAdapter.toJson(writer, value.vehicles)
        writer.name("shapes")
        nullableLinkAdapter.toJson(writer, value.shapes)
        writer.name("transmodel:line")
        arrayListOfLineAdapter.toJson(writer, value.lines)
        writer.endObject()
    }
}
