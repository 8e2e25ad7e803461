/*
 * Converts SearchResultsApiEmbeds to and from a JSON object with one recognised key, "place",
 * whose value is read and written as an ArrayList of SearchResult by an adapter from Moshi.
 * Reading records in a bit mask whether "place" was seen. The object is then built directly when
 * it was, or through a cached reflective constructor that applies the class default when it was
 * not.
 */
package com.fensanix.features.search.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchResultsApiEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultsApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("place")
    private val arrayListOfSearchResultAdapter: JsonAdapter<ArrayList<SearchResult>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
            SearchResult::class.java), emptySet(), "place")
    /**
     * Cached after the first lookup; concurrent readers may each look it up, and the last write
     * stays.
     */
    @Volatile
    private var constructorRef: Constructor<SearchResultsApiEmbeds>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SearchResultsApiEmbeds").append(')') }

    override fun fromJson(reader: JsonReader): SearchResultsApiEmbeds {
        // Starts with every bit set; bit 0 still set after the loop means "place" was absent.
        var mask0 = -1
        var place: ArrayList<SearchResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "place" throws rather than being stored, so the field can
                    // only hold a list.
                    place = arrayListOfSearchResultAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("place", "place", reader)
                    // The bit is cleared only after a non-null list is assigned, which is what
                    // makes the later place!! hold.
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 1.inv()) {
            return SearchResultsApiEmbeds(
                place = place!!
            )
        } else {
            // Example: "place" absent leaves mask0 at -1, so bit 0 is set and the synthetic
            // constructor uses the default for place instead of the null passed in.
            val localConstructor = constructorRef ?:
                    SearchResultsApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            constructorRef = it }
            return localConstructor.newInstance(place, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always written, followed by the list as a JSON array.
        writer.name("place")
        arrayListOfSearchResultAdapter.toJson(writer, value_.place)
        writer.endObject()
    }
}
