/*
 * Converts VehicleOccupancy to and from a JSON object with the keys general and _links, and hands
 * the links object to Moshi's adapter for VehicleOccupancyLinks. fromJson rejects a JSON null for
 * either key but accepts a missing key. It tracks which keys were present in a bit mask and, when
 * one is missing, falls back to the class's defaults constructor, which it caches in
 * constructorRef.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [VehicleOccupancy] with Moshi's `@JsonClass` annotation.
 */
class VehicleOccupancyJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleOccupancy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("general",
      "_links")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "general")

  private val vehicleOccupancyLinksAdapter: JsonAdapter<VehicleOccupancyLinks> =
      moshi.adapter(VehicleOccupancyLinks::class.java, emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<VehicleOccupancy>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("VehicleOccupancy").append(')') }

  override fun fromJson(reader: JsonReader): VehicleOccupancy {
    var general: String? = null
    var links: VehicleOccupancyLinks? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here raises an error naming the property general and the key general,
          // rather than storing null.
          general = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("general", "general", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          links = vehicleOccupancyLinksAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("links", "_links", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties were present, so no defaults are needed.
    if (mask0 == 3.inv()) {
      return VehicleOccupancy(
          general = general!!,
          links = links!!
      )
    }
    // Example: if _links is missing the mask is -2. Bit 1 stays set, so links becomes
    // VehicleOccupancyLinks() and the null passed for it is ignored.
    val localConstructor = constructorRef ?:
        VehicleOccupancy::class.java.getDeclaredConstructor(String::class.java,
            VehicleOccupancyLinks::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    return localConstructor.newInstance(
        general,
        links,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VehicleOccupancy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // general is non-null, so this key is always written with a string value.
    writer.name("general")
    stringAdapter.toJson(writer, value_.general)
    writer.name("_links")
    vehicleOccupancyLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
