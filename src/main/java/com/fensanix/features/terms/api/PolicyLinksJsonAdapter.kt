/*
 * Converts PolicyLinks to and from JSON objects with the keys self and current. fromJson tracks
 * which keys appeared in mask0. It then either calls the constructor directly or, if a key was
 * absent, calls a cached reflective constructor so the default for that key applies. toJson always
 * writes both keys.
 */
package com.fensanix.features.terms.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PolicyLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PolicyLinks>() {

    private val options: JsonReader.Options = JsonReader.Options.of("self", "current")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(
        Link::class.java,
        emptySet(),
        "self",
    )

    /**
     * current gets its own adapter slot because it is the only field that accepts JSON null.
     */
    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(
        Link::class.java,
        emptySet(),
        "current",
    )

    @Volatile
    private var constructorRef: Constructor<PolicyLinks>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PolicyLinks").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PolicyLinks {
        var self: Link? = null
        var current: Link? = null
        // Bit 0 stands for self and bit 1 for current. A bit is cleared once its key has been
        // read.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1  -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0  -> {
                    // A JSON null for self throws instead of using the default Link("").
                    self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "self",
                            "self",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1  -> {
                    // An explicit null clears bit 1 just as a real link does.
                    current = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // When both keys are present, the mask is 0xfffffffc. If current is missing, it stays
        // 0xfffffffd, and the reflective path then applies its null default.
        if (mask0 == 0xfffffffc.toInt()) {
            return PolicyLinks(
                self = self!!,
                current = current,
            )
        }
        // The constructor is looked up on the first partial object only and reused afterwards. The
        // mask selects the defaults, and the null fills the marker parameter.
        val localConstructor = this.constructorRef
        return (localConstructor ?:
        run {
            val tmp = PolicyLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            tmp
        }).newInstance(
                self,
                current,
                mask0,
                null,
            )
    }

    override fun toJson(writer: JsonWriter, value_: PolicyLinks?) {
        // The adapter rejects null values. Wrap it with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.name("current")
        nullableLinkAdapter.toJson(writer, value_.current)
        writer.endObject()
    }

}
