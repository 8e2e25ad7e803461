/*
 * Converts TimetableLinks to and from JSON under the keys "transmodel:line",
 * "transmodel:direction" and "switch". The two lists each go through a parameterized ArrayList
 * adapter, and the link goes through a nullable adapter. fromJson clears one mask bit per key it
 * reads. It calls the constructor directly only when all three keys appeared. Otherwise it builds
 * the object through a reflectively found constructor that receives the mask and is cached after
 * its first lookup.
 */
package com.fensanix.features.lines

import com.fensanix.api.model.Link
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class TimetableLinksJsonAdapter(moshi: Moshi) : JsonAdapter<TimetableLinks>() {

    /**
     * selectName returns 0, 1 or 2 in this order, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "transmodel:line", "transmodel:direction", "switch"
    )

    private val arrayListOfLineAdapter: JsonAdapter<ArrayList<Line>> = moshi.adapter(
        Types.newParameterizedType(
            ArrayList::class.java,
            Line::class.java
        ),
        emptySet(),
        "lines"
    )

    private val arrayListOfDirectionObjectAdapter: JsonAdapter<ArrayList<DirectionObject>> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                DirectionObject::class.java
            ),
            emptySet(),
            "directions"
        )

    /**
     * Typed as nullable, so a JSON null for "switch" is returned as null rather than rejected.
     */
    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(
        Link::class.java,
        emptySet(),
        "switch"
    )

    @Volatile
    private var constructorRef: Constructor<TimetableLinks>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimetableLinks)"
    }

    override fun fromJson(reader: JsonReader): TimetableLinks {
        var linesRef: ArrayList<Line>? = null
        var directionsRef: ArrayList<DirectionObject>? = null
        var switchRef: Link? = null
        // Bit 0 tracks lines, bit 1 tracks directions and bit 2 tracks switch; each bit is cleared
        // when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    linesRef = arrayListOfLineAdapter.fromJson(reader)
                    if (linesRef == null) {
                        throw Util.unexpectedNull("lines", "transmodel:line", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    directionsRef = arrayListOfDirectionObjectAdapter.fromJson(reader)
                    if (directionsRef == null) {
                        throw Util.unexpectedNull(
                            "directions", "transmodel:direction",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // There is no null check here. "switch": null still clears bit 2 and counts as
                    // present.
                    switchRef = nullableLinkAdapter.fromJson(reader)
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
        // 0xFFFFFFF8 is -1 with its low three bits cleared, so every key must have been read. For
        // example, JSON without "switch" leaves mask0 = -5 (0xFFFFFFFB) and takes the reflective
        // path, even though switchRef is null either way.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with reflection defaults are assigned.
            return TimetableLinks(
                lines = linesRef!!,
                directions = directionsRef!!,
                switch = switchRef
            )
        }

        // Reflection with all parameteres default to handle null-safety.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // The parameter order must match the arguments passed to newInstance: the three
            // fields, then the Int mask, then the marker type.
            localConstructorRef = TimetableLinks::class.java.getDeclaredConstructor(
                ArrayList::class.java,
                ArrayList::class.java,
                Link::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructorRef
        }
        // A missing list is passed as null, with its bit still set in mask0.
        return localConstructorRef.newInstance(
            linesRef,
            directionsRef,
            switchRef,
            mask0,
            null
        )
    }

    /**
     * All three keys are written. switch is handed to the nullable adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: TimetableLinks?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("transmodel:line")
        arrayListOfLineAdapter.toJson(writer, value_.lines)

        writer.name("transmodel:direction")
        arrayListOfDirectionObjectAdapter.toJson(writer, value_.directions)

        writer.name("switch")
        nullableLinkAdapter.toJson(writer, value_.switch)

        writer.endObject()
    }
}
