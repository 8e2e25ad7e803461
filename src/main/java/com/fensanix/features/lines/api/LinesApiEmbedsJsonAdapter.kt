/*
 * Reads and writes LinesApiEmbeds as a JSON object whose only known key is transmodel:line, which
 * holds a list of Line objects. Other keys are skipped. A one-bit mask records whether the key
 * appeared and so chooses between the primary constructor and a cached synthetic one that lets the
 * class supply its default list.
 */
package com.fensanix.features.lines.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinesApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinesApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transmodel:line")

    private val arrayListOfLineAdapter: JsonAdapter<ArrayList<Line>> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Line::class.java),
                    emptySet(), "lines")

    @Volatile
    private var constructorRef: Constructor<LinesApiEmbeds>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LinesApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): LinesApiEmbeds {
        var lines: ArrayList<Line>? = null
        // Bit 0 is cleared when transmodel:line is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lines = arrayListOfLineAdapter.fromJson(reader)
                    // A JSON null for the list throws instead of falling back to the default.
                    if (lines == null) {
                        throw Util.unexpectedNull("lines", "transmodel:line", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared. It means the key was present, so lines is
        // non-null here.
        return if (mask0 == 0xfffffffe.toInt()) {
            LinesApiEmbeds(
                lines!!
            )
        } else {
            // This branch runs when the key is absent. Then lines stays null and mask0 stays -1,
            // so the synthetic constructor applies the default.
            val localConstructor = constructorRef ?:
            LinesApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                lines,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LinesApiEmbeds?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transmodel:line")
        arrayListOfLineAdapter.toJson(writer, value.lines)
        writer.endObject()
    }
}
