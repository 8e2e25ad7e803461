/*
 * Converts BusStop to and from JSON objects for Moshi. fromJson accepts keys in any order and
 * matches each one against options by index. It keeps the values in locals and clears one bit in a
 * mask for each defaulted parameter it reads. After the object closes, the mask decides the path:
 * if every defaulted key was seen, the primary constructor is called; otherwise Kotlin's synthetic
 * defaults constructor is called through reflection, so missing keys get their declared defaults.
 * toJson writes all twelve keys in a fixed order.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusStopJsonAdapter(moshi: Moshi) : JsonAdapter<BusStop>() {
    /**
     * selectName returns the position of the matched name in this list, so the branch numbers in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("atco", "latitude", "longitude",
            "naptan_bearing", "naptan_street", "osm_street", "confidence_is_correct", "road_bearing",
            "common_name", "locality", "locality_name", "locality_name_clean")

    /**
     * Used for the three non-null fields; a JSON null coming back from it is rejected in fromJson
     * through Util.unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "atco")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "naptan_bearing")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "confidence_is_correct")

    @Volatile
    private var constructorRef: Constructor<BusStop>? = null

    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("BusStop").append(')')
        }

    override fun fromJson(reader: JsonReader): BusStop {
        var atco: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var naptanBearing: String? = null
        var naptanStreet: String? = null
        var osmStreet: String? = null
        var confidenceIsCorrect: Int? = null
        var roadBearing: String? = null
        var commonName: String? = null
        var locality: String? = null
        var localityName: String? = null
        var localityNameClean: String? = null
        // Starts with all bits set; bits 0 to 10 match the eleven defaulted parameters in
        // declaration order, and each is cleared when its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra JSON fields don't fail
                    // parsing. A key that appears twice simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A missing atco is allowed and gets its default, but an explicit JSON null
                    // for it throws.
                    atco = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("atco", "atco", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    naptanBearing = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    naptanStreet = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    osmStreet = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    confidenceIsCorrect = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    roadBearing = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    commonName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    locality = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    localityName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                // No mask bit here, because locality_name_clean has no default and is passed as
                // null when absent.
                11 -> localityNameClean = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every defaulted parameter was present, so the primary constructor can be used directly
        if (mask == 0xfffff800.toInt()) {
            // The casts to String hold because the mask check proves all three required fields
            // were assigned, and each assignment rejects null.
            return BusStop(
                    atco = atco as String,
                    latitude = latitude as String,
                    longitude = longitude as String,
                    naptan_bearing = naptanBearing,
                    naptan_street = naptanStreet,
                    osm_street = osmStreet,
                    confidence_is_correct = confidenceIsCorrect,
                    road_bearing = roadBearing,
                    common_name = commonName,
                    locality = locality,
                    locality_name = localityName,
                    locality_name_clean = localityNameClean
            )
        } else {
            // The synthetic constructor takes the twelve parameters, an Int mask and a marker.
            // Every set bit makes it substitute that parameter's default for the passed value, so
            // a missing atco (bit 0 set) becomes "".
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    BusStop::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Argument order must match the parameter types given to getDeclaredConstructor; the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                    atco,
                    latitude,
                    longitude,
                    naptanBearing,
                    naptanStreet,
                    osmStreet,
                    confidenceIsCorrect,
                    roadBearing,
                    commonName,
                    locality,
                    localityName,
                    localityNameClean,
                    mask,
                    null
            )
        }
    }

    /**
     * Nulls are refused here; callers that need them wrap the adapter with nullSafe(). Nullable
     * properties are still written under their keys through nullableStringAdapter and
     * nullableIntAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: BusStop?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("atco")
        this.stringAdapter.toJson(writer, value_.atco)
        writer.name("latitude")
        this.stringAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        this.stringAdapter.toJson(writer, value_.longitude)
        writer.name("naptan_bearing")
        this.nullableStringAdapter.toJson(writer, value_.naptan_bearing)
        writer.name("naptan_street")
        this.nullableStringAdapter.toJson(writer, value_.naptan_street)
        writer.name("osm_street")
        this.nullableStringAdapter.toJson(writer, value_.osm_street)
        writer.name("confidence_is_correct")
        this.nullableIntAdapter.toJson(writer, value_.confidence_is_correct)
        writer.name("road_bearing")
        this.nullableStringAdapter.toJson(writer, value_.road_bearing)
        writer.name("common_name")
        this.nullableStringAdapter.toJson(writer, value_.common_name)
        writer.name("locality")
        this.nullableStringAdapter.toJson(writer, value_.locality)
        writer.name("locality_name")
        this.nullableStringAdapter.toJson(writer, value_.locality_name)
        writer.name("locality_name_clean")
        this.nullableStringAdapter.toJson(writer, value_.locality_name_clean)
        writer.endObject()
    }
}
