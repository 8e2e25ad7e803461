/*
 * Converts DisruptionAlertEmbeds to and from JSON with Moshi, mapping the JSON names line, stop
 * and operator onto the lines, stops and operators lists. fromJson reads each known key through a
 * list adapter, rejects explicit nulls, skips unknown keys and tracks in a bitmask which lists
 * were present. If all three were seen, it calls the constructor directly. Otherwise it calls the
 * synthetic defaults constructor by reflection, so missing lists take their declared defaults.
 * toJson always writes all three keys.
 */
package com.fensanix.features.disruptions.api

import com.fensanix.api.Stop
import com.fensanix.api.model.Operator
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.ArrayList

class DisruptionAlertEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DisruptionAlertEmbeds>() {
    /**
     * The positions here are the values selectName returns, and they pick the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("line", "stop",
            "operator")

    private val arrayListOfLineAdapter: JsonAdapter<ArrayList<Line>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
            Line::class.java), emptySet(), "lines")

    private val arrayListOfStopAdapter: JsonAdapter<ArrayList<Stop>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
            Stop::class.java), emptySet(), "stops")

    private val arrayListOfOperatorAdapter: JsonAdapter<ArrayList<Operator>> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Operator::class.java),
            emptySet(), "operators")

    /**
     * Looked up once by reflection and cached; Volatile makes a constructor stored by one thread
     * visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DisruptionAlertEmbeds>? = null


    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DisruptionAlertEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): DisruptionAlertEmbeds {
        var lines: ArrayList<Line>? = null
        var stops: ArrayList<Stop>? = null
        var operators: ArrayList<Operator>? = null
        // Starts with every bit set; bits 0, 1 and 2 are cleared when line, stop and operator are
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lines = arrayListOfLineAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lines", "line", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    stops = arrayListOfStopAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("stops", "stop", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    operators = arrayListOfOperatorAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("operators", "operator", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so it matches only when all three keys
        // appeared; for example, reading only line and stop leaves 0xfffffffc, which takes the
        // reflective path.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DisruptionAlertEmbeds(
                lines!!,
                stops!!,
                operators!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DisruptionAlertEmbeds> = this.constructorRef ?:
                    DisruptionAlertEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
                    ArrayList::class.java, ArrayList::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                lines,
                stops,
                operators,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DisruptionAlertEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("line")
        this.arrayListOfLineAdapter.toJson(writer, value_.lines)
        writer.name("stop")
        this.arrayListOfStopAdapter.toJson(writer, value_.stops)
        writer.name("operator")
        this.arrayListOfOperatorAdapter.toJson(writer, value_.operators)
        writer.endObject()
    }
}
