/*
 * Converts StopVisitsApiEmbeds to and from JSON with Moshi. Its single property, visits, is an
 * ArrayList of StopVisit stored under the key timetable:visit. Each element is handled by whatever
 * StopVisit adapter Moshi resolves. fromJson uses a one-bit mask to choose between the primary
 * constructor and the reflective default constructor, as the other generated adapters do.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.ArrayList

/**
 * A generated `JsonAdapter` for [StopVisitsApiEmbeds].
 */
@Suppress("unused")
class StopVisitsApiEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<StopVisitsApiEmbeds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timetable:visit")

  /**
   * The parameterized type keeps the StopVisit element type, so Moshi can find the adapter for
   * each element instead of seeing a raw list.
   */
  private val arrayListOfStopVisitAdapter: JsonAdapter<ArrayList<StopVisit>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, StopVisit::class.java), emptySet(),
      "visits")

  @Volatile
  private var constructorRef: Constructor<StopVisitsApiEmbeds>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("StopVisitsApiEmbeds").append(')') }

  override fun fromJson(reader: JsonReader): StopVisitsApiEmbeds {
    var visits: ArrayList<StopVisit>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for the list throws. Only a missing key falls back to the constructor
          // default.
          visits = arrayListOfStopVisitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visits",
              "timetable:visit", reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    // Every property was present, so the primary constructor can be used directly
    if (mask0 == -2) {
      return StopVisitsApiEmbeds(
        visits!!
      )
    }
    // Missing properties take their defaults through the synthetic constructor
    val localConstructor = this.constructorRef ?:
      StopVisitsApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // When the key was absent, mask0 is still -1, so the constructor uses its default for visits
    // and the null passed for it is ignored.
    return localConstructor.newInstance(
      visits,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: StopVisitsApiEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timetable:visit")
    arrayListOfStopVisitAdapter.toJson(writer, value_.visits)
    writer.endObject()
  }
}
