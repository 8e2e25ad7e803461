/*
 * Converts Waypoint to and from JSON objects with the keys "id", "principle" and "_links". Each
 * key has its own adapter: string, primitive boolean, and WaypointLinks. fromJson rejects a JSON
 * null for any key and clears one mask bit for each key it reads. When all three keys are present
 * it calls the constructor directly. Otherwise it uses a cached reflective constructor that
 * receives the mask.
 */
package com.fensanix.features.lines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class WaypointJsonAdapter(moshi: Moshi) : JsonAdapter<Waypoint>() {

    /**
     * selectName returns 0, 1 or 2 in this order, or -1 for an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "principle", "_links"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "principle"
    )

    private val waypointLinksAdapter: JsonAdapter<WaypointLinks> = moshi.adapter(
        WaypointLinks::class.java,
        emptySet(),
        "links"
    )

    @Volatile
    private var constructorRef: Constructor<Waypoint>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Waypoint)"
    }

    override fun fromJson(reader: JsonReader): Waypoint {
        var idRef: String? = null
        // This starts as false rather than null. On the reflective path the value is unboxed into
        // a primitive boolean parameter, and a null there would make newInstance throw.
        var principleRef: Boolean? = false
        var linksRef: WaypointLinks? = null
        // Bit 0 tracks id, bit 1 tracks principle and bit 2 tracks _links.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idRef = stringAdapter.fromJson(reader)
                    if (idRef == null) {
                        throw Util.unexpectedNull("id", "id",
                            reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    principleRef = booleanAdapter.fromJson(reader)
                    if (principleRef == null) {
                        throw Util.unexpectedNull("principle",
                            "principle",
                            reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    linksRef = waypointLinksAdapter.fromJson(reader)
                    if (linksRef == null) {
                        throw Util.unexpectedNull("links", "_links",
                            reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This requires all three bits to be cleared. For example, {"id":"a","principle":true}
        // gives mask0 = -5 (0xFFFFFFFB), so the object is built below with linksRef null and bit 2
        // set.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with reflection defaults are assigned.
            return Waypoint(
                id = idRef!!,
                principle = principleRef!!,
                links = linksRef!!
            )
        }

        // Reflection with all parameteres default to handle null-safety.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // The primitive boolean in this parameter list is why principleRef needs its non-null
            // start value.
            localConstructorRef = Waypoint::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                WaypointLinks::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructorRef
        }
        // The last two arguments are the mask and a null for the marker parameter.
        return localConstructorRef.newInstance(
            idRef,
            principleRef,
            linksRef,
            mask0,
            null
        )
    }

    /**
     * A null value throws. Otherwise all three keys are written in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: Waypoint?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("principle")
        booleanAdapter.toJson(writer, value_.principle)

        writer.name("_links")
        waypointLinksAdapter.toJson(writer, value_.links)

        writer.endObject()
    }
}
