/*
 * Converts BikeShareApiLinks to and from JSON with Moshi, handing each field to a nested adapter
 * for Link or for a VehicleTypeLink list. fromJson reads keys in any order and skips unknown ones.
 * It records which constructor arguments appeared in a bit mask, and that mask decides between the
 * plain constructor and a reflective one that fills in defaults. self is not a constructor
 * argument, so it is assigned onto the built object afterwards.
 */
package com.fensanix.features.explore.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class BikeShareApiLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BikeShareApiLinks>() {
    /**
     * The indexes 0, 1 and 2 that selectName returns follow this order, and the when branches in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("scheme", "vehicletype", "self")

    private val linkAdapter: JsonAdapter<Link> =
        moshi.adapter<Link>(Link::class.java, emptySet(), "scheme")

    private val arrayListOfVehicleTypeLinkAdapter: JsonAdapter<ArrayList<VehicleTypeLink>> =
        moshi.adapter<ArrayList<VehicleTypeLink>>(Types.newParameterizedType(ArrayList::class.java,
            VehicleTypeLink::class.java), emptySet(), "vehicletype")

    /**
     * The default-filling constructor is found by reflection the first time it is needed and then
     * reused; volatile makes a value stored by one thread visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<BikeShareApiLinks>? = null

    override fun toString(): String {
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter").append('(').append("BikeShareApiLinks").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): BikeShareApiLinks {
        var scheme: Link? = null
        var vehicletype: ArrayList<VehicleTypeLink>? = null
        var self: Link? = null
        reader.beginObject()
        // All bits start set. Bit 0 is cleared when scheme is read and bit 1 when vehicletype is
        // read, and any bit still set tells the synthetic constructor to use that parameter's
        // default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    scheme = linkAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("scheme", "scheme", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    vehicletype = arrayListOfVehicleTypeLinkAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("vehicletype", "vehicletype", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> self = linkAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("self", "self", reader)
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were present. Example: a body with only
        // scheme leaves -2, so vehicletype takes its default through reflection.
        val result = if (mask0 == -4) {
            BikeShareApiLinks(scheme!!, vehicletype!!)
        } else {
            val localConstructor = this.constructorRef ?: BikeShareApiLinks::class.java.getDeclaredConstructor(Link::class.java, ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(scheme, vehicletype, mask0, null)
        }

                // When the key was absent, the object keeps its own self value.
                if (self != null) result.self = self

        return result
    }

    override fun toJson(writer: JsonWriter, value_: BikeShareApiLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheme")
        linkAdapter.toJson(writer, value_.scheme)
        writer.name("vehicletype")
        arrayListOfVehicleTypeLinkAdapter.toJson(writer, value_.vehicletype)
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
