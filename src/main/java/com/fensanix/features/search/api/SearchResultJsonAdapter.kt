/*
 * Converts SearchResult to and from JSON with Moshi. fromJson walks the object's keys, matches
 * each against options by index, and hands each value to the adapter for its type. It clears one
 * bit of mask for every field it sees and skips unknown keys. If all seven fields were present, it
 * calls the primary constructor directly. Otherwise it calls Kotlin's default-argument constructor
 * through reflection, caches that constructor in constructorRef, and lets missing fields take
 * their declared defaults. toJson writes all seven keys in a fixed order.
 */
package com.fensanix.features.search.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.Point

class SearchResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResult>() {
    /**
     * The position in this list is the index that selectName returns, and the when in fromJson
     * matches on it: 0 is "id" through 6, which is "_links".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "commonName",
            "localityName", "distance", "location", "_links")

    /**
     * One adapter serves id, type, commonName and localityName; the last argument only names the
     * property in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "distance")

    private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java,
        emptySet(), "location")

    private val searchResultLinksAdapter: JsonAdapter<SearchResultLinks> =
        moshi.adapter(SearchResultLinks::class.java, emptySet(), "links")

    /**
     * Volatile makes a constructor found on one thread visible to others; if two threads race,
     * both look it up and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<SearchResult>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SearchResult").append(')') }

    override fun fromJson(reader: JsonReader): SearchResult {
        var id: String? = null
        var type: String? = null
        var commonName: String? = null
        var localityName: String? = null
        var distance: String? = null
        var location: Point? = null
        var links: SearchResultLinks? = null
        // Starts with every bit set, and the field at index n clears bit n. For example, with only
        // id and type present the mask is -1 with bits 0 and 1 cleared, which is 0xfffffffc.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value are consumed together, so extra fields in the
                    // JSON do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property throws, naming both the
                    // property and its JSON key.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    commonName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("commonName", "commonName", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    localityName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("localityName", "localityName", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // distance and location accept null, so a JSON null is stored as it is.
                    distance = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    location = nullablePointAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    links = searchResultLinksAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("links", "_links", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // This value means the low seven bits are all cleared, so every variable read with !!
        // below was assigned.
        if (mask == 0xffffff80.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return SearchResult(
                id = id!!,
                type = type!!,
                commonName = commonName!!,
                localityName = localityName!!,
                distance = distance,
                location = location,
                links = links!!
            )
        } else {
            var localConstructor: Constructor<SearchResult>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter list is the seven properties, then the mask and the
                // default-constructor marker. For each bit still set, Kotlin ignores the passed
                // value and uses the parameter's default.
                localConstructor = SearchResult::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Point::class.java, SearchResultLinks::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // For example, JSON holding only "id" clears bit 0 alone, so type, commonName and
            // localityName become "" and links becomes a new SearchResultLinks.
            return localConstructor.newInstance(
                id,
                type,
                commonName,
                localityName,
                distance,
                location,
                links,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchResult?) {
        if (value_ == null) {
            // A null value is rejected here; callers that need to write nulls wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("commonName")
        stringAdapter.toJson(writer, value_.commonName)
        writer.name("localityName")
        stringAdapter.toJson(writer, value_.localityName)
        writer.name("distance")
        nullableStringAdapter.toJson(writer, value_.distance)
        writer.name("location")
        nullablePointAdapter.toJson(writer, value_.location)
        writer.name("_links")
        searchResultLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
