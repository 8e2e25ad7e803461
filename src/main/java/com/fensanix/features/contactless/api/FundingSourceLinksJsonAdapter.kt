/*
 * Converts FundingSourceLinks to and from JSON with Moshi under the keys self and charges, both
 * handled by one shared Link adapter. fromJson records in a two-bit mask which keys appeared. When
 * both appeared it calls the constructor directly. Otherwise it calls Kotlin's defaults
 * constructor, looked up once by reflection and cached, so a missing link takes the default
 * declared on FundingSourceLinks. toJson always writes both keys.
 */
package com.fensanix.features.contactless.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FundingSourceLinksJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FundingSourceLinks>() {
  /**
   * "self" is index 0 and "charges" is index 1, which matches the when branches and mask bits
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self", "charges")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

  @Volatile
  private var constructorRef: Constructor<FundingSourceLinks>? = null

  /**
   * Capacity 40 is exactly the length of "GeneratedJsonAdapter(FundingSourceLinks)": 21 + 18 + 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FundingSourceLinks").append(')')
    }

  override fun fromJson(reader: JsonReader): FundingSourceLinks {
    var self: Link? = null
    var charges: Link? = null
    // Bit 0 tracks "self" and bit 1 tracks "charges"; each stays set until its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null link is rejected here, not replaced by the default.
          self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          charges = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("charges", "charges",
              reader)
          mask0 = mask0 and (0x00000002).inv()
        }
      }
    }
    reader.endObject()
    // Reading both keys clears bits 0 and 1, giving 0xfffffffc. With only "self" present, mask0 is
    // 0xfffffffe, and the still-set bit 1 selects the default for charges.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FundingSourceLinks(
        self = self as Link,
        charges = charges as Link
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FundingSourceLinks> = this.constructorRef ?:
          FundingSourceLinks::class.java.getDeclaredConstructor(Link::class.java, Link::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The cache is filled on first use; concurrent first calls may each store the same
              // constructor.
              this.constructorRef = it }
      // An absent link is passed as null, but its set mask bit makes the constructor replace it
      // with the default.
      return localConstructor.newInstance(
        self,
        charges,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FundingSourceLinks?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    linkAdapter.toJson(writer, value.self)
    writer.name("charges")
    linkAdapter.toJson(writer, value.charges)
    writer.endObject()
  }
}
