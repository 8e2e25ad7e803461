/*
 * Converts VerificationRequirement JSON objects to and from the model, mapping the keys "_links",
 * "_embedded" and "href" onto the properties links, embeds and _href. fromJson reads each known
 * key into a local and skips the rest. For each property that has a constructor default, it also
 * clears one bit of mask0. If every such property was seen, it calls the constructor directly.
 * Otherwise it calls the reflective defaults constructor, cached in constructorRef, and passes the
 * mask so the missing properties take their defaults. toJson writes all ten keys back in a fixed
 * order.
 */
package com.fensanix.features.verification.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import net.callumtaylor.geojson.FeatureCollection
import java.lang.reflect.Constructor

class VerificationRequirementJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationRequirement>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * cases in fromJson; index 9, "href", fills _href.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "description",
            "type", "summary", "locations", "title", "prePurchaseEnabled", "_links", "_embedded",
            "href")

    /**
     * This one non-null String adapter serves id, description, type and _href.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "summary")

    private val nullableFeatureCollectionAdapter: JsonAdapter<FeatureCollection?> =
            moshi.adapter(FeatureCollection::class.java, emptySet(), "locations")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "prePurchaseEnabled")

    private val verificationRequirementLinksAdapter: JsonAdapter<VerificationRequirementLinks> =
            moshi.adapter(VerificationRequirementLinks::class.java, emptySet(), "links")

    private val verificationRequirementEmbedsAdapter: JsonAdapter<VerificationRequirementEmbeds> =
            moshi.adapter(VerificationRequirementEmbeds::class.java, emptySet(), "embeds")

    /**
     * Set on the first read that lacks a defaulted property and reused after that; volatile, so a
     * constructor stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<VerificationRequirement>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(VerificationRequirement)"
    }

    override fun fromJson(reader: JsonReader): VerificationRequirement {
        var id: String? = null
        var description: String? = null
        var type: String? = null
        var summary: String? = null
        var locations: FeatureCollection? = null
        var title: String? = null
        var prePurchaseEnabled = false
        var links: VerificationRequirementLinks? = null
        var embeds: VerificationRequirementEmbeds? = null
        var _href: String? = null

        // Starts with every bit set. Bit 1 (description) and bits 3 to 9 (summary through _href)
        // are cleared as those keys are read. Bits 0 and 2 (id, type) are never cleared, because
        // those properties have no default and are checked separately after the loop.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values instead of failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here; a missing key is caught only after the
                    // loop.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    description = this.stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    // The bit is cleared only after the null check, so a bit still set at the end
                    // means the key was absent.
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                3 -> {
                    // A null summary still clears its bit, so an explicit null replaces the
                    // default instead of triggering it.
                    summary = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    locations = this.nullableFeatureCollectionAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    // The false above is only a placeholder; if this key is absent, bit 6 stays
                    // set and the constructor supplies its own default.
                    prePurchaseEnabled = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prePurchaseEnabled", "prePurchaseEnabled", reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    links = this.verificationRequirementLinksAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    embeds = this.verificationRequirementEmbedsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
                    mask0 = mask0 and (0x100.inv())
                }
                9 -> {
                    _href = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("_href", "href", reader)
                    mask0 = mask0 and (0x200.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffc05 has only bits 0 and 2 set, which happens only when all eight defaulted keys
        // were read. Example: a body without "title" ends at 0xfffffc25 (bit 0x20 still set), so
        // the reflective path below runs and title gets its default.
        if (mask0 == 0xfffffc05.toInt()) {

            // On this path description, links, embeds and _href were all read and null-checked, so
            // the casts hold; id and type still need checks because their keys may be missing.
            return VerificationRequirement(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    description = description as String,
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    summary = summary,
                    locations = locations,
                    title = title,
                    prePurchaseEnabled = prePurchaseEnabled,
                    links = links as VerificationRequirementLinks,
                    embeds = embeds as VerificationRequirementEmbeds,
                    _href = _href as String
            )
        }

        // The parameter list matches Kotlin's defaults constructor: the ten property types, then
        // an Int mask, then the marker parameter.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<VerificationRequirement> = this.constructorRef ?:
        VerificationRequirement::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                FeatureCollection::class.java, String::class.java, Boolean::class.java,
                VerificationRequirementLinks::class.java,
                VerificationRequirementEmbeds::class.java, String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The mask tells the constructor which arguments to replace with defaults, so null locals
        // in those positions are not used. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                description,
                type ?: throw Util.missingProperty("type", "type", reader),
                summary,
                locations,
                title,
                prePurchaseEnabled,
                links,
                embeds,
                _href,
                mask0,
                null
        )
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: VerificationRequirement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The JSON names written here match the names fromJson reads, so output can be read back.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("summary")
        this.nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("locations")
        this.nullableFeatureCollectionAdapter.toJson(writer, value_.locations)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("prePurchaseEnabled")
        this.booleanAdapter.toJson(writer, value_.prePurchaseEnabled)
        writer.name("_links")
        this.verificationRequirementLinksAdapter.toJson(writer, value_.links)
        writer.name("_embedded")
        this.verificationRequirementEmbedsAdapter.toJson(writer, value_.embeds)
        writer.name("href")
        this.stringAdapter.toJson(writer, value_._href)
        writer.endObject()
    }
}
