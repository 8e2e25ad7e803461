/*
 * Reads and writes PaymentMethodCard as a JSON object with eight keys. Two of them map to renamed
 * properties: "providerId" to paymentProvider and "_links" to links. fromJson collects each value
 * into a nullable local and rejects an explicit null with unexpectedNull. It then builds the card
 * in one of two ways. When both brand and links were present it calls the constructor directly.
 * When either is missing it calls a cached reflective constructor, whose bitmask tells Kotlin
 * which parameters should take their defaults. A required key that is missing throws
 * missingProperty on either path. toJson writes all eight keys in constructor order.
 */
package com.fensanix.features.cards.api

import com.fensanix.api.Links
import com.fensanix.features.checkout.api.CardType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodCardJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodCard>() {
    /**
     * The position of each name is the index selectName returns. These indices match the
     * constructor parameter positions, which is why brand uses bit 2 and links uses bit 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "token", "brand",
        "expiryMonth", "expiryYear", "last4", "providerId", "_links")

    /**
     * One String adapter is shared by id, token, last4 and providerId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val cardTypeAdapter: JsonAdapter<CardType> = moshi.adapter(CardType::class.java,
        emptySet(), "brand")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "expiryMonth")

    private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(),
        "links")

    /**
     * Holds the default-argument constructor after its first reflective lookup. It is volatile so
     * other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentMethodCard>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("PaymentMethodCard").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentMethodCard {
        // A null local means the key has not been seen. For id, token, both expiry fields, last4
        // and providerId, a null that lasts to the end raises missingProperty.
        var id: String? = null
        var token: String? = null
        var brand: CardType? = null
        var expiryMonth: Int? = null
        var expiryYear: Int? = null
        var last4: String? = null
        var paymentProvider: String? = null
        var links: Links? = null
        // Only bits 2 (brand) and 7 (links) are ever cleared. Those are the parameters with
        // default values; the other properties have no defaults and are checked as required
        // instead.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                2 -> {
                    brand = cardTypeAdapter.fromJson(reader)
                    if (brand == null) {
                        throw Util.unexpectedNull("brand", "brand", reader)
                    }
                    // Clearing bit 2 records that brand was supplied: -1 becomes 0xfffffffb.
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    expiryMonth = intAdapter.fromJson(reader)
                    if (expiryMonth == null) {
                        throw Util.unexpectedNull("expiryMonth", "expiryMonth", reader)
                    }
                }
                4 -> {
                    expiryYear = intAdapter.fromJson(reader)
                    if (expiryYear == null) {
                        throw Util.unexpectedNull("expiryYear", "expiryYear", reader)
                    }
                }
                5 -> {
                    last4 = stringAdapter.fromJson(reader)
                    if (last4 == null) {
                        throw Util.unexpectedNull("last4", "last4", reader)
                    }
                }
                6 -> {
                    paymentProvider = stringAdapter.fromJson(reader)
                    if (paymentProvider == null) {
                        throw Util.unexpectedNull("paymentProvider", "providerId", reader)
                    }
                }
                7 -> {
                    links = linksAdapter.fromJson(reader)
                    if (links == null) {
                        throw Util.unexpectedNull("links", "_links", reader)
                    }
                    // Clearing bit 7 records that links was supplied. With brand also read, the
                    // mask becomes 0xffffff7b.
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff7b is -1 with bits 2 and 7 cleared, so this branch runs only when both brand and
        // links were read. Their `!!` cannot fail, because each was null-checked when it was read.
        return if (mask0 == 0xffffff7b.toInt()) {
            PaymentMethodCard(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader),
                brand = brand!!,
                expiryMonth = expiryMonth ?: throw Util.missingProperty("expiryMonth",
                    "expiryMonth", reader),
                expiryYear = expiryYear ?: throw Util.missingProperty("expiryYear",
                    "expiryYear", reader),
                last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader),
                paymentProvider = paymentProvider ?: throw Util.missingProperty("paymentProvider",
                    "providerId", reader),
                links = links!!
            )
        } else {
            // Reached when brand, links or both were absent. For example, a JSON object without
            // "brand" leaves the mask at 0xffffff7f, so bit 2 is still set.
            val localConstructor: Constructor<PaymentMethodCard> = this.constructorRef ?:
                PaymentMethodCard::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, CardType::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Links::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // brand and links may be null here. Kotlin replaces each parameter whose mask bit is
            // still set with its default: CardType.UNKNOWN or a new Links().
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                token ?: throw Util.missingProperty("token", "token", reader),
                brand,
                expiryMonth ?: throw Util.missingProperty("expiryMonth", "expiryMonth", reader),
                expiryYear ?: throw Util.missingProperty("expiryYear", "expiryYear", reader),
                last4 ?: throw Util.missingProperty("last4", "last4", reader),
                paymentProvider ?: throw Util.missingProperty("paymentProvider", "providerId",
                    reader),
                links,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentMethodCard?) {
        // Refuses a null card instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("brand")
        // brand is always written, even when it holds the UNKNOWN default.
        cardTypeAdapter.toJson(writer, value_.brand)
        writer.name("expiryMonth")
        intAdapter.toJson(writer, value_.expiryMonth)
        writer.name("expiryYear")
        intAdapter.toJson(writer, value_.expiryYear)
        writer.name("last4")
        stringAdapter.toJson(writer, value_.last4)
        writer.name("providerId")
        stringAdapter.toJson(writer, value_.paymentProvider)
        writer.name("_links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
