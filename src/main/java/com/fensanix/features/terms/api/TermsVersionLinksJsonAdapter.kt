/*
 * Converts JSON objects with the keys self and accept to and from TermsVersionLinks. self goes
 * through a non-null Link adapter and accept through a nullable one, so only self rejects an
 * explicit null. fromJson tracks in a bitmask which keys it saw. It then builds the object
 * directly when both keys appeared, or else through a cached reflective constructor that fills in
 * the rest from defaults.
 */
package com.fensanix.features.terms.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class TermsVersionLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TermsVersionLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("self", "accept")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(),
        "self")

    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java,
        emptySet(), "acceptLink")

    @Volatile
    private var constructorRef: Constructor<TermsVersionLinks>? = null

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TermsVersionLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): TermsVersionLinks {
        var self: Link? = null
        var acceptLink: Link? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    self = linkAdapter.fromJson(reader) ?: throw unexpectedNull("self", "self",
                        reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null is accepted here and still clears bit 1, so an explicit null and
                    // a missing key both end with acceptLink null, but by different constructors.
                    acceptLink = nullableLinkAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 were both cleared; with only self present the mask is -2, and the
        // reflective path gives acceptLink its default of null, while with neither key self
        // becomes Link("").
        if (mask == -4) {
            return TermsVersionLinks(
                self as Link,
                acceptLink
            )
        }

        var constructorRef = constructorRef
        if (constructorRef == null) {
            // The trailing Int and marker parameters belong to the Kotlin constructor that applies
            // defaults for mask bits still set; the lookup is cached after the first partial
            // object.
            constructorRef = TermsVersionLinks::class.java.getDeclaredConstructor(Link::class.java,
                Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(
            self,
            acceptLink,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TermsVersionLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        // The accept name is always written, so what appears for a null acceptLink depends on how
        // the writer handles nulls.
        writer.name("accept")
        nullableLinkAdapter.toJson(writer, value_.acceptLink)
        writer.endObject()
    }
}
