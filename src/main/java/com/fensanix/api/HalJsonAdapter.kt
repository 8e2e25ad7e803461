/*
 * Converts a HAL wrapper between JSON and objects, using adapters for E and L that are resolved
 * once from the type arguments. fromJson records in a bitmask which of "_embedded" and "_links"
 * appeared and picks a constructor from that mask, while toJson always writes both names.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class HalJsonAdapter<E: Embeds, L: Links>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<Hal<E, L>>() {
  /**
   * Cached after the first lookup so later reads skip reflection; volatile makes the stored
   * reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Hal<E, L>>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("_embedded",
      "_links")

  private val nullableENullableEmbedsAdapter: JsonAdapter<E?>

  private val nullableLNullableLinksAdapter: JsonAdapter<L?>

  init {
    // types[0] is the argument for E and types[1] the argument for L; any other count throws
    // IllegalArgumentException.
    require(types.size == 2) {
        "TypeVariable mismatch: Expecting 2 types for generic type variables [E, L], but received ${types.size}"
    }

    this.nullableENullableEmbedsAdapter = moshi.adapter<E?>(types[0],
        emptySet(), "embeds")
    this.nullableLNullableLinksAdapter = moshi.adapter<L?>(types[1],
        emptySet(), "links")
  }

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Hal").append(')') }

  override fun fromJson(reader: JsonReader): Hal<E, L>? {
    var embeds: E? = null
    var links: L? = null
    // All bits start set. Reading "_embedded" clears bit 0 and reading "_links" clears bit 1, even
    // when the value is JSON null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            embeds = nullableENullableEmbedsAdapter.fromJson(reader)
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            links = nullableLNullableLinksAdapter.fromJson(reader)
            mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both names were seen, the mask is -1 with its low two bits cleared, and the plain
    // constructor is enough.
    if (mask0 == 0xfffffffc.toInt()) {
      return Hal(
        embeds = embeds,
        links = links
      )
    }
    // Otherwise the Kotlin default-argument constructor treats each set bit as "use this
    // parameter's default". For input with only "_links", the mask is 0xfffffffd, so embeds takes
    // Hal's default.
    val localConstructor: Constructor<Hal<E, L>> = this.constructorRef ?:
        (Hal::class.java.getDeclaredConstructor(Embeds::class.java, Links::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<Hal<E, L>>).also { this.constructorRef = it }
    return localConstructor.newInstance(embeds, links, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Hal<E, L>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_embedded")
    nullableENullableEmbedsAdapter.toJson(writer, value_.embeds)
    writer.name("_links")
    nullableLNullableLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
