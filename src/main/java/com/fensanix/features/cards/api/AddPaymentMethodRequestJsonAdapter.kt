/*
 * Converts an AddPaymentMethodRequest to and from a JSON object whose only known key is "tokenId",
 * reading and writing the string through Moshi's String adapter. fromJson fills a local from the
 * reader, skips any other key, and builds the object either directly or through a cached
 * reflective constructor chosen by a bitmask. toJson writes the single key and rejects a null
 * value.
 */
package com.fensanix.features.cards.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddPaymentMethodRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddPaymentMethodRequest>() {
    /**
     * selectName returns 0 for "tokenId" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tokenId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "tokenId")

    @Volatile
    private var constructorRef: Constructor<AddPaymentMethodRequest>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("AddPaymentMethodRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): AddPaymentMethodRequest {
        var tokenId: String? = null
        // Starts with all 32 bits set; a set bit 0 means tokenId has not been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tokenId = stringAdapter.fromJson(reader)
                    if (tokenId == null) {
                        throw Util.unexpectedNull("tokenId", "tokenId", reader)
                    }
                    // Clearing bit 0 turns -1 into 0xfffffffe, the exact value tested after the
                    // object ends.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when tokenId was read, so the `!!` below cannot fail.
        return if (mask0 == 0xfffffffe.toInt()) {
            AddPaymentMethodRequest(
                tokenId = tokenId!!
            )
        } else {
            // Reached only when "tokenId" was absent; the reflective constructor is looked up once
            // and reused through the volatile cache by later calls.
            val localConstructor: Constructor<AddPaymentMethodRequest> = this.constructorRef ?:
                AddPaymentMethodRequest::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Passes the null tokenId, the mask with bit 0 still set and a null marker, so
            // Kotlin's default-argument constructor supplies that parameter's default.
            localConstructor.newInstance(tokenId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AddPaymentMethodRequest?) {
        // A null request is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenId")
        stringAdapter.toJson(writer, value_.tokenId)
        writer.endObject()
    }
}
