/*
 * Reads and writes SingleHal as JSON. It is built with the concrete type argument for E, so the
 * _embedded value is decoded by that type's adapter. fromJson tracks in mask0 which of the two
 * keys appeared. If either key is missing, it calls a cached reflective constructor so the missing
 * property takes its default.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class SingleHalJsonAdapter<E: Embeds> (
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<SingleHal<E>>() {
    /**
     * Moshi passes the resolved type arguments here, and only exactly one, for E, is accepted.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [E], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("_embedded", "_links")

    /**
     * This adapter is resolved from types[0], the actual type of E, not from Embeds.
     */
    private val nullableENullableEmbedsAdapter: JsonAdapter<E?> = moshi.adapter(types[0],
        emptySet(), "embeds")

    private val nullableLinksAdapter: JsonAdapter<Links?> = moshi.adapter(Links::class.java,
        emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<SingleHal<E>>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(SingleHal)"
    }

    override fun fromJson(reader: JsonReader): SingleHal<E> {
        var embeds: E? = null
        var links: Links? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    embeds = nullableENullableEmbedsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null here keeps links null, unlike an absent key, which gets the
                    // default.
                    links = nullableLinksAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both keys were read. A body with only _embedded leaves mask0 at
        // 0xfffffffd, and the default Links() is used for links.
        if (mask0 == 0xfffffffc.toInt()) {
            return SingleHal<E>(
                embeds = embeds,
                links = links
            )
        } else {
            // The constructor is looked up with the erased Embeds type, hence the unchecked cast
            // to SingleHal<E>.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SingleHal<E>> = this.constructorRef ?:
                (SingleHal::class.java.getDeclaredConstructor(Embeds::class.java, Links::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<SingleHal<E>>).also {
                    this.constructorRef = it
                    }
            return localConstructor.newInstance(embeds, links, mask0, null)
        }
    }

    /**
     * Null is refused, and both keys are always written, with the nullable adapters handling null
     * fields.
     */
    override fun toJson(writer: JsonWriter, value: SingleHal<E>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_embedded")
        nullableENullableEmbedsAdapter.toJson(writer, value!!.embeds)
        writer.name("_links")
        nullableLinksAdapter.toJson(writer, value!!.links)
        writer.endObject()
    }
}
