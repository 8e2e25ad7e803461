/*
 * Reads and writes VehicleFeatureProperties with Moshi, using one string adapter for four text
 * keys, a nullable integer adapter for bearing and a map adapter for meta. Reading tracks which of
 * the six keys appeared in a bitmask. A full set goes to the normal constructor; otherwise the
 * mask is passed to a constructor found by reflection, so absent keys take their declared
 * defaults. Writing emits all six keys in a fixed order regardless of the input.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleFeaturePropertiesJsonAdapter (
    moshi: Moshi
) : JsonAdapter<VehicleFeatureProperties>() {

    /**
     * The indices 0 to 5 returned by selectName follow this order and match the mask bits 0x01 to
     * 0x20.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("line", "vehicle", "operator", "direction", "bearing", "meta")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "line")

    /**
     * The boxed Int type lets this adapter read and return null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "bearing")

    /**
     * Map values are typed Any, so their concrete types are whatever this Moshi instance produces
     * for untyped JSON values.
     */
    private val mapOfStringNullableAnyAdapter =
        moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(
            Map::class.java, String::class.java, Any::class.java), emptySet(), "meta")

    /**
     * Set after the first partial read; Volatile publishes it across threads, and concurrent first
     * lookups only repeat the work.
     */
    @Volatile
    private var constructorRef: Constructor<VehicleFeatureProperties>? = null

    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(VehicleFeatureProperties)")
        }
    }

    override fun fromJson(reader: JsonReader): VehicleFeatureProperties {
        return with(reader) {
            beginObject()
            // Each field read clears its bit; the remaining set bits tell the constructor which defaults to use
            var mask = -1
            var line: String? = null
            var vehicle: String? = null
            var operator: String? = null
            var direction: String? = null
            var bearing: Int? = null
            var meta: Map<String, Any?>? = null
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // selectName leaves an unmatched name unread, so the name is skipped
                        // before its value.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // Null is rejected for the four string keys and meta, unlike bearing.
                        line =
                            stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("line", "line", reader)
                        mask = mask and 0x01.inv()
                    }
                    1 -> {
                        vehicle =
                            stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("vehicle", "vehicle", reader)
                        mask = mask and 0x02.inv()
                    }
                    2 -> {
                        operator =
                            stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("operator_", "operator", reader)
                        mask = mask and 0x04.inv()
                    }
                    3 -> {
                        direction =
                            stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("direction", "direction", reader)
                        mask = mask and 0x08.inv()
                    }
                    4 -> {
                        // A JSON null here is stored and still clears bit 0x10, which gives the
                        // same result as the default null.
                        bearing = nullableIntAdapter.fromJson(this)
                        mask = mask and 0x10.inv()
                    }
                    5 -> {
                        meta = mapOfStringNullableAnyAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("meta", "meta", reader)
                        mask = mask and 0x20.inv()
                    }
                }
            }
            endObject()

            // Clearing the six low bits of -1 gives -64, which means every key was present.
            if (mask == -64) {
                return VehicleFeatureProperties(
                    line = line as String,
                    vehicle = vehicle as String,
                    operator = operator as String,
                    direction = direction as String,
                    bearing = bearing,
                    meta = meta as Map<String, Any?>
                )
            }

            // Example: input with only line and bearing gives -1 & ~0x01 & ~0x10 = -18; the bits
            // still set make vehicle, operator and direction default to empty strings and meta to
            // an empty map.
            val localConstructor = this@VehicleFeaturePropertiesJsonAdapter.constructorRef
                ?: VehicleFeatureProperties::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        java.lang.Integer::class.java,
                        Map::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { this@VehicleFeaturePropertiesJsonAdapter.constructorRef = it }

            localConstructor.newInstance(
                line,
                vehicle,
                operator,
                direction,
                bearing,
                meta,
                mask,
                null
            )
        }
    }

    /**
     * bearing is passed through even when null, and the integer adapter and writer decide how that
     * null is written.
     */
    override fun toJson(writer: JsonWriter, value_: VehicleFeatureProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("line")
        stringAdapter.toJson(writer, value_.line)
        writer.name("vehicle")
        stringAdapter.toJson(writer, value_.vehicle)
        writer.name("operator")
        stringAdapter.toJson(writer, value_.operator)
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("bearing")
        nullableIntAdapter.toJson(writer, value_.bearing)
        writer.name("meta")
        mapOfStringNullableAnyAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
