/*
 * Maps VehicleEmbeds to and from a JSON object with the keys line, operator, brand, meta,
 * occupancy and livery. Each key is delegated to an adapter that Moshi supplies once, when this
 * adapter is built. fromJson collects each recognised value into a local and records in a six-bit
 * mask which keys appeared. It then calls the plain constructor if all six were present, or else a
 * cached reflective constructor that fills in defaults for the rest. toJson writes all six keys in
 * a fixed order; only meta rejects a JSON null.
 */
package com.fensanix.api

import com.fensanix.api.model.Operator
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.api.LineBrand
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleEmbeds>() {
    /**
     * selectName returns indexes 0 to 5 in this order, and the when branches below depend on them.
     * Reordering the names without reordering the branches would assign values to the wrong
     * fields.
     */
    private val options = JsonReader.Options.of("line", "operator", "brand", "meta",
            "occupancy", "livery")

    private val nullableLineAdapter = moshi.adapter<Line?>(Line::class.java, emptySet(), "line")
    private val nullableOperatorAdapter = moshi.adapter<Operator?>(Operator::class.java, emptySet(),
            "operator")
    private val nullableLineBrandAdapter = moshi.adapter<LineBrand?>(LineBrand::class.java, emptySet(),
            "brand")
    /**
     * Meta values are read as arbitrary JSON through Moshi's standard Object handling. Objects
     * become maps, arrays become lists and numbers become Double.
     */
    private val mapOfStringNullableAnyAdapter =
            moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "meta")
    private val nullableVehicleOccupancyAdapter =
            moshi.adapter<VehicleOccupancy?>(VehicleOccupancy::class.java,
            emptySet(), "occupancy")
    private val nullableVehicleLiveryAdapter = moshi.adapter<VehicleLivery?>(VehicleLivery::class.java,
            emptySet(), "livery")

    /**
     * Caches the defaults constructor after its first lookup. Volatile makes the stored value
     * visible to other threads, and a race at most repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VehicleEmbeds>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VehicleEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): VehicleEmbeds? {
        var line: Line? = null
        var operator: Operator? = null
        var brand: LineBrand? = null
        var meta: Map<String, Any?>? = null
        var occupancy: VehicleOccupancy? = null
        var livery: VehicleLivery? = null

        // Each property read clears its bit; all six cleared means no defaults are needed
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit. For line this matches the
                    // constructor default of null, so a present null and an absent key give the
                    // same result.
                    line = nullableLineAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    operator = nullableOperatorAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    brand = nullableLineBrandAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    meta = mapOfStringNullableAnyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("meta", "meta", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    occupancy = nullableVehicleOccupancyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    livery = nullableVehicleLiveryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Keys other than the six are skipped along with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2, 4, 8, 16 and 32 cleared is -64. That means every key appeared, so
        // meta!! cannot fail.
        return if (mask0 == -64) {
            VehicleEmbeds(
                    line = line,
                    operator = operator,
                    brand = brand,
                    meta = meta!!,
                    occupancy = occupancy,
                    livery = livery
            )
        } else {
            // Otherwise the set bits tell Kotlin's default-arguments constructor which parameters
            // to default. With only line and meta present, the mask is -1 and ~1 and ~8 = -10, so
            // operator, brand, occupancy and livery get null. If meta was absent, its bit stays
            // set and the null passed here is replaced by an empty HashMap.
            val localConstructor: Constructor<VehicleEmbeds> =
                    this.constructorRef ?: VehicleEmbeds::class.java.getDeclaredConstructor(Line::class.java,
                    Operator::class.java,
                    LineBrand::class.java,
                    Map::class.java, VehicleOccupancy::class.java,
                    VehicleLivery::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(line, operator, brand, meta,
                    occupancy, livery, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VehicleEmbeds?) {
        // Writing a null VehicleEmbeds fails at once; callers must use a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("line")
        // Null properties are passed on as null. Whether the name and the null appear in the
        // output depends on the writer's serializeNulls setting.
        nullableLineAdapter.toJson(writer, value_.line)
        writer.name("operator")
        nullableOperatorAdapter.toJson(writer, value_.operator)
        writer.name("brand")
        nullableLineBrandAdapter.toJson(writer, value_.brand)
        writer.name("meta")
        mapOfStringNullableAnyAdapter.toJson(writer, value_.meta)
        writer.name("occupancy")
        nullableVehicleOccupancyAdapter.toJson(writer, value_.occupancy)
        writer.name("livery")
        nullableVehicleLiveryAdapter.toJson(writer, value_.livery)
        writer.endObject()
    }
}
