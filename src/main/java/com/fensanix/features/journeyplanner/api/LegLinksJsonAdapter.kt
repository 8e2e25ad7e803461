/*
 * Reads and writes LegLinks with Moshi, mapping "transmodel:line" to a nullable Line and
 * "naptan:stop" to a list of Stop. fromJson records which keys appeared in a bitmask. When both
 * keys appear, it builds the object with the plain constructor. Otherwise it uses the Kotlin
 * defaults constructor, which is looked up once and cached. toJson always writes both keys.
 */
package com.fensanix.features.journeyplanner.api

import com.fensanix.api.Stop
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LegLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LegLinks>() {
    /**
     * selectName returns the index of the matched name in this list, so 0 is the line key and 1
     * the stop key; -1 means no match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transmodel:line",
            "naptan:stop")
    private val nullableLineAdapter: JsonAdapter<Line?> = moshi.adapter(Line::class.java,
            emptySet(), "line")

    private val arrayListOfStopAdapter: JsonAdapter<ArrayList<Stop>> = moshi.adapter(
            Types.newParameterizedType(ArrayList::class.java, Stop::class.java), emptySet(), "stops")

    @Volatile
    private var constructorRef: Constructor<LegLinks>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("LegLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): LegLinks {
        var line: Line? = null
        var stops: ArrayList<Stop>? = null
        reader.beginObject()
        // Every bit starts set and is cleared when its key is read; bit 0 is line, bit 1 is stops,
        // and bits still set tell the defaults constructor which parameters to default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the line is accepted and still clears bit 0, so it
                    // overrides any declared default.
                    line = nullableLineAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    stops = arrayListOfStopAdapter.fromJson(reader)
                    if (stops == null) {
                        throw Util.unexpectedNull("stops", "naptan:stop", reader)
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
        // Both low bits cleared gives 0xFFFFFFFC, and stops cannot be null then because bit 1 is
        // cleared only after its null check. Example: only "naptan:stop" present leaves -2, bit 0
        // still set, so the else branch runs and line is defaulted.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LegLinks(
                    line, stops!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    LegLinks::class.java.getDeclaredConstructor(Line::class.java,
                            ArrayList::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The mask tells the constructor which passed values to ignore in favour of defaults;
            // the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    line, stops, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LegLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transmodel:line")
        nullableLineAdapter.toJson(writer, value.line)
        writer.name("naptan:stop")
        arrayListOfStopAdapter.toJson(writer, value.stops)
        writer.endObject()
    }
}
