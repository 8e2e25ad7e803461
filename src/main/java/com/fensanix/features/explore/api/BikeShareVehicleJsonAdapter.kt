/*
 * Converts BikeShareVehicle to and from JSON using the "id", "location" and "_links" keys.
 * fromJson hands each value to a sub-adapter and tracks in a bit mask which defaulted parameters
 * were seen. It then either calls the constructor directly or, if any defaulted parameters were
 * missing, uses Kotlin's synthetic default-arguments constructor found by reflection and cached.
 * toJson always writes all three keys.
 */
package com.fensanix.features.explore.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.Point

class BikeShareVehicleJsonAdapter(moshi: Moshi) : JsonAdapter<BikeShareVehicle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "location",
      "_links")

  @Volatile
  private var constructorRef: Constructor<BikeShareVehicle>? = null

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val pointAdapter: JsonAdapter<Point> = moshi.adapter<Point>(Point::class.java,
      emptySet(), "location")

  private val bikeShareVehicleLinksAdapter: JsonAdapter<BikeShareVehicleLinks> =
      moshi.adapter<BikeShareVehicleLinks>(BikeShareVehicleLinks::class.java, emptySet(), "links")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BikeShareVehicle").append(')') }

  override fun fromJson(reader: JsonReader): BikeShareVehicle {
    var id: String? = null
    var location: Point? = null
    var links: BikeShareVehicleLinks? = null
    // All bits start set. Bit 2 (value 4) belongs to the third constructor parameter, links, and
    // it is cleared only when "_links" is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id throws unexpectedNull here. A missing "id" key is instead
        // caught after the loop by missingProperty.
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          location = pointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
        }
        2 -> {
          links = bikeShareVehicleLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
              "_links", reader)
          // Clearing bit 2 marks links as supplied: -1 and 0xfffffffb gives 0xfffffffb.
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
    // The mask equals 0xfffffffb only when "_links" was read, so links is non-null and the plain
    // constructor is enough.
    if (mask0 == 0xfffffffb.toInt()) {
      return BikeShareVehicle(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          location = location ?: throw Util.missingProperty("location", "location",
              reader),
          links = links as BikeShareVehicleLinks
      )
    } else {
      // Example: JSON with only id and location leaves mask0 at -1. Bit 2 is still set, so the
      // default-arguments constructor substitutes BikeShareVehicleLinks() for the null links.
      val localConstructorRef = this.constructorRef
      // The reflective lookup happens on first need and is stored in the volatile field. Two
      // threads racing here would each store the same constructor.
      val constructorRef = localConstructorRef ?:
          BikeShareVehicle::class.java.getDeclaredConstructor(String::class.java,
          Point::class.java, BikeShareVehicleLinks::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      // The arguments are the three properties, then the mask telling which defaults to apply,
      // then null for the marker parameter.
      return constructorRef.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          location ?: throw Util.missingProperty("location", "location", reader),
          links,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BikeShareVehicle?) {
    // A null value cannot be written. Callers must wrap this adapter with nullSafe() instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("location")
    pointAdapter.toJson(writer, value_.location)

    writer.name("_links")
    bikeShareVehicleLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
