/*
 * Reads and writes TopupCategory JSON, sending each field to a Moshi adapter for its type; one
 * String adapter serves all four text fields. fromJson tracks in a bit mask which optional keys it
 * has seen. If every optional key was present it calls the constructor directly; otherwise it uses
 * a cached reflective constructor so that absent keys take their Kotlin defaults. href and title
 * are required, and every key except location rejects an explicit null.
 */
package com.fensanix.features.tickets.api

import com.fensanix.api.model.Colours
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.GeoJsonObject

@Suppress("UsePropertyAccessSyntax")
class TopupCategoryJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TopupCategory>() {
    /**
     * Option indices 0 to 6 match the when branches in fromJson and the constructor parameter
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href", "title", "description", "type",
            "colors", "location", "_links")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "href")
    private val coloursAdapter: JsonAdapter<Colours> = moshi.adapter(Colours::class.java,
            emptySet(), "colors")
    /**
     * The only nullable adapter here, so "location": null is accepted.
     */
    private val nullableGeoJsonObjectAdapter: JsonAdapter<GeoJsonObject?> =
            moshi.adapter(GeoJsonObject::class.java, emptySet(), "location")
    private val topupCategoryLinksAdapter: JsonAdapter<TopupCategoryLinks> =
            moshi.adapter(TopupCategoryLinks::class.java, emptySet(), "links")
    @Volatile
    private var constructorRef: Constructor<TopupCategory>? = null
    override fun toString(): String = StringBuilder(35)
            .append("GeneratedJsonAdapter(").append("TopupCategory").append(')').toString()

    override fun fromJson(reader: JsonReader): TopupCategory {
        var href: String? = null
        var title: String? = null
        var description: String? = null
        var type: String? = null
        var colors: Colours? = null
        var location: GeoJsonObject? = null
        var links: TopupCategoryLinks? = null
        // Bits 2 to 6 stand for description, type, colors, location and _links. Bits 0 and 1 are
        // never cleared because href and title have no defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The required keys are not tracked in the mask; a missing key is caught after the
                // loop by missingProperty, and an explicit null is caught here.
                0 -> href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href",
                        "href", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    colors = coloursAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("colors", "colors", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    location = nullableGeoJsonObjectAdapter.fromJson(reader)
                    // A null location still clears its bit, so an explicit null is passed through
                    // rather than replaced by the default.
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    links = topupCategoryLinksAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 64.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff83 is -1 with bits 2 to 6 cleared. For example, JSON with only href, title and
        // colors gives mask0 = -1 and ~16 = 0xffffffef, so the reflective branch is taken.
        return if (mask0 == 0xffffff83.toInt()) {
            TopupCategory(
                    href = href ?: throw Util.missingProperty("href", "href", reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    description = description as String,
                    type = type as String,
                    colors = colors as Colours,
                    location = location,
                    links = links as TopupCategoryLinks
            )
        } else {
            // In that example, bits 2, 3, 5 and 6 are still set, so description and type become
            // "", location becomes null, and links becomes a new TopupCategoryLinks. The nulls
            // passed for these parameters are ignored.
            val localConstructor: Constructor<TopupCategory> = this.constructorRef ?:
                    TopupCategory::class.java.getDeclaredConstructor(java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, Colours::class.java, GeoJsonObject::class.java,
                    TopupCategoryLinks::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    href ?: throw Util.missingProperty("href", "href", reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    description,
                    type,
                    colors,
                    location,
                    links,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopupCategory?) {
        // Non-null values only; nullable callers must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("colors")
        coloursAdapter.toJson(writer, value_.colors)
        writer.name("location")
        // location may be null here; the nullable adapter writes it as a JSON null.
        nullableGeoJsonObjectAdapter.toJson(writer, value_.location)
        writer.name("_links")
        topupCategoryLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
