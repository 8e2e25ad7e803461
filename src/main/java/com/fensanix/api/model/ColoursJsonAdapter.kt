/*
 * Reads and writes Colours as a JSON object with Moshi, mapping the four snake_case keys to the
 * class's properties. fromJson records which keys appeared in a bit mask. When all four were
 * present it calls the primary constructor directly. Otherwise it calls Kotlin's synthetic
 * defaults constructor through reflection, so missing properties take their declared defaults.
 * toJson emits the four names in a fixed order.
 */
package com.fensanix.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ColoursJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Colours>() {
    /**
     * Option indices 0 to 3 follow this list's order, and the when branches in fromJson depend on
     * it; reordering the list would send keys to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "background",
        "foreground",
        "background_secondary",
        "foreground_secondary",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "background",
    )

    @Volatile
    private var constructorRef: Constructor<Colours>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Colours").append(')')
    }

    override fun fromJson(reader: JsonReader): Colours {
        var background: String? = null
        var foreground: String? = null
        var backgroundSecondary: String? = null
        var foregroundSecondary: String? = null
        // Starts with every bit set, and each key found clears its bit: bit 0 for background up to
        // bit 3 for foreground_secondary. For example, if only background and foreground are seen,
        // the mask ends as 0xfffffffc, so the reflective path gives both secondary values their
        // defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    background = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    foreground = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    backgroundSecondary = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    foregroundSecondary = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values and ignored, so extra
                    // fields in the payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four low bits cleared means every key was read, so no default is needed and the
        // plain constructor is enough.
        if (mask0 == 0xfffffff0.toInt()) {
            return Colours(
                background,
                foreground,
                backgroundSecondary,
                foregroundSecondary,
            )
        }
        // The synthetic constructor takes the four values, the mask and a marker argument. It is
        // looked up once and cached in the volatile field. Concurrent first calls may each look it
        // up, but each stores an equivalent constructor.
        val localConstructor: Constructor<Colours> = this.constructorRef ?:
        Colours::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            background,
            foreground,
            backgroundSecondary,
            foregroundSecondary,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Colours?) {
        // A null value is rejected here, so nullable Colours values must go through a nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("foreground")
        nullableStringAdapter.toJson(writer, value_.foreground)
        writer.name("background_secondary")
        nullableStringAdapter.toJson(writer, value_.secondaryBackground)
        writer.name("foreground_secondary")
        nullableStringAdapter.toJson(writer, value_.secondaryForeground)
        writer.endObject()
    }
}
