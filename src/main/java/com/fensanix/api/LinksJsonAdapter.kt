/*
 * Converts Links to and from JSON through its single "self" member, which must not be null. When
 * "self" is missing, fromJson builds through the default-argument constructor so the Links default
 * applies; toJson always writes "self".
 */
package com.fensanix.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Links>() {
  @Volatile
  private var constructorRef: Constructor<Links>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("self")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter<Link>(Link::class.java,
      emptySet(), "self")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Links").append(')') }

  override fun fromJson(reader: JsonReader): Links? {
    var self: Link? = null
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for "self" throws instead of being stored, because the property type is
            // non-null.
            self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self",
                "self", reader)
            mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This match means "self" was read; the cast below holds because bit 0 is cleared only after a
    // non-null value is stored.
    if (mask0 == 0xfffffffe.toInt()) {
      return Links(
        self = self as Link
      )
    }
    // Reached only when "self" is absent: bit 0 stays set, the mask is -1, and the constructor
    // applies the default for self.
    val localConstructor: Constructor<Links> = this.constructorRef ?:
        Links::class.java.getDeclaredConstructor(Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(self, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Links?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    writer.endObject()
  }
}
