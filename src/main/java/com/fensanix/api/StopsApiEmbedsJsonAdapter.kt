/*
 * Converts between StopsApiEmbeds and a JSON object whose only recognised key is "naptan:stop",
 * which holds an array of Stop objects. Moshi supplies the list adapter once, when this adapter is
 * built. fromJson walks the object's keys and uses a bit mask to track whether the stop list was
 * seen. It then calls either the plain constructor or a cached reflective one. toJson writes the
 * same single key back.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StopsApiEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<StopsApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("naptan:stop")

    private val arrayListOfStopAdapter: JsonAdapter<ArrayList<Stop>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Stop::class.java),
                emptySet(), "stops")

    @Volatile
    private var constructorRef: Constructor<StopsApiEmbeds>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("StopsApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): StopsApiEmbeds {
        var stops: ArrayList<Stop>? = null

        // Each property read clears its bit; all bits cleared means no defaults are needed
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for the list is rejected with an error that names both the
                    // property and the JSON key. A repeated key simply overwrites the earlier
                    // list.
                    stops = arrayListOfStopAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stops",
                            "naptan:stop", reader)
                    // -1 with bit 0 cleared gives -2, the value checked after the loop.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so any other embeds are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            StopsApiEmbeds(stops!!)
        } else {
            // If the key was absent, the mask stays -1. Kotlin's default-arguments constructor
            // (which takes an extra Int mask and a marker) is looked up once and cached in the
            // volatile field. The set bit tells it to supply stops itself, and the null passed for
            // it is ignored.
            val localConstructor: Constructor<StopsApiEmbeds> = this.constructorRef ?:
            StopsApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(stops, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StopsApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("naptan:stop")
        arrayListOfStopAdapter.toJson(writer, value_.stops)
        writer.endObject()
    }
}
