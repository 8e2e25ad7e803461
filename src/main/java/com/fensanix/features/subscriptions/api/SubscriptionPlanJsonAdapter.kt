/*
 * Reads and writes SubscriptionPlan as a JSON object with Moshi, using one adapter per property
 * type taken from the Moshi instance. All five string properties share stringAdapter and both
 * integer properties share intAdapter. fromJson collects each known name into a nullable local and
 * skips unknown names together with their values. It builds the plan only after the object closes,
 * so names may arrive in any order. Every property is required: an explicit null throws when it is
 * read, and an absent name throws when the constructor arguments are built. toJson writes all nine
 * names in a fixed order.
 */
package com.fensanix.features.subscriptions.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionPlanJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionPlan>() {
    /**
     * selectName returns the index in this list, so the when branches below depend on this order;
     * a new name needs a branch at the matching index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "price", "value", "unit",
            "active", "reference", "gateway", "_links")

    /**
     * The third argument only labels errors; this single adapter serves every String property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "active")

    private val subscriptionPlanLinksAdapter: JsonAdapter<SubscriptionPlanLinks> =
            moshi.adapter(SubscriptionPlanLinks::class.java, emptySet(), "links")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SubscriptionPlan").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionPlan {
        var id: String? = null
        var title: String? = null
        var price: Int? = null
        var value: Int? = null
        var unit: String? = null
        var active: Boolean? = null
        var reference: String? = null
        var gateway: String? = null
        var links: SubscriptionPlanLinks? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                // The error reports the property as value__ while the JSON name stays value.
                3 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                4 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
                5 -> active = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("active", "active", reader)
                6 -> reference = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reference", "reference", reader)
                7 -> gateway = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gateway", "gateway", reader)
                8 -> links = subscriptionPlanLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in the order written, so when several names are missing
        // the error reports the first one, starting from id.
        return SubscriptionPlan(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
                active = active ?: throw Util.missingProperty("active", "active", reader),
                reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
                gateway = gateway ?: throw Util.missingProperty("gateway", "gateway", reader),
                links = links ?: throw Util.missingProperty("links", "_links", reader)
        )
    }

    /**
     * A null plan is refused, not written as JSON null; callers that need nulls wrap this adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionPlan?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("reference")
        stringAdapter.toJson(writer, value_.reference)
        writer.name("gateway")
        stringAdapter.toJson(writer, value_.gateway)
        writer.name("_links")
        // The links property goes out under _links, the same name fromJson reads at index 8.
        subscriptionPlanLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
