/*
 * Converts SearchResultLinks to and from a JSON object whose one recognised key is "naptan:stop",
 * passing the Stop value to an adapter taken from Moshi. While reading, a bit mask records whether
 * the key was seen. The object is then built either directly or through a cached reflective
 * constructor that lets the class default fill a missing stop.
 */
package com.fensanix.features.search.api

import com.fensanix.api.Stop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchResultLinksJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("naptan:stop")
    private val nullableStopAdapter: JsonAdapter<Stop?> = moshi.adapter(Stop::class.java, emptySet(), "stop")
    /**
     * Looked up on first need and cached; concurrent readers may each look it up, and the last
     * write stays.
     */
    @Volatile
    private var constructorRef: Constructor<SearchResultLinks>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SearchResultLinks").append(')') }

    override fun fromJson(reader: JsonReader): SearchResultLinks {
        // Bit 0 set means stop was not read and should take its default.
        var mask0 = -1
        var stop: Stop? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than "naptan:stop" gives -1 and is skipped with its value; a repeated
            // key overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    stop = nullableStopAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: key present clears bit 0, so -1 becomes -2, which equals 1.inv(). An explicit
        // JSON null also counts as present and passes null.
        if (mask0 == 1.inv()) {
            return SearchResultLinks(
                stop = stop
            )
        } else {
            val localConstructor = constructorRef ?:
                    SearchResultLinks::class.java.getDeclaredConstructor(Stop::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            constructorRef = it }
            // Example: key absent leaves mask0 at -1, so the synthetic constructor sees bit 0 set
            // and applies the default for stop.
            return localConstructor.newInstance(stop, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written on every call, whatever stop holds.
        writer.name("naptan:stop")
        nullableStopAdapter.toJson(writer, value_.stop)
        writer.endObject()
    }
}
