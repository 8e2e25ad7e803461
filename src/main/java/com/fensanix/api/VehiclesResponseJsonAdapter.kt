/*
 * Parses VehiclesResponse from a JSON object whose features array becomes the vehicles list of
 * VehicleFeature items. It uses a Moshi adapter built for the parameterized type
 * ArrayList<VehicleFeature>. fromJson refuses a null features value, skips unknown keys and uses
 * the cached defaults constructor when features is missing. toJson writes the list back under
 * features.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [VehiclesResponse] with Moshi's `@JsonClass` annotation.
 */
class VehiclesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VehiclesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("features")

  /**
   * The type is ArrayList rather than List, so the adapter's result matches the parameter type
   * that both constructors take.
   */
  private val arrayListOfVehicleFeatureAdapter:
      JsonAdapter<ArrayList<VehicleFeature>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, VehicleFeature::class.java),
      emptySet(), "vehicles")

  @Volatile
  private var constructorRef: Constructor<VehiclesResponse>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("VehiclesResponse").append(')') }

  override fun fromJson(reader: JsonReader): VehiclesResponse {
    var vehicles: ArrayList<VehicleFeature>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is rejected with an error naming the property vehicles and the JSON key
          // features.
          vehicles = arrayListOfVehicleFeatureAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("vehicles", "features", reader)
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
      return VehiclesResponse(vehicles!!)
    }
    // Example: an object with no features key leaves the mask at -2. The constructor receives null
    // for the list, and bit 0 tells it to use the declared default.
    val localConstructor = constructorRef ?:
        VehiclesResponse::class.java.getDeclaredConstructor(ArrayList::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    return localConstructor.newInstance(
        vehicles,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VehiclesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("features")
    arrayListOfVehicleFeatureAdapter.toJson(writer, value_.vehicles)
    writer.endObject()
  }
}
