/*
 * Converts CheckoutTerms to and from JSON with Moshi. fromJson walks the object once, matching
 * each key to an index in a fixed options table, handing each value to a per-type adapter and
 * recording in a bitmask which defaulted parameters arrived. The mask then picks between the plain
 * constructor and a defaults constructor found by reflection and cached across calls. toJson
 * writes all four keys in a fixed order.
 */
package com.fensanix.features.checkout.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckoutTermsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutTerms>() {

    /**
     * Index order here is the case order in fromJson: 0 title, 1 currentVersion, 2 effectiveFrom,
     * 3 _links; reordering one without the other feeds values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "currentVersion", "effectiveFrom", "_links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "currentVersion")

    private val checkoutTermsLinksAdapter: JsonAdapter<CheckoutTermsLinks> =
            moshi.adapter(CheckoutTermsLinks::class.java,
            emptySet(), "links")

    override fun toString(): String = "GeneratedJsonAdapter(${"CheckoutTerms"})"

    override fun fromJson(reader: JsonReader): CheckoutTerms {
        var title: String? = null
        var currentVersion: Long? = null
        var effectiveFrom: String? = null
        var links: CheckoutTermsLinks? = null
        // Every bit starts set; only links has a default, so only bit 3 is ever cleared, and only
        // when _links is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key throws here at once, while an
                    // absent key is only caught after the loop by missingProperty.
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    currentVersion = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("currentVersion", "currentVersion", reader)
                }
                2 -> {
                    effectiveFrom = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("effectiveFrom", "effectiveFrom", reader)
                }
                3 -> {
                    links = checkoutTermsLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "links", "_links", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With _links present, -1 and 0xfffffff7 gives exactly 0xfffffff7, so every argument is
        // known and the constructor is called directly; the three required fields still throw if
        // absent.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CheckoutTerms(
                    title = title ?: throw Util.missingProperty("title", "title", reader),
            currentVersion = currentVersion ?: throw Util.missingProperty("currentVersion",
                    "currentVersion", reader),
            effectiveFrom = effectiveFrom ?: throw Util.missingProperty("effectiveFrom",
                    "effectiveFrom", reader),
            links = links as CheckoutTermsLinks
            )
        } else {
        // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CheckoutTerms> = this.constructorRef ?:
            CheckoutTerms::class.java.getDeclaredConstructor(String::class.java,
            Long::class.javaPrimitiveType, String::class.java,
            CheckoutTermsLinks::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Reached only when _links is absent: the mask stays -1, and its set bit 3 tells the
            // defaults constructor to put CheckoutTermsLinks() in place of the null links
            // argument.
            return localConstructor.newInstance(
                    title ?: throw Util.missingProperty("title", "title", reader),
            currentVersion ?: throw Util.missingProperty("currentVersion", "currentVersion",
                    reader),
            effectiveFrom ?: throw Util.missingProperty("effectiveFrom", "effectiveFrom", reader),
            links,
            mask0,
            /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Writes every field, including _links, so the output always has all four keys; a null value
     * must be handled by wrapping this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CheckoutTerms?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("currentVersion")
        longAdapter.toJson(writer, value_.currentVersion)
        writer.name("effectiveFrom")
        stringAdapter.toJson(writer, value_.effectiveFrom)
        writer.name("_links")
        checkoutTermsLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    /**
     * Holds the defaults constructor after its first reflective lookup; volatile so a value stored
     * by one thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CheckoutTerms>? = null
}
