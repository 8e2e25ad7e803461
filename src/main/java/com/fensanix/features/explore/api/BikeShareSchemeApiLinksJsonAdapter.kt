/*
 * Converts BikeShareSchemeApiLinks to and from JSON. The key scheme holds a list of Link and maps
 * to the property schemes, while self holds one Link. Only schemes goes through the constructor,
 * tracked by a single mask bit; self is assigned afterwards, and only when present.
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

class BikeShareSchemeApiLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BikeShareSchemeApiLinks>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("scheme", "self")

    private val arrayListOfLinkAdapter: JsonAdapter<ArrayList<Link>> =
        moshi.adapter<ArrayList<Link>>(Types.newParameterizedType(
            ArrayList::class.java, Link::class.java), emptySet(), "schemes")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter<Link>(Link::class.java,
            emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<BikeShareSchemeApiLinks>? = null

    override fun toString(): String {
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter").append('(').append("BikeShareSchemeApiLinks").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): BikeShareSchemeApiLinks {
        var schemes: ArrayList<Link>? = null
        var self: Link? = null
        reader.beginObject()
        // Bit 0 stands for schemes; it stays set when scheme is missing, which tells the synthetic
        // constructor to use its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    schemes = arrayListOfLinkAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("schemes", "scheme", reader)

                    mask0 = mask0 and 1.inv()
                }
                // self is outside the mask because it is set on the result after construction; an
                // explicit null for it still throws.
                1 -> self = linkAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("self", "self", reader)
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, so scheme was read and the plain constructor is enough.
        // Otherwise the reflective constructor is looked up once and cached in constructorRef.
        val result = if (mask0 == -2) {
            BikeShareSchemeApiLinks(schemes!!)
        } else {
            val localConstructor = this.constructorRef ?: BikeShareSchemeApiLinks::class.java.getDeclaredConstructor(ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(schemes, mask0, null)
        }

        // When self is absent, the object keeps whatever value it already has.
        if (self != null) result.self = self

        return result
    }

    override fun toJson(writer: JsonWriter, value_: BikeShareSchemeApiLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheme")
        arrayListOfLinkAdapter.toJson(writer, value_.schemes)
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
