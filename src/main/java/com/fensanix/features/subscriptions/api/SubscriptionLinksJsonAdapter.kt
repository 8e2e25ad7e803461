/*
 * Converts SubscriptionLinks to and from a JSON object with Moshi, and hands the nested self value
 * to a Link adapter taken from the Moshi instance. fromJson walks the object's names through
 * options, keeps the last self it sees and skips unknown names. It then builds the result either
 * through the plain constructor or through the Kotlin default-argument constructor, which it finds
 * by reflection once and caches. toJson always writes exactly one name, self.
 */
package com.fensanix.features.subscriptions.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionLinksJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("self")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<SubscriptionLinks>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SubscriptionLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionLinks {
        var self: Link? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to the default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for self throws here; it does not fall back to the
                    // default.
                    self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, so self was read and the plain constructor can take it:
        // -1 and 1.inv() gives ...11110, which is -2.
        if (mask == -2) {
            return SubscriptionLinks(self as Link)
        }
        // When self is absent, the synthetic constructor takes the Link, the mask and a marker and
        // applies the declared default. The volatile cache means racing callers at worst look it
        // up twice and store the same constructor.
        val localConstructor: Constructor<SubscriptionLinks> = this.constructorRef
                ?: SubscriptionLinks::class.java.getDeclaredConstructor(Link::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Here self is null and mask is still -1, so the set bit 0 tells the constructor to use
        // the default for self.
        return localConstructor.newInstance(self, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
