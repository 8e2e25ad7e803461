/*
 * Converts BikeShareStationLinks to and from JSON using the keys scheme, vehicletype and self.
 * Both constructor parameters have defaults, so bits 0x1 and 0x2 of mask0 record which of them
 * were read. self is not a constructor parameter and is assigned after the object is built. toJson
 * writes all three keys, including the inherited self.
 */
package com.fensanix.features.explore.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BikeShareStationLinksJsonAdapter (moshi: Moshi, ): JsonAdapter<BikeShareStationLinks>() {

  /**
   * The order here sets the indexes 0 to 2 that the when in fromJson matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scheme", "vehicletype",
      "self")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(),
      "scheme")

  private val arrayListOfVehicleTypeLinkAdapter: JsonAdapter<ArrayList<VehicleTypeLink>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, VehicleTypeLink::class.java), emptySet(), "vehicletype")

  @Volatile
  private var constructorRef: Constructor<BikeShareStationLinks>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BikeShareStationLinks").append(')')
  }

  override fun fromJson(reader: JsonReader): BikeShareStationLinks {
    var scheme: Link? = null
    var vehicletype: ArrayList<VehicleTypeLink>? = null
    var self: Link? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          scheme = linkAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("scheme", "scheme", reader)
          // Bit 0x1 stands for the scheme parameter.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          vehicletype = arrayListOfVehicleTypeLinkAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("vehicletype", "vehicletype", reader)
          // Bit 0x2 stands for the vehicletype parameter.
          mask0 = mask0 and 0x2.inv()
        }
        2 -> self = linkAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("self", "self", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0x1 and 0x2 cleared, meaning both keys were read. For example, if
    // only scheme is present, mask0 is 0xfffffffe and the else branch supplies the default empty
    // list.
    val result = if (mask0 == 0xfffffffc.toInt()) {
      BikeShareStationLinks(
        scheme = scheme!!,
        vehicletype = vehicletype!!
      )
    } else {
      // This is the cached defaults constructor: each set bit in the mask makes it ignore the null
      // passed for that parameter and use its default.
      val localConstructor = constructorRef ?:
          BikeShareStationLinks::class.java.getDeclaredConstructor(Link::class.java,
          ArrayList::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      localConstructor.newInstance(
        scheme,
        vehicletype,
        mask0,
        null
      )
    }
    // If the self key is missing, the object keeps whatever self it already holds instead of
    // having it overwritten with null.
    result.self = self ?: result.self
    return result
  }

  override fun toJson(writer: JsonWriter, value: BikeShareStationLinks?) {
    if (value == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scheme")
    linkAdapter.toJson(writer, value.scheme)
    writer.name("vehicletype")
    arrayListOfVehicleTypeLinkAdapter.toJson(writer, value.vehicletype)
    writer.name("self")
    linkAdapter.toJson(writer, value.self)
    writer.endObject()
  }
}
