/*
 * Converts Policy to and from JSON objects that have the keys title, currentVersion, effectiveFrom
 * and _links. fromJson collects each field into a local variable and records in mask0 which ones
 * appeared. It then builds the Policy with the plain constructor when all four were present.
 * Otherwise it uses a cached reflective constructor that lets Kotlin fill in the defaults for the
 * missing ones. toJson always writes all four keys.
 */
package com.fensanix.features.terms.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PolicyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Policy>() {

    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "currentVersion",
        "effectiveFrom",
        "_links",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * Kept apart from stringAdapter because effectiveFrom is the only string whose null is
     * accepted instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "effectiveFrom",
    )

    private val policyLinksAdapter: JsonAdapter<PolicyLinks> = moshi.adapter(
        PolicyLinks::class.java,
        emptySet(),
        "links",
    )

    @Volatile
    private var constructorRef: Constructor<Policy>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Policy").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Policy {
        var title: String? = null
        var currentVersion: String? = null
        var effectiveFrom: String? = null
        var links: PolicyLinks? = null
        // Each set bit marks a constructor parameter not yet seen. Bit 0 is title, bit 1
        // currentVersion, bit 2 effectiveFrom and bit 3 links. Starting at -1 means all four begin
        // as missing.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1  -> {
                    // Unknown keys are consumed and ignored, so extra server fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0  -> {
                    // A JSON null for title throws instead of falling back to the empty-string
                    // default.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1  -> {
                    currentVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentVersion",
                            "currentVersion", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2  -> {
                    // An explicit null still clears bit 2, so it counts as supplied.
                    effectiveFrom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3  -> {
                    links = policyLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "links",
                            "_links",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // When all four keys appear, the bits are cleared and the mask equals 0xfffffff0, so the
        // direct constructor is used. For example, JSON with only title leaves 0xfffffffe, which
        // takes the reflective path with defaults for the other three.
        if (mask0 == 0xfffffff0.toInt()) {
            return Policy(
                title = title!!,
                currentVersion = currentVersion!!,
                effectiveFrom = effectiveFrom,
                links = links!!,
            )
        }
        // The lookup runs once and the result is stored in constructorRef. The mask tells Kotlin's
        // default-argument constructor which parameters to replace with their declared defaults.
        // The trailing null fills the marker slot.
        val localConstructor = this.constructorRef
        return (localConstructor ?:
        run {
            val tmp = Policy::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    PolicyLinks::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            tmp
        }).newInstance(
                title,
                currentVersion,
                effectiveFrom,
                links,
                mask0,
                null,
            )
    }

    override fun toJson(writer: JsonWriter, value_: Policy?) {
        // The adapter itself rejects null. Callers that need null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("currentVersion")
        stringAdapter.toJson(writer, value_.currentVersion)
        writer.name("effectiveFrom")
        nullableStringAdapter.toJson(writer, value_.effectiveFrom)
        writer.name("_links")
        policyLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

}
