/*
 * Converts BikeShareApiResponse to and from JSON, mapping the keys colors, _embedded and _links
 * onto colours, embeds and links through nested Moshi adapters. fromJson records in a bit mask
 * which keys appeared. When any key is missing, it builds the object through a reflectively found
 * constructor that fills in defaults. toJson always writes all three keys.
 */
package com.fensanix.features.explore.api

import com.fensanix.api.model.Colours
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class BikeShareApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BikeShareApiResponse>() {
    /**
     * The option indexes 0, 1 and 2 match the when branches in fromJson; the wire spelling colors
     * differs from the property name colours.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("colors", "_embedded",
            "_links")

    private val coloursAdapter: JsonAdapter<Colours> = moshi.adapter<Colours>(Colours::class.java, emptySet(), "colours")

    private val embedsAdapter: JsonAdapter<BikeShareApiEmbeds> = moshi.adapter<BikeShareApiEmbeds>(BikeShareApiEmbeds::class.java, emptySet(), "embeds")

    private val linksAdapter: JsonAdapter<BikeShareApiLinks> = moshi.adapter<BikeShareApiLinks>(BikeShareApiLinks::class.java, emptySet(), "links")

    /**
     * Cached reflective constructor, used when some keys are missing; volatile so that a value
     * stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<BikeShareApiResponse>? = null

    override fun toString(): String {
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter").append('(').append("BikeShareApiResponse").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): BikeShareApiResponse {
        var colours: Colours? = null
        var embeds: BikeShareApiEmbeds? = null
        var links: BikeShareApiLinks? = null
        reader.beginObject()
        // Bits 0, 1 and 2 stand for colours, embeds and links. Each bit is cleared once its key is
        // read, leaving set bits for the parameters that need defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    colours = coloursAdapter.fromJson(reader)
                    // The colors key may be absent, but an explicit null under it is rejected.
                    if (colours == null) {
                        throw Util.unexpectedNull("colours", "colors", reader)
                    }

                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // There is no null check here, so an explicit null under _embedded stays null
                    // and its bit is still cleared, which means the default is not used; _links
                    // behaves the same way.
                    embeds = embedsAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    links = linksAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, so every key was present. Example: a body with
        // only colors gives -2, so embeds and links take their defaults.
        return if (mask0 == -8) {
            BikeShareApiResponse(
                   colours = colours!!, embeds = embeds,
                    links = links
            )
        } else {
            val localConstructor = this.constructorRef ?:
            BikeShareApiResponse::class.java.getDeclaredConstructor(Colours::class.java,
                        BikeShareApiEmbeds::class.java, BikeShareApiLinks::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    colours,
                    embeds,
                    links,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BikeShareApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("colors")
        coloursAdapter.toJson(writer, value_.colours)
        writer.name("_embedded")
        embedsAdapter.toJson(writer, value_.embeds)
        writer.name("_links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
