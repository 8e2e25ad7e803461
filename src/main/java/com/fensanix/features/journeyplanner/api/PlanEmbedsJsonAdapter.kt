/*
 * Reads and writes PlanEmbeds with Moshi, mapping "plan:leg" to a list of Leg through an adapter
 * taken from the Moshi instance. fromJson clears bit 0 of a mask when the key appears and rejects
 * an explicit null. If the key is missing, the cached Kotlin defaults constructor supplies the
 * empty list declared in PlanEmbeds.
 */
package com.fensanix.features.journeyplanner.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlanEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlanEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("plan:leg")
    private val arrayListOfLegAdapter: JsonAdapter<ArrayList<Leg>> = moshi.adapter(
            Types.newParameterizedType(ArrayList::class.java, Leg::class.java), emptySet(), "legs")

    /**
     * The else branch below fills this on first use, so reflection runs once; volatile makes a
     * stored value visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PlanEmbeds>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PlanEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): PlanEmbeds {
        var legs: ArrayList<Leg>? = null
        reader.beginObject()
        // -1 sets every bit, and only bit 0 is used, so a present key yields 0xFFFFFFFE (-2) and a
        // missing one leaves -1.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    legs = arrayListOfLegAdapter.fromJson(reader)
                    // A null here would otherwise reach the non-null legs property, so it fails
                    // with the property name, JSON key and reader path.
                    if (legs == null) {
                        throw Util.unexpectedNull("legs", "plan:leg", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PlanEmbeds(
                    legs!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    PlanEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // With legs still null and mask -1, the constructor ignores the null and builds the
            // default empty list.
            return localConstructor.newInstance(
                    legs, mask0, null
            )
        }
    }

    /**
     * "plan:leg" is written unconditionally, so an empty list becomes an empty JSON array rather
     * than being omitted.
     */
    override fun toJson(writer: JsonWriter, value: PlanEmbeds?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plan:leg")
        arrayListOfLegAdapter.toJson(writer, value.legs)
        writer.endObject()
    }
}
