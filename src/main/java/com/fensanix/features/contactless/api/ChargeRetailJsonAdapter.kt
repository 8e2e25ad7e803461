/*
 * Converts ChargeRetail objects to and from a six-key JSON object, reusing one Moshi adapter per
 * property type. fromJson rejects explicit nulls for charge, description, purchase date and
 * quantity, and accepts nulls for route and purchase location. A bitmask records whether "route"
 * appeared, because route is the one property whose absence must fall back to ChargeRetail's own
 * default. That default is applied through a reflectively found, cached default-argument
 * constructor. toJson writes every key in a fixed order.
 */
package com.fensanix.features.contactless.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class ChargeRetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChargeRetail>() {
    /**
     * Order must match the when cases in fromJson, since selectName returns these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("charge_amount",
            "description", "route", "purchase_location", "purchase_date_time", "quantity")

    /**
     * Serves both charge_amount and quantity.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "charge")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "description")

    /**
     * Same lookup as stringAdapter; the difference is that results through this one are kept even
     * when null instead of raising unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "route")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
            emptySet(), "purchaseDateTime")

    @Volatile
    private var constructorRef: Constructor<ChargeRetail>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ChargeRetail").append(')')
    }

    override fun fromJson(reader: JsonReader): ChargeRetail? {
        // Starts with all bits set; only bit 2 (0x4), for the third constructor parameter route,
        // is ever cleared.
        var mask0 = -1
        var charge: Int? = null
        var description: String? = null
        var route: String? = null
        var purchaseLocation: String? = null
        var purchaseDateTime: DateTime? = null
        var quantity: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    charge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("charge",
                            "charge_amount", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description",
                            "description", reader)
                }
                2 -> {
                    route = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so an explicit null route stays
                    // null rather than being replaced by the default.
                    mask0 = mask0 and 0x00000004.inv()
                }
                // No bit is tracked, so an absent purchase_location and an explicit null both
                // leave the value null.
                3 -> purchaseLocation = nullableStringAdapter.fromJson(reader)
                4 -> {
                    purchaseDateTime = dateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("purchaseDateTime",
                            "purchase_date_time", reader)
                }
                5 -> {
                    quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                            "quantity", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used.
        if (mask0 == 0xfffffffb.toInt()) {
            // route may be null here, from an explicit JSON null, and is passed through as null.
            return ChargeRetail(
                    charge = charge ?: throw Util.missingProperty("charge", "charge_amount",
                            reader),
                    description = description ?: throw Util.missingProperty("description",
                            "description", reader),
                    route = route,
                    purchaseLocation = purchaseLocation,
                    purchaseDateTime = purchaseDateTime ?: throw Util.missingProperty("purchaseDateTime",
                            "purchase_date_time", reader),
                    quantity = quantity ?: throw Util.missingProperty("quantity", "quantity",
                            reader)
            )
        } else {
            // Parameter list is the six properties, the Int default mask and the marker, in
            // Kotlin's default-argument constructor form.
            val localConstructor: Constructor<ChargeRetail> = this.constructorRef ?:
                    ChargeRetail::class.java.getDeclaredConstructor(Int::class.java,
                    String::class.java, String::class.java, String::class.java,
                            DateTime::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
            // route is null here but bit 2 is set, so the constructor substitutes ChargeRetail's
            // default route; required values still throw if missing.
            return localConstructor.newInstance(
                    charge ?: throw Util.missingProperty("charge", "charge_amount", reader),
                    description ?: throw Util.missingProperty("description", "description",
                    reader),
                    route, purchaseLocation, purchaseDateTime ?: throw Util.missingProperty("purchaseDateTime",
                    "purchase_date_time", reader), quantity ?: throw Util.missingProperty("quantity",
                    "quantity", reader),
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChargeRetail?) {
        // Callers that must write null values wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("charge_amount")
        intAdapter.toJson(writer, value_.charge)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("route")
        // Null route and purchaseLocation go through the nullable adapter instead of failing.
        nullableStringAdapter.toJson(writer, value_.route)
        writer.name("purchase_location")
        nullableStringAdapter.toJson(writer, value_.purchaseLocation)
        writer.name("purchase_date_time")
        dateTimeAdapter.toJson(writer, value_.purchaseDateTime)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }
}
