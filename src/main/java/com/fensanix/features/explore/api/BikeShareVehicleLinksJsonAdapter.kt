/*
 * Converts BikeShareVehicleLinks to and from JSON using the "scheme", "vehicletype" and "self"
 * keys. Bits 0 and 1 of a mask record whether the two defaulted constructor parameters were read.
 * That mask decides between the plain constructor and the cached reflective default-arguments
 * constructor. self is assigned afterwards in both paths.
 */
package com.fensanix.features.explore.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BikeShareVehicleLinksJsonAdapter(moshi: Moshi) : JsonAdapter<BikeShareVehicleLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scheme", "vehicletype",
      "self")

  @Volatile
  private var constructorRef: Constructor<BikeShareVehicleLinks>? = null

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter<Link>(Link::class.java,
      emptySet(), "scheme")

  private val vehicleTypeLinkAdapter: JsonAdapter<VehicleTypeLink> =
      moshi.adapter<VehicleTypeLink>(VehicleTypeLink::class.java, emptySet(), "vehicletype")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BikeShareVehicleLinks").append(')') }

  override fun fromJson(reader: JsonReader): BikeShareVehicleLinks {
    var scheme: Link? = null
    var vehicletype: VehicleTypeLink? = null
    var self: Link? = null
    // Bit 0 stands for scheme and bit 1 for vehicletype. A set bit means the default will be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          scheme = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheme", "scheme",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          vehicletype = vehicleTypeLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicletype",
              "vehicletype", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // self has no mask bit, because it is a property and not a constructor parameter.
        2 -> self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits 0 and 1 were cleared. Example: only "vehicletype" present gives
    // -1 and 0xfffffffd = 0xfffffffd, so the reflective path supplies Link("") for scheme.
    if (mask0 == 0xfffffffc.toInt()) {
      return BikeShareVehicleLinks(
          scheme = scheme as Link,
          vehicletype = vehicletype as VehicleTypeLink
      ).apply {
        // When "self" was absent, the self value the object already holds after construction is
        // kept.
        this.self = self ?: this.self
      }
    } else {
      val localConstructorRef = this.constructorRef
      val constructorRef = localConstructorRef ?:
          BikeShareVehicleLinks::class.java.getDeclaredConstructor(Link::class.java,
          VehicleTypeLink::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }

      // Passes the mask so that unread parameters take their Kotlin defaults; the trailing null
      // fills the marker parameter.
      return constructorRef.newInstance(
          scheme,
          vehicletype,
          mask0,
          null
      ).apply {
        this.self = self ?: this.self
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BikeShareVehicleLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scheme")
    linkAdapter.toJson(writer, value_.scheme)

    writer.name("vehicletype")
    vehicleTypeLinkAdapter.toJson(writer, value_.vehicletype)

    writer.name("self")
    // self is always written, whether or not it came from JSON.
    linkAdapter.toJson(writer, value_.self)

    writer.endObject()
  }
}
