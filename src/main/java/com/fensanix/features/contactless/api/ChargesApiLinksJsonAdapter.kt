/*
 * Reads and writes ChargesApiLinks as a JSON object with faq, export and self keys. faq and export
 * are constructor parameters with defaults, so fromJson tracks whether each was present in a
 * bitmask. self is assigned on the finished object after construction. The required Link adapter
 * rejects a null self, while the nullable adapter accepts null for the other two. The reflective
 * constructor is looked up once and then cached.
 */
package com.fensanix.features.contactless.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChargesApiLinksJsonAdapter(moshi: Moshi) : JsonAdapter<ChargesApiLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("faq", "export", "self")

  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(),
      "faq")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

  @Volatile
  private var constructorRef: Constructor<ChargesApiLinks>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChargesApiLinks").append(')') }

  override fun fromJson(reader: JsonReader): ChargesApiLinks? {
    var faq: Link? = null
    var export: Link? = null
    var self: Link? = null
    // Bit 0 stands for faq and bit 1 for export. A key that is present clears its bit even when
    // its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          faq = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          export = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          self = linkAdapter.fromJson(reader)
          if (self == null) {
            throw Util.unexpectedNull("self", "self", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. If only faq arrived, mask0 is 0xfffffffe, and the
    // reflective path lets export take its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ChargesApiLinks(
          faq = faq,
          export = export
      ).apply {
        // An absent self key leaves the object's existing self value in place instead of
        // overwriting it with null.
        this.self = self ?: this.self
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ChargesApiLinks> = this.constructorRef ?:
          ChargesApiLinks::class.java.getDeclaredConstructor(Link::class.java, Link::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      localConstructor.newInstance(
          faq,
          export,
          mask0,
          null
      ).apply {
        this.self = self ?: this.self
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChargesApiLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("faq")
    nullableLinkAdapter.toJson(writer, value_.faq)
    writer.name("export")
    nullableLinkAdapter.toJson(writer, value_.export)
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    writer.endObject()
  }
}
