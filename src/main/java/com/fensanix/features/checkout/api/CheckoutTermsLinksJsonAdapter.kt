/*
 * Converts CheckoutTermsLinks to and from JSON with Moshi. fromJson reads self and current through
 * Link adapters and clears one mask bit for each key seen. It then calls the constructor directly
 * when both keys arrived, or passes the mask to a defaults constructor found by reflection and
 * cached in constructorRef. toJson always writes both keys.
 */
package com.fensanix.features.checkout.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckoutTermsLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutTermsLinks>() {

    private val options: JsonReader.Options = JsonReader.Options.of("self", "current")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    /**
     * Accepts JSON null, so current may be explicitly null, unlike self, which throws on null.
     */
    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java,
            emptySet(), "current")

    override fun toString(): String = "GeneratedJsonAdapter(${"CheckoutTermsLinks"})"

    override fun fromJson(reader: JsonReader): CheckoutTermsLinks {
        var self: Link? = null
        var current: Link? = null
        // Bit 0 tracks self and bit 1 tracks current; a bit still set means the key was absent and
        // its default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    self = linkAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("self", "self", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    current = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys seen gives -1 and 0xfffffffe and 0xfffffffd, which is 0xfffffffc, so no
        // default is needed.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CheckoutTermsLinks(
                    self = self as Link,
            current = current
            )
        } else {
        // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CheckoutTermsLinks> = this.constructorRef ?:
            CheckoutTermsLinks::class.java.getDeclaredConstructor(Link::class.java,
            Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
            // Example: only self present leaves the mask at 0xfffffffe, so current takes its null
            // default; with no keys the mask stays -1 and self also becomes Link("").
            return localConstructor.newInstance(
                    self,
            current,
            mask0,
            /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutTermsLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.name("current")
        nullableLinkAdapter.toJson(writer, value_.current)
        writer.endObject()
    }

    /**
     * Cached after the first reflective lookup; volatile so other threads see the stored
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CheckoutTermsLinks>? = null
}
