/*
 * Reads and writes NetworkResponse as JSON, using the NetworkLinks adapter for its one _links key.
 * fromJson records in mask0 whether _links was seen. It then builds the object directly, or
 * through a cached reflective constructor that supplies the default links.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_links")

    private val networkLinksAdapter: JsonAdapter<NetworkLinks> = moshi.adapter(NetworkLinks::class.java,
        emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<NetworkResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NetworkResponse)"
    }

    override fun fromJson(reader: JsonReader): NetworkResponse {
        var links: NetworkLinks? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for _links is an error, because the property is non-null.
                    links = networkLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xfffffffe only when _links was read, so links is set and the !! cannot
        // fail.
        if (mask0 == 0xfffffffe.toInt()) {
            return NetworkResponse(
                links = links!!
            ).let {
                it
            }
        } else {
            // Reached only when _links is absent: links stays null and bit 0 stays set, so the
            // default-argument constructor substitutes a new NetworkLinks().
            val localConstructor: Constructor<NetworkResponse> = this.constructorRef ?:
                    NetworkResponse::class.java.getDeclaredConstructor(
                        NetworkLinks::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(links, mask0, null)
        }
    }

    /**
     * Null values are refused; wrap the adapter with nullSafe() to allow them.
     */
    override fun toJson(writer: JsonWriter, value: NetworkResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_links")
        networkLinksAdapter.toJson(writer, value!!.links)
        writer.endObject()
    }
}
