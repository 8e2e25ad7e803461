/*
 * Converts JSON objects with the keys version, text and _links to and from TermsVersion. The two
 * strings share one String adapter, and _links is handled by a TermsVersionLinks adapter taken
 * from the same Moshi instance. fromJson records in a bitmask which keys it read. It then calls
 * the plain constructor, or a reflective defaults constructor that is cached in constructorRef for
 * later reads.
 */
package com.fensanix.features.terms.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class TermsVersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TermsVersion>() {
    /**
     * selectName returns an index into this list, so 0, 1 and 2 must stay matched to the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "text", "_links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "version")

    private val termsVersionLinksAdapter: JsonAdapter<TermsVersionLinks> =
        moshi.adapter(TermsVersionLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<TermsVersion>? = null

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TermsVersion").append(')')
    }

    override fun fromJson(reader: JsonReader): TermsVersion {
        var version: String? = null
        var text: String? = null
        var links: TermsVersionLinks? = null
        // Bit 0 tracks version, bit 1 text and bit 2 _links, and a set bit means that key was
        // never read; starting from -1 sets every bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, while a missing key only leaves its bit
                    // set.
                    version = stringAdapter.fromJson(reader) ?: throw unexpectedNull("version",
                        "version", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text",
                        reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    links = termsVersionLinksAdapter.fromJson(reader) ?: throw unexpectedNull("links",
                        "_links", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, which means every key was present; an object
        // missing text leaves bit 1 set and the mask at -6, so it takes the reflective path.
        if (mask == -8) {
            return TermsVersion(
                version as String,
                text as String,
                links as TermsVersionLinks
            )
        }

        var constructorRef = constructorRef
        if (constructorRef == null) {
            // This is the Kotlin constructor that takes the mask and a marker, and it uses the
            // parameter's default value wherever the matching mask bit is still set.
            constructorRef = TermsVersion::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, TermsVersionLinks::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            // If two first reads run at once, both may look up the constructor, but each stores
            // the same one.
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(
            version,
            text,
            links,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TermsVersion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("_links")
        termsVersionLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
