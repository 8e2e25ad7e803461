/*
 * Converts between JSON objects and Vehicle instances with Moshi, using field adapters fetched
 * once from the given Moshi. fromJson finds each key's index in options, clears one bit of a mask
 * per key read, and then builds Vehicle either directly or through a reflective defaults
 * constructor cached in constructorRef. toJson writes all eight keys in a fixed order through the
 * same field adapters.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import net.callumtaylor.geojson.Point
import java.lang.reflect.Constructor

class VehicleJsonAdapter(moshi: Moshi) : JsonAdapter<Vehicle>() {
  /**
   * The order of these keys sets the indices that selectName returns and the when branches match,
   * so reordering them would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "operator", "direction",
      "destination", "location", "bearing", "_links", "_embedded")

  /**
   * One String adapter handles id, operator, direction and destination.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java, emptySet(), "location")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "bearing")

  private val vehicleLinksAdapter: JsonAdapter<VehicleLinks> = moshi.adapter(VehicleLinks::class.java, emptySet(),
      "links")

  private val vehicleEmbedsAdapter: JsonAdapter<VehicleEmbeds> = moshi.adapter(VehicleEmbeds::class.java, emptySet(),
      "embeds")

  @Volatile
  private var constructorRef: Constructor<Vehicle>? = null

  override fun toString(): String {
    // 29 is the exact length of GeneratedJsonAdapter(Vehicle): 21 + 7 + 1 characters.
    return buildString(29) {
      append("GeneratedJsonAdapter(").append("Vehicle").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): Vehicle? = reader.run {
    // Every bit starts set, and bit n is cleared when the key at options index n is read, so any
    // low bit still set marks an absent key.
    var mask0 = -1
    beginObject()
    var id: String? = null
    var operator: String? = null
    var direction: String? = null
    var destination: String? = null
    var location: Point? = null
    var bearing: Int? = null
    var links: VehicleLinks? = null
    var embeds: VehicleEmbeds? = null
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(this)
          // A JSON null for a non-nullable field throws at once, and the error names both the
          // property and the JSON key.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", this)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          operator = stringAdapter.fromJson(this)
          if (operator == null) {
            throw Util.unexpectedNull("operator_", "operator", this)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          direction = stringAdapter.fromJson(this)
          if (direction == null) {
            throw Util.unexpectedNull("direction", "direction", this)
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          destination = stringAdapter.fromJson(this)
          if (destination == null) {
            throw Util.unexpectedNull("destination", "destination", this)
          }
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // location and bearing accept JSON null; the null is stored and still clears the bit.
          location = nullablePointAdapter.fromJson(this)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          bearing = nullableIntAdapter.fromJson(this)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          links = vehicleLinksAdapter.fromJson(this)
          if (links == null) {
            throw Util.unexpectedNull("links", "_links", this)
          }
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          embeds = vehicleEmbedsAdapter.fromJson(this)
          if (embeds == null) {
            throw Util.unexpectedNull("embeds", "_embedded", this)
          }
          mask0 = mask0 and 128.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // This holds only if all eight keys were read. For example, a body without bearing leaves bit
    // 32 set, which gives 0xffffff20 and takes the reflective path.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return@run Vehicle(
          id = id!!,
          operator = operator!!,
          direction = direction!!,
          destination = destination!!,
          location = location,
          bearing = bearing,
          links = links!!,
          embeds = embeds!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this@VehicleJsonAdapter.constructorRef ?:
          Vehicle::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          String::class.java, Point::class.java, Int::class.javaObjectType, VehicleLinks::class.java,
          VehicleEmbeds::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this@VehicleJsonAdapter.constructorRef = it
      }
      // The trailing mask tells the synthetic constructor which parameters to replace with their
      // defaults, so nulls passed for absent fields are ignored; the final null fills the marker
      // parameter.
      return@run localConstructor.newInstance(
          id,
          operator,
          direction,
          destination,
          location,
          bearing,
          links,
          embeds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Vehicle?) {
    // A null value is rejected; callers that need nullable output wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      // Every key is written on each call, including location and bearing when they are null; how
      // those nulls come out depends on the writer.
      beginObject()
      name("id")
      stringAdapter.toJson(this, value_.id)
      name("operator")
      stringAdapter.toJson(this, value_.operator)
      name("direction")
      stringAdapter.toJson(this, value_.direction)
      name("destination")
      stringAdapter.toJson(this, value_.destination)
      name("location")
      nullablePointAdapter.toJson(this, value_.location)
      name("bearing")
      nullableIntAdapter.toJson(this, value_.bearing)
      name("_links")
      vehicleLinksAdapter.toJson(this, value_.links)
      name("_embedded")
      vehicleEmbedsAdapter.toJson(this, value_.embeds)
      endObject()
    }
  }
}
