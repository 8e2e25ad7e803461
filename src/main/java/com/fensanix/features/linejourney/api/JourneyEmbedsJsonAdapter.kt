/*
 * Moshi adapter that converts JourneyEmbeds to and from a JSON object keyed "timetable:visit" and
 * "transmodel:line". fromJson collects whichever of the two keys appear and tracks which ones it
 * saw in a bit mask. It then calls either the normal constructor or the Kotlin defaults
 * constructor, so missing keys take the class's default values. toJson writes both keys every
 * time.
 */
package com.fensanix.features.linejourney.api

import com.fensanix.features.lines.api.Line
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class JourneyEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<JourneyEmbeds>() {

    /**
     * Positions 0 and 1 here are the values selectName returns to fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timetable:visit", "transmodel:line")

    private val arrayListOfVisitAdapter: JsonAdapter<ArrayList<Visit>> = moshi
        .adapter(Types.newParameterizedType(ArrayList::class.java,
            Visit::class.java), emptySet(), "visits")

    private val nullableLineAdapter: JsonAdapter<Line?> = moshi
        .adapter(Line::class.java, emptySet(), "line")

    /**
     * Caches the reflectively found defaults constructor; volatile makes a value set on one thread
     * visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<JourneyEmbeds>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("JourneyEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): JourneyEmbeds {
        var visits: ArrayList<Visit>? = null
        var line: Line? = null
        // Starts with every bit set; bit 0 is cleared when visits is read and bit 1 when line is
        // read, so a bit still set means that key was absent.
        var mask_0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and its whole value, nested objects included, are skipped.
                    reader.skipValue()
                }
                0 -> {
                    visits = arrayListOfVisitAdapter.fromJson(reader)
                    // An explicit null for visits is rejected because the property is non-null; a
                    // missing key is allowed and falls back to the default.
                    if (visits == null) {
                        throw Util.unexpectedNull("visits", "timetable:visit", reader)
                    } else {
                        mask_0 = mask_0 and 0x01.inv()
                    }
                }
                1 -> {
                    line = nullableLineAdapter.fromJson(reader)
                    // Line may be null, and an explicit null still counts as present, clearing bit
                    // 1.
                    mask_0 = mask_0 and 0x02.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both clear, i.e. both keys appeared. With only
        // "timetable:visit" present the mask is 0xfffffffe, so the reflective path runs and line
        // takes its default of null.
        if (mask_0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return JourneyEmbeds(
                visits = visits!!,
                line = line
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<JourneyEmbeds> = this.constructorRef ?:
                    JourneyEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
                            Line::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The defaults constructor uses a parameter's default wherever its mask bit is set; if
            // neither key appeared, the null visits argument is replaced by an empty list. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(visits, line, mask_0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: JourneyEmbeds?) {
        // The adapter does not accept a null value itself; callers must wrap it with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timetable:visit")
        arrayListOfVisitAdapter.toJson(writer, value_.visits)
        writer.name("transmodel:line")
        nullableLineAdapter.toJson(writer, value_.line)
        writer.endObject()
    }
}
