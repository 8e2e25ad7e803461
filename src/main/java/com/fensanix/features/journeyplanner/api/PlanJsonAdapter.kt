/*
 * Reads and writes Plan with Moshi: "_embedded" goes through the PlanEmbeds adapter and "paces"
 * through the Int adapter. fromJson rejects explicit nulls for either key and tracks which keys
 * appeared in a two-bit mask. When any key is missing, it falls back to the cached Kotlin defaults
 * constructor. A missing "_embedded" then yields a new PlanEmbeds, and a missing "paces" yields 0.
 * toJson writes both keys every time.
 */
package com.fensanix.features.journeyplanner.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Plan>() {
    /**
     * selectName returns 0 for "_embedded" and 1 for "paces", following this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_embedded", "paces")
    private val planEmbedsAdapter: JsonAdapter<PlanEmbeds> = moshi.adapter(PlanEmbeds::class.java,
            emptySet(), "embeds")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "paces")

    @Volatile
    private var constructorRef: Constructor<Plan>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Plan").append(')')
    }

    override fun fromJson(reader: JsonReader): Plan {
        var embeds: PlanEmbeds? = null
        // When bit 1 stays set, the defaults constructor ignores this value and applies Plan's own
        // default instead.
        var paces: Int? = 0
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    embeds = planEmbedsAdapter.fromJson(reader)
                    if (embeds == null) {
                        throw Util.unexpectedNull("embeds", "_embedded", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    paces = intAdapter.fromJson(reader)
                    if (paces == null) {
                        throw Util.unexpectedNull("paces", "paces", reader)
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
        // Example: {"paces":3} alone gives mask -3, with bit 0 still set, so embeds defaults to a
        // new PlanEmbeds and paces stays 3. With both keys the mask is 0xFFFFFFFC (-4) and the
        // plain constructor runs.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Plan(
                    embeds!!, paces!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    Plan::class.java.getDeclaredConstructor(PlanEmbeds::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Arguments are the two values, the mask and a null in the marker slot.
            return localConstructor.newInstance(
                    embeds, paces, mask0, null
            )
        }
    }

    /**
     * A null Plan is rejected here; writing nullable values needs the adapter wrapped with
     * nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: Plan?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_embedded")
        planEmbedsAdapter.toJson(writer, value.embeds)
        writer.name("paces")
        intAdapter.toJson(writer, value.paces)
        writer.endObject()
    }
}
