/*
 * Converts PlanResponseLinks to and from a JSON object with the keys "self", "earlier" and
 * "later". self goes through a Link adapter and rejects JSON null, while earlier and later share
 * one adapter that allows null. Each key that is read clears its own bit in a mask. When all three
 * keys were seen, the primary constructor is called; otherwise a cached reflective constructor
 * receives the mask so the missing properties take their defaults. toJson always writes all three
 * keys.
 */
package com.fensanix.features.journeyplanner.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlanResponseLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlanResponseLinks>() {
  /**
   * The order here sets selectName's results: self 0, earlier 1, later 2, and -1 for unknown
   * names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self", "earlier", "later")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

  /**
   * Same Link type as linkAdapter, but typed nullable for the two optional links.
   */
  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(),
      "earlier")

  @Volatile
  private var constructorRef: Constructor<PlanResponseLinks>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PlanResponseLinks").append(')') }

  override fun fromJson(reader: JsonReader): PlanResponseLinks {
    var self: Link? = null
    var earlier: Link? = null
    var later: Link? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          self = linkAdapter.fromJson(reader)
          if (self == null) {
              throw Util.unexpectedNull("self", "self", reader)
          }
          // Bit 0 tracks self, bit 1 tracks earlier (0xfffffffd) and bit 2 tracks later
          // (0xfffffffb).
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null is stored and still clears the bit, so it replaces the default; a
          // repeated key overwrites the earlier value.
          earlier = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          later = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Masking -1 with ...fe, ...fd and ...fb leaves 0xfffffff8, so this equality holds only when
    // all three keys appeared.
    if (mask0 == 0xfffffff8.toInt()) {
        return PlanResponseLinks(self as Link, earlier, later)
    }

    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    val localConstructor: Constructor<PlanResponseLinks> = this.constructorRef ?:
        PlanResponseLinks::class.java.getDeclaredConstructor(Link::class.java, Link::class.java, Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, JSON with only "self" leaves 0xfffffffe, and its set bits 1 and 2 make earlier
    // and later take their defaults.
    return localConstructor.newInstance(self, earlier, later, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: PlanResponseLinks?) {
    // A null top-level value is refused, so callers that need it must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    writer.name("earlier")
    nullableLinkAdapter.toJson(writer, value_.earlier)
    writer.name("later")
    nullableLinkAdapter.toJson(writer, value_.later)
    writer.endObject()
  }
}
