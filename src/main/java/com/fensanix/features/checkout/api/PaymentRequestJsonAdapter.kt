/*
 * Reads and writes PaymentRequest as JSON, mapping each of the seven keys to an adapter from
 * Moshi. topupId and nonce share one non-null String adapter, and password and discountCode share
 * one nullable String adapter. fromJson collects values into locals, records in mask0 which
 * optional parameters were present and checks that paymentMethod, topupId and nonce were supplied.
 * When every optional key appeared, it calls the constructor directly; otherwise it uses a cached
 * reflective constructor that takes the mask and fills in defaults for the missing parameters.
 */
package com.fensanix.features.checkout.api

import com.fensanix.features.cards.api.PaymentMethodCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("password",
            "paymentMethod", "topupId", "price", "nonce", "recipient", "discountCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "password")

    private val paymentMethodCardAdapter: JsonAdapter<PaymentMethodCard> =
        moshi.adapter(PaymentMethodCard::class.java, emptySet(), "paymentMethod")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "topupId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "price")

    private val nullableRecipientAdapter: JsonAdapter<Recipient?> =
        moshi.adapter(Recipient::class.java, emptySet(), "recipient")

    /**
     * Volatile so that one thread's lookup is visible to the others; a race on first use only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PaymentRequest)"

    override fun fromJson(reader: JsonReader): PaymentRequest {
        var password: String? = null
        var paymentMethod: PaymentMethodCard? = null
        var topupId: String? = null
        // This is only a local placeholder: whether price was read is shown by bit 3 of mask0, not
        // by this value.
        var price: Int = 0
        var nonce: String? = null
        var recipient: Recipient? = null
        var discountCode: String? = null
        // Each cleared bit marks an optional parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra keys in the
                    // JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // Required parameters clear no mask bit. An explicit JSON null throws
                    // unexpectedNull here, while an absent key is caught after the loop.
                    paymentMethod = paymentMethodCardAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
                }
                2 -> {
                    topupId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("topupId", "topupId", reader)
                }
                3 -> {
                    // A JSON null for price throws rather than falling back to 0.
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    nonce = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonce",
                        "nonce", reader)
                }
                5 -> {
                    // A JSON null here is kept as null and still clears bit 5, so the declared
                    // default is not applied.
                    recipient = nullableRecipientAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    discountCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF96 has bits 0, 3, 5 and 6 cleared, meaning all four optional keys were read;
        // bits 1, 2 and 4 belong to the required parameters and stay set.
        return if (mask0 == 0xFFFFFF96.toInt()) {
            // A missing required key throws missingProperty before any object is built.
            PaymentRequest(password,
                paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod",
                    reader),
                topupId ?: throw Util.missingProperty("topupId", "topupId", reader),
                price,
                nonce ?: throw Util.missingProperty("nonce", "nonce", reader),
                recipient,
                discountCode)
        } else {
            // Example: JSON without discountCode leaves mask0 at 0xFFFFFFD6, and the set bit 6
            // makes the constructor use discountCode's declared default, null.
            val localConstructor: Constructor<PaymentRequest> = this.constructorRef ?:
            PaymentRequest::class.java.getDeclaredConstructor(String::class.java,
                PaymentMethodCard::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, Recipient::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                password,
                paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod",
                    reader),
                topupId ?: throw Util.missingProperty("topupId", "topupId", reader),
                price,
                nonce ?: throw Util.missingProperty("nonce", "nonce", reader),
                recipient,
                discountCode,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is handed to the writer each time, with the nullable ones going through the
     * adapters that accept null.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("paymentMethod")
        paymentMethodCardAdapter.toJson(writer, value_.paymentMethod)
        writer.name("topupId")
        stringAdapter.toJson(writer, value_.topupId)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("nonce")
        stringAdapter.toJson(writer, value_.nonce)
        writer.name("recipient")
        nullableRecipientAdapter.toJson(writer, value_.recipient)
        writer.name("discountCode")
        nullableStringAdapter.toJson(writer, value_.discountCode)
        writer.endObject()
    }
}
