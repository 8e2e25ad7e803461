/*
 * Converts Charge objects to and from a five-key JSON object, with one Moshi adapter per property
 * type. fromJson accepts keys in any order, skips unknown ones and rejects explicit nulls. It
 * records in a bitmask whether "_embedded" appeared. If it did, fromJson calls the Charge
 * constructor directly. If not, it uses a cached reflective default-argument constructor so Charge
 * supplies its default for embeds. toJson writes all five keys in one fixed order.
 */
package com.fensanix.features.contactless.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class ChargeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Charge>() {
    /**
     * Positions here are the indexes selectName returns, so cases 0 to 4 in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency",
            "status", "created_date_time", "total_charge", "_embedded")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "currency")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
            emptySet(), "created")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "totalCharge")

    private val chargeEmbedsAdapter: JsonAdapter<ChargeEmbeds> =
            moshi.adapter(ChargeEmbeds::class.java, emptySet(), "embeds")

    /**
     * Filled on the first reflective construction; volatile so a constructor stored by one thread
     * is visible to others, while a concurrent first call simply looks it up again.
     */
    @Volatile
    private var constructorRef: Constructor<Charge>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Charge").append(')')
    }

    override fun fromJson(reader: JsonReader): Charge? {
        // All 32 bits start set; only bit 4 (0x10) is ever cleared, when "_embedded" is read,
        // leaving 0xffffffef.
        var mask0 = -1
        var currency: String? = null
        var status: String? = null
        var created: DateTime? = null
        var totalCharge: Int? = null
        var embeds: ChargeEmbeds? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with JSON null throws here, whereas a key that never appears
                    // leaves the local null and is reported as missing after the loop.
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                            "currency", reader)
                }
                1 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }
                2 -> {
                    created = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
                            "created_date_time", reader)
                }
                3 -> {
                    totalCharge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCharge",
                            "total_charge", reader)
                }
                4 -> {
                    embeds = chargeEmbedsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Unknown keys and their values are consumed so extra fields don't stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used.
        if (mask0 == 0xffffffef.toInt()) {
            // The cast of embeds cannot fail here, because bit 4 is cleared only after a non-null
            // value has been assigned.
            return Charge(
                    currency = currency as String?
                            ?: throw Util.missingProperty("currency", "currency", reader),
                    status = status as String?
                            ?: throw Util.missingProperty("status", "status", reader),
                    created = created as DateTime?
                            ?: throw Util.missingProperty("created", "created_date_time", reader),
                    totalCharge = totalCharge ?: throw Util.missingProperty("totalCharge",
                            "total_charge", reader),
                    embeds = embeds as ChargeEmbeds
            )
        } else {
            // Parameter list is the five properties, then the Int default mask and the marker,
            // matching Kotlin's default-argument constructor form.
            val localConstructor: Constructor<Charge> = this.constructorRef ?:
                    Charge::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, DateTime::class.java, Int::class.java, ChargeEmbeds::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                    it }
            // embeds is null here and mask0 keeps bit 4 set, so the constructor uses Charge's
            // default for it; required properties still throw if absent.
            return localConstructor.newInstance(
                    currency ?: throw Util.missingProperty("currency", "currency", reader),
                    status ?: throw Util.missingProperty("status", "status", reader),
                    created ?: throw Util.missingProperty("created", "created_date_time",
                    reader),
                    totalCharge ?: throw Util.missingProperty("totalCharge", "total_charge",
                    reader),
                    embeds, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Charge?) {
        // Nulls are rejected rather than written as JSON null; callers needing that wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("created_date_time")
        dateTimeAdapter.toJson(writer, value_.created)
        writer.name("total_charge")
        intAdapter.toJson(writer, value_.totalCharge)
        writer.name("_embedded")
        chargeEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }
}
