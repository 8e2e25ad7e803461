/*
 * Converts UserTicket to and from JSON with Moshi, using one delegate adapter per value type for
 * the twelve keys. fromJson reads keys in any order into locals. It throws at once on a JSON null
 * for a non-null field, and after the object ends on a missing required field. It also records in
 * a bit mask which of the four defaulted fields appeared. If all four appeared it calls the
 * constructor directly; otherwise it passes the mask to the Kotlin defaults constructor, found by
 * reflection and cached in constructorRef. toJson writes every field back under the same keys.
 */
package com.fensanix.features.tickets.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects
import org.joda.time.DateTime

class UserTicketJsonAdapter(moshi: Moshi) : JsonAdapter<UserTicket>() {
    /**
     * A key's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this order; a key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "expiry",
            "activationDate", "purchaseDate", "purchaseExpiry", "purchasePrice", "originalQuantity",
            "remainingQuantity", "passengers", "status", "_links", "_embedded")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
            emptySet(), "expiry")

    /**
     * Same DateTime type as dateTimeAdapter but typed nullable, so activationDate and
     * purchaseExpiry can keep a JSON null.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
            moshi.adapter(DateTime::class.java, emptySet(), "activationDate")

    /**
     * Serves purchasePrice, originalQuantity and remainingQuantity; fromJson turns a null from it
     * into an error because those fields are non-null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "purchasePrice")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "passengers")

    private val userTicketLinksAdapter: JsonAdapter<UserTicketLinks> =
            moshi.adapter(UserTicketLinks::class.java, emptySet(), "links")

    private val userTicketEmbedsAdapter: JsonAdapter<UserTicketEmbeds> =
            moshi.adapter(UserTicketEmbeds::class.java, emptySet(), "embeds")

    @Volatile
    private var constructorRef: Constructor<UserTicket>? = null

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("UserTicket").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UserTicket? {
        reader.beginObject()
        var id: String? = null
        var expiry: DateTime? = null
        var activationDate: DateTime? = null
        var purchaseDate: DateTime? = null
        var purchaseExpiry: DateTime? = null
        var purchasePrice: Int? = null
        var originalQuantity: Int? = null
        var remainingQuantity: Int? = null
        var passengers: String? = null
        var status: String? = null
        var links: UserTicketLinks? = null
        var embeds: UserTicketEmbeds? = null

        // Starts with every bit set; bits 8 to 11 stand for passengers, status, links and embeds,
        // the zero-based constructor parameters 8 to 11. Reading a key clears its bit, and a bit
        // still set makes the defaults constructor use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails here at once; an absent key is only
                    // reported after endObject by missingProperty.
                    id = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    expiry = this.dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiry", "expiry", reader)
                }
                2 -> {
                    // Nullable without a mask bit, so both a JSON null and an absent key leave
                    // null.
                    activationDate = this.nullableDateTimeAdapter.fromJson(reader)
                }
                3 -> {
                    purchaseDate = this.dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purchaseDate", "purchaseDate", reader)
                }
                4 -> {
                    purchaseExpiry = this.nullableDateTimeAdapter.fromJson(reader)
                }
                5 -> {
                    purchasePrice = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purchasePrice", "purchasePrice", reader)
                }
                6 -> {
                    originalQuantity = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("originalQuantity", "originalQuantity", reader)
                }
                7 -> {
                    remainingQuantity = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("remainingQuantity", "remainingQuantity", reader)
                }
                8 -> {
                    passengers = this.nullableStringAdapter.fromJson(reader)
                    // Bit 8 is cleared even when the value read is null, so an explicit null
                    // replaces the default while an absent key keeps it.
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    status = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    // Unlike passengers and status, a JSON null is rejected here, so the links
                    // default applies only when _links is absent.
                    links = this.userTicketLinksAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    embeds = this.userTicketEmbedsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
                    mask = mask and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // Example: if all four keys arrived, bits 8 to 11 are cleared and mask is 0xFFFFF0FF, so
        // no defaults are needed. If only _links is missing, bit 0x400 stays set, mask is
        // 0xFFFFF4FF and the else branch runs.
        if (mask == 0xFFFFF0FF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return UserTicket(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    expiry = expiry ?: throw Util.missingProperty("expiry", "expiry", reader),
                    activationDate = activationDate,
                    purchaseDate = purchaseDate
                            ?: throw Util.missingProperty("purchaseDate", "purchaseDate", reader),
                    purchaseExpiry = purchaseExpiry,
                    purchasePrice = purchasePrice
                            ?: throw Util.missingProperty("purchasePrice", "purchasePrice", reader),
                    originalQuantity = originalQuantity
                            ?: throw Util.missingProperty("originalQuantity", "originalQuantity", reader),
                    remainingQuantity = remainingQuantity
                            ?: throw Util.missingProperty("remainingQuantity", "remainingQuantity", reader),
                    passengers = passengers,
                    status = status,
                    links = links as UserTicketLinks,
                    embeds = embeds as UserTicketEmbeds
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes default parameter values)
            @Suppress("UNCHECKED_CAST")
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                // The lookup matches the defaults constructor's signature: the twelve parameters
                // with Int as the primitive type, then the int mask and the
                // DefaultConstructorMarker parameter.
                localConstructorRef = UserTicket::class.java.getDeclaredConstructor(
                        String::class.java, DateTime::class.java, DateTime::class.java,
                        DateTime::class.java, DateTime::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, UserTicketLinks::class.java, UserTicketEmbeds::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // Required values still throw missingProperty; for each set mask bit the constructor
            // ignores the passed value, possibly null, and uses the default, and the trailing null
            // fills the marker slot.
            return localConstructorRef.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    expiry ?: throw Util.missingProperty("expiry", "expiry", reader),
                    activationDate,
                    purchaseDate ?: throw Util.missingProperty("purchaseDate", "purchaseDate", reader),
                    purchaseExpiry,
                    purchasePrice ?: throw Util.missingProperty("purchasePrice", "purchasePrice", reader),
                    originalQuantity ?: throw Util.missingProperty("originalQuantity", "originalQuantity", reader),
                    remainingQuantity ?: throw Util.missingProperty("remainingQuantity", "remainingQuantity", reader),
                    passengers,
                    status,
                    links,
                    embeds,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserTicket?) {
        // A null value makes requireNonNull throw NullPointerException with this message, so
        // value_!! below cannot fail.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys match the options list in spelling, including _links and _embedded, so output read
        // back by fromJson fills the same fields.
        writer.name("id")
        this.stringAdapter.toJson(writer, value_!!.id)
        writer.name("expiry")
        this.dateTimeAdapter.toJson(writer, value_.expiry)
        writer.name("activationDate")
        this.nullableDateTimeAdapter.toJson(writer, value_.activationDate)
        writer.name("purchaseDate")
        this.dateTimeAdapter.toJson(writer, value_.purchaseDate)
        writer.name("purchaseExpiry")
        this.nullableDateTimeAdapter.toJson(writer, value_.purchaseExpiry)
        writer.name("purchasePrice")
        this.intAdapter.toJson(writer, value_.purchasePrice)
        writer.name("originalQuantity")
        this.intAdapter.toJson(writer, value_.originalQuantity)
        writer.name("remainingQuantity")
        this.intAdapter.toJson(writer, value_.remainingQuantity)
        writer.name("passengers")
        this.nullableStringAdapter.toJson(writer, value_.passengers)
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value_.status)
        writer.name("_links")
        this.userTicketLinksAdapter.toJson(writer, value_.links)
        writer.name("_embedded")
        this.userTicketEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }
}
