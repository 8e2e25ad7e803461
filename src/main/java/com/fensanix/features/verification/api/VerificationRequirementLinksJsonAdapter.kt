/*
 * Converts VerificationRequirementLinks to and from JSON objects with the keys "self", "workflow"
 * and "locations". fromJson reads the known keys, skips the others, and clears a bit of mask0 for
 * each key it finds. All three properties have defaults, so a complete object goes through the
 * plain constructor. A partial object goes through the reflective defaults constructor, which is
 * cached in constructorRef after the first lookup. toJson always writes all three keys back.
 */
package com.fensanix.features.verification.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerificationRequirementLinksJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationRequirementLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("self", "workflow", "locations")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(), "workflow")

    @Volatile
    private var constructorRef: Constructor<VerificationRequirementLinks>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(VerificationRequirementLinks)"
    }

    override fun fromJson(reader: JsonReader): VerificationRequirementLinks {
        var self: Link? = null
        var workflow: Link? = null
        var locations: Link? = null

        // Bits 0, 1 and 2 stand for self, workflow and locations; the check after the loop against
        // 0xfffffff8 succeeds only when all three were read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // self may not be null when present; only an absent key lets its default
                    // apply.
                    self = this.linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // A null workflow is accepted and still clears its bit, so it overrides the
                    // default.
                    workflow = this.nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    locations = this.nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffff8.toInt()) {

            return VerificationRequirementLinks(
                    self = self as Link,
                    workflow = workflow,
                    locations = locations
            )
        }

        // Example: a body holding only "self" ends at 0xfffffffe, so this path runs and workflow
        // and locations take their defaults. An empty object keeps -1, so all three defaults
        // apply.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<VerificationRequirementLinks> = this.constructorRef
                ?: VerificationRequirementLinks::class.java.getDeclaredConstructor(Link::class.java, Link::class.java, Link::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The trailing null fills the marker parameter of the defaults constructor.
        return localConstructor.newInstance(
                self,
                workflow,
                locations,
                mask0,
                null
        )
    }

    /**
     * A null value throws; otherwise the non-null self and the two nullable links are each written
     * through their own adapter.
     */
    override fun toJson(writer: JsonWriter, value_: VerificationRequirementLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        this.linkAdapter.toJson(writer, value_.self)
        writer.name("workflow")
        this.nullableLinkAdapter.toJson(writer, value_.workflow)
        writer.name("locations")
        this.nullableLinkAdapter.toJson(writer, value_.locations)
        writer.endObject()
    }
}
