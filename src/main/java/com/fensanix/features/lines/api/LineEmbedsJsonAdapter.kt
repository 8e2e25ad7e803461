/*
 * Converts between JSON objects and LineEmbeds using Moshi, mapping the "transmodel:operator" key
 * to operator and "brand" to brand. fromJson accepts both values as nullable and in any order, and
 * it skips unknown keys. It tracks which keys appeared in a bit mask, which picks between the
 * plain constructor and a cached reflective default-argument constructor.
 */
package com.fensanix.features.lines.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LineEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transmodel:operator", "brand")

    private val nullableLineOperatorAdapter: JsonAdapter<LineOperator?> =
        moshi.adapter(LineOperator::class.java, emptySet(), "operator")

    private val nullableLineBrandAdapter: JsonAdapter<LineBrand?> =
        moshi.adapter(LineBrand::class.java, emptySet(), "brand")

    @Volatile
    private var constructorRef: Constructor<LineEmbeds>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("LineEmbeds").append(')') }

    override fun fromJson(reader: JsonReader): LineEmbeds {
        var operator: LineOperator? = null
        var brand: LineBrand? = null
        // Bit 0 stands for operator and bit 1 for brand; a bit is cleared whenever its key is
        // read, even if the value was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    operator = nullableLineOperatorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    brand = nullableLineBrandAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 both cleared, meaning both keys appeared and no default is
        // needed.
        if (mask0 == 0xfffffffc.toInt()) {
            return LineEmbeds(operator, brand)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef =
                this.constructorRef ?:
                    (LineEmbeds::class.java.getDeclaredConstructor(LineOperator::class.java,
                        LineBrand::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
            // Example: JSON with only "brand" leaves mask0 at 0xfffffffd, so bit 0 stays set and
            // the constructor uses operator's default; the final null fills the marker parameter.
            return localConstructorRef.newInstance(operator, brand, mask0, null)
        }
    }

    /**
     * Both keys are always named; whether a null operator or brand is actually emitted depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LineEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("transmodel:operator")
        nullableLineOperatorAdapter.toJson(writer, value_.operator)
        writer.name("brand")
        nullableLineBrandAdapter.toJson(writer, value_.brand)
        writer.endObject()
    }
}
