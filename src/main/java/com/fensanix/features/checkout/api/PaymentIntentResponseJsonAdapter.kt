/*
 * Turns a JSON object with the keys _embedded and _links into a PaymentIntentResponse and back,
 * handing each value to an adapter obtained from Moshi for its type. While reading, mask0 records
 * which keys appeared. When both appeared, the two-argument constructor is called directly.
 * Otherwise a constructor that also takes the mask and a marker argument is fetched by reflection
 * and cached in constructorRef, and it fills in the parameters whose bits are still set.
 */
package com.fensanix.features.checkout.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentIntentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentIntentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_embedded",
        "_links")

    private val paymentIntentEmbedsAdapter: JsonAdapter<PaymentIntentEmbeds> =
        moshi.adapter(PaymentIntentEmbeds::class.java, emptySet(), "embeds")

    private val paymentIntentLinksAdapter: JsonAdapter<PaymentIntentLinks> =
        moshi.adapter(PaymentIntentLinks::class.java, emptySet(), "links")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; threads racing on
     * the first lookup each store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentIntentResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PaymentIntentResponse)"

    override fun fromJson(reader: JsonReader): PaymentIntentResponse {
        var embeds: PaymentIntentEmbeds? = null
        var links: PaymentIntentLinks? = null
        // Each cleared bit marks a parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null here throws instead of being kept, while an absent key
                    // leaves embeds null and bit 0 of mask0 set.
                    embeds = paymentIntentEmbedsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embeds",
                        "_embedded", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    links = paymentIntentLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
                        "_links", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means bits 0 and 1 were both cleared, so both values were read and are
        // non-null, and the !! checks below cannot fail.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            PaymentIntentResponse(
                embeds = embeds!!,
                links = links!!
            )
        } else {
            // Example: with only _links present, mask0 is 0xFFFFFFFD, and bit 0 still set tells
            // the constructor to use the declared default for embeds.
            val localConstructor: Constructor<PaymentIntentResponse> = this.constructorRef ?:
            PaymentIntentResponse::class.java.getDeclaredConstructor(PaymentIntentEmbeds::class.java,
                PaymentIntentLinks::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                embeds,
                links,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentIntentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_embedded")
        paymentIntentEmbedsAdapter.toJson(writer, value_.embeds)
        writer.name("_links")
        paymentIntentLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
