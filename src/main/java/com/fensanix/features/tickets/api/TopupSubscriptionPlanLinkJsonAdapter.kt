/*
 * Reads and writes TopupSubscriptionPlanLink JSON objects with Moshi, and all five keys are
 * required. fromJson gathers each known key into a nullable local through a shared string or int
 * adapter and skips unknown keys. Only after the object is closed does it check that every value
 * arrived, throwing a missing-property error for the first absent one in constructor-argument
 * order. toJson writes every field back under the same names.
 */
package com.fensanix.features.tickets.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopupSubscriptionPlanLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopupSubscriptionPlanLink>() {
    /**
     * Positions 0 to 4 pick the when branches in fromJson; the order in this list decides the
     * index, not the order of keys in the JSON.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("href", "id", "price", "value", "unit")
    /**
     * One adapter instance is reused for href, id and unit.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "href")
    /**
     * Shared by price and value.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "price")

    override fun toString(): String = StringBuilder(47).apply {
        append("GeneratedJsonAdapter(").append("TopupSubscriptionPlanLink")
        append(')')
    }.toString()

    override fun fromJson(
        reader: JsonReader
    ): TopupSubscriptionPlanLink {
        reader.beginObject()
        var price: Int? = null
        var value: Int? = null
        var href: String? = null
        var id: String? = null
        var unit: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with JSON null throws at once, while an absent key is only
                    // caught after the loop.
                    href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "href",
                        "href",
                        reader
                    )
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                // If price appears twice in the object, the later value replaces the earlier one.
                2 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader
                    )
                }
                3 -> {
                    // The error names the property value__ while reporting the JSON key value.
                    value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__",
                        "value",
                        reader
                    )
                }
                4 -> {
                    unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unit",
                        "unit",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so with both id and unit absent, the error
        // reports id.
        return TopupSubscriptionPlanLink(
            href = href ?: throw Util.missingProperty("href", "href", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TopupSubscriptionPlanLink?
    ) {
        // Null is refused; writing JSON null requires the nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }
}
