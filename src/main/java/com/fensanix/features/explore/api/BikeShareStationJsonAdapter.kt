/*
 * Converts BikeShareStation to and from JSON in the style of Moshi's generated adapters. fromJson
 * accepts keys in any order and skips unknown ones. It tracks in mask0 which defaulted constructor
 * parameters were supplied, and only _links has a default, so only bit 0x10 matters. When _links
 * is absent, a reflective defaults constructor fills it in; that constructor is looked up once and
 * cached in constructorRef. toJson always writes all five keys in a fixed order.
 */
package com.fensanix.features.explore.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.Point

class BikeShareStationJsonAdapter (moshi: Moshi, ): JsonAdapter<BikeShareStation>() {

  /**
   * The position of each key here is the index that selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "location",
      "capacity", "_links")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val pointAdapter: JsonAdapter<Point> = moshi.adapter(Point::class.java, emptySet(),
      "location")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "capacity")

  private val bikeShareStationLinksAdapter: JsonAdapter<BikeShareStationLinks> = moshi.adapter(BikeShareStationLinks::class.java, emptySet(), "links")

  /**
   * Marked volatile so a constructor cached by one thread is visible to others; if two threads
   * race, the lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<BikeShareStation>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BikeShareStation").append(')')
  }

  override fun fromJson(reader: JsonReader): BikeShareStation {
    var id: String? = null
    var name: String? = null
    var location: Point? = null
    var capacity: Int? = null
    var links: BikeShareStationLinks? = null
    // All bits start set, meaning no defaulted parameter has been read yet; a bit is cleared when
    // its parameter is found in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not listed in options give -1, and their name and value are then skipped.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key throws here, while a key that is absent
        // altogether is reported later as a missing property.
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        2 -> location = pointAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("location", "location", reader)
        3 -> capacity = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("capacity", "capacity", reader)
        4 -> {
          links = bikeShareStationLinksAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("links", "_links", reader)
          // Bit 0x10 stands for the fifth constructor parameter, links; clearing it tells the
          // defaults constructor that a value was supplied.
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffef is -1 with only bit 0x10 cleared, so _links was read and the ordinary constructor
    // can be called with links non-null.
    if (mask0 == 0xffffffef.toInt()) {
      return BikeShareStation(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        location = location ?: throw Util.missingProperty("location", "location", reader),
        capacity = capacity ?: throw Util.missingProperty("capacity", "capacity", reader),
        links = links!!
      )
    } else {
      // The defaults constructor takes the five properties, the mask and a marker argument.
      val localConstructor = constructorRef ?:
          BikeShareStation::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Point::class.java, Int::class.java, BikeShareStationLinks::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // links is null here; the still-set bit 0x10 in mask0 makes the constructor use
      // BikeShareStationLinks() instead.
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        location ?: throw Util.missingProperty("location", "location", reader),
        capacity ?: throw Util.missingProperty("capacity", "capacity", reader),
        links,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BikeShareStation?) {
    if (value == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // links is written even when it came from the default, so output always contains _links.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("location")
    pointAdapter.toJson(writer, value.location)
    writer.name("capacity")
    intAdapter.toJson(writer, value.capacity)
    writer.name("_links")
    bikeShareStationLinksAdapter.toJson(writer, value.links)
    writer.endObject()
  }
}
