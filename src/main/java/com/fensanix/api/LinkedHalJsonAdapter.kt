/*
 * Converts LinkedHal between JSON and objects: the links adapter comes from the single type
 * argument, and embeds is read as plain Embeds. Only "_links" is a constructor parameter and
 * drives the mask. "_embedded" is tracked by a separate flag and assigned after the object is
 * built.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class LinkedHalJsonAdapter<L : Links>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<LinkedHal<L>>() {
  @Volatile
  private var constructorRef: Constructor<LinkedHal<L>>? = null

  /**
   * The order differs from the Hal adapter: here "_links" is case 0 and "_embedded" is case 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_links",
      "_embedded")

  private val nullableLNullableLinksAdapter: JsonAdapter<L?>

  private val nullableEmbedsAdapter: JsonAdapter<Embeds?>

  init {
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [L], but received ${types.size}"
    }

    this.nullableLNullableLinksAdapter = moshi.adapter<L?>(types[0],
        emptySet(), "links")
    // Embeds is looked up by its class, not from a type argument, so "_embedded" always goes
    // through the Embeds adapter.
    this.nullableEmbedsAdapter = moshi.adapter<Embeds?>(Embeds::class.java,
        emptySet(), "embeds")
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LinkedHal").append(')') }

  override fun fromJson(reader: JsonReader): LinkedHal<L>? {
    var embeds: Embeds? = null
    // Tells an absent "_embedded" apart from one present with JSON null, since both leave embeds
    // null.
    var embeds_set = false
    var links: L? = null
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            links = nullableLNullableLinksAdapter.fromJson(reader)
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            embeds = nullableEmbedsAdapter.fromJson(reader)
            embeds_set = true
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is tracked, so any read that saw "_links" matches 0xfffffffe and uses the plain
    // constructor.
    val result = if (mask0 == 0xfffffffe.toInt()) {
      LinkedHal(
        links = links
      )
    } else {
      // Without "_links" the mask stays -1, and the default-argument constructor gives links its
      // default.
      val localConstructor: Constructor<LinkedHal<L>> = this.constructorRef ?:
          (LinkedHal::class.java.getDeclaredConstructor(Links::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<LinkedHal<L>>).also { this.constructorRef = it }
      localConstructor.newInstance(links, mask0, null)
    }
    // Assigned after construction and only when the name appeared, so an absent "_embedded" keeps
    // whatever the constructor set.
    if (embeds_set) {
      result.embeds = embeds
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: LinkedHal<L>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_links")
    nullableLNullableLinksAdapter.toJson(writer, value_.links)
    writer.name("_embedded")
    nullableEmbedsAdapter.toJson(writer, value_.embeds)
    writer.endObject()
  }
}
