/*
 * Maps VehicleOccupancyLinks to and from a JSON object whose only known key is report, a nullable
 * Link handled by Moshi's adapter for Link. fromJson skips any other keys. If report is absent it
 * uses the cached defaults constructor; otherwise it uses the plain constructor.
 */
package com.fensanix.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [VehicleOccupancyLinks] with Moshi's `@JsonClass` annotation.
 */
class VehicleOccupancyLinksJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleOccupancyLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("report")

  private val nullableLinkAdapter: JsonAdapter<Link?> =
      moshi.adapter(Link::class.java, emptySet(), "report")

  @Volatile
  private var constructorRef: Constructor<VehicleOccupancyLinks>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("VehicleOccupancyLinks").append(')') }

  override fun fromJson(reader: JsonReader): VehicleOccupancyLinks {
    var report: Link? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null counts as present: the bit is cleared and report is set to null.
          report = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The property was present, so no default is needed.
    if (mask0 == 1.inv()) {
      return VehicleOccupancyLinks(report)
    }
    // A mask of -2 marks report for its default. That default is null, so an absent key gives the
    // same result as an explicit null.
    val localConstructor = constructorRef ?:
        VehicleOccupancyLinks::class.java.getDeclaredConstructor(Link::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    return localConstructor.newInstance(
        report,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VehicleOccupancyLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("report")
    // A null report is passed to the Link adapter, and whether the pair appears in the output
    // depends on the writer's serializeNulls setting.
    nullableLinkAdapter.toJson(writer, value_.report)
    writer.endObject()
  }
}
