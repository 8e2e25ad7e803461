/*
 * Reads and writes VehicleLivery objects as JSON objects with the keys name, primary_color and
 * secondary_color, each a nullable string. fromJson records in a bit mask which keys appeared.
 * When all three appeared it calls the plain constructor; otherwise it uses a defaults constructor
 * found by reflection and cached in constructorRef. toJson writes all three keys back in a fixed
 * order.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [VehicleLivery] with Moshi's `@JsonClass` annotation.
 */
class VehicleLiveryJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleLivery>() {
  /**
   * The key order here fixes the indices 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "primary_color",
      "secondary_color")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Volatile so that a constructor cached by one thread is visible to later calls on other
   * threads.
   */
  @Volatile
  private var constructorRef: Constructor<VehicleLivery>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VehicleLivery").append(')')
  }

  override fun fromJson(reader: JsonReader): VehicleLivery {
    var name: String? = null
    var primary: String? = null
    var secondary: String? = null
    // All bits start set, and reading key i clears bit i, even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          primary = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          secondary = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three properties were present, so no defaults are needed.
    if (mask0 == 7.inv()) {
      return VehicleLivery(name, primary, secondary)
    }
    // This is reached when some key was absent. The Kotlin defaults constructor takes the mask,
    // and each set bit marks a parameter that gets its default. Example: if only name is present
    // the mask is -2, so primary and secondary take their declared defaults.
    val localConstructor = constructorRef ?:
        VehicleLivery::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    return localConstructor.newInstance(
        name,
        primary,
        secondary,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VehicleLivery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("primary_color")
    nullableStringAdapter.toJson(writer, value_.primary)
    writer.name("secondary_color")
    nullableStringAdapter.toJson(writer, value_.secondary)
    writer.endObject()
  }
}
