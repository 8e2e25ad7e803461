/*
 * Reads and writes VehicleFeatureEmbeds as a JSON object whose single recognised key,
 * "transmodel:line", holds an optional Line. Decoding uses a one-bit mask to track whether that
 * key appeared. If it did, the direct constructor is used; if not, a cached reflective constructor
 * lets the class supply its default. Encoding always writes the key.
 */
package com.fensanix.api

import com.fensanix.features.lines.api.Line
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleFeatureEmbedsJsonAdapter(moshi: Moshi) :
        JsonAdapter<VehicleFeatureEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transmodel:line")

    private val nullableLineAdapter: JsonAdapter<Line?> =
            moshi.adapter(Line::class.java, emptySet(), "line")

    @Volatile
    private var constructorRef: Constructor<VehicleFeatureEmbeds>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("VehicleFeatureEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): VehicleFeatureEmbeds? {
        var line: Line? = null
        // Each property read clears its bit; all bits cleared means no defaults are needed
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and stored. A missing key instead leaves
                    // the value to the constructor default.
                    line = nullableLineAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading the key turns -1 into -2.
        if (mask0 == -2) {
            return VehicleFeatureEmbeds(
                    line = line
            )
        }
        // Looked up once and cached in the volatile field. With the mask still -1, bit 0 tells the
        // constructor to default line, and the null passed for it is ignored.
        val localConstructor: Constructor<VehicleFeatureEmbeds> = this.constructorRef ?:
        VehicleFeatureEmbeds::class.java.getDeclaredConstructor(Line::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(line, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: VehicleFeatureEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transmodel:line")
        // A null line is passed to the nullable adapter rather than left out here.
        nullableLineAdapter.toJson(writer, value_.line)
        writer.endObject()
    }
}
